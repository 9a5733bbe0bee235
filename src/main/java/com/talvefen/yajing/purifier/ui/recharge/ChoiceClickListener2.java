/*
 * Handles a tap on one of RechargeFragment3's preset amount views. It deselects every preset and
 * the free-entry field, hides the soft keyboard, marks the tapped view selected, stores its tag as
 * the selected volume and asks the owner to recompute the totals.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 选择充值的金额
 */
class ChoiceClickListener2 implements View.OnClickListener {

    final RechargeFragment3 owner;

    ChoiceClickListener2(RechargeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        for (TextView choiceTV : owner.choiceViews) {
            choiceTV.setSelected(false);
        }
        owner.amountEditText.setSelected(false);

        owner.amountEditText.clearFocus();
        owner.amountEditText.setCursorVisible(false);
        // 隐藏输入法
        owner.inputMethodManager.hideSoftInputFromWindow(
                owner.amountEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        v.setSelected(true);
        // The tag must be a numeric String: a null or non-numeric tag makes Integer.parseInt throw
        // NumberFormatException, and a non-String tag fails the cast.
        String currentText = (String) v.getTag();
        owner.selectedVolume = Integer.parseInt(currentText);

        // 刷新计算
        owner.updateTotals();
    }
}
