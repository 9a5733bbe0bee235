/*
 * Handles a tap on RechargeFragment3's free-entry amount field. It deselects all presets, shows
 * the soft keyboard, and gives the field selection, focus and a visible cursor at the end of its
 * text, then refreshes the totals.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvefen.sdk.util.LogUtil;

/**
 * 显示输入法
 */
class InputFocusListener implements View.OnClickListener {

    final RechargeFragment3 owner;

    InputFocusListener(RechargeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("tmk Click");
        for (TextView choiceTV : owner.choiceViews) {
            choiceTV.setSelected(false);
        }
        owner.inputMethodManager.showSoftInput(owner.amountEditText, 0);

        owner.amountEditText.setSelected(true);
        owner.amountEditText.requestFocus();
        owner.amountEditText.requestFocusFromTouch();

        owner.amountEditText.setCursorVisible(true);
        owner.amountEditText.setSelection(owner.amountEditText.getText().toString().length());

        // Text made only of whitespace counts as empty, and then the selected volume resets to 0
        // before recomputing; otherwise the owner applies the typed amount.
        if (!TextUtils.isEmpty(owner.amountEditText.getText().toString().trim())) {
            owner.applyTypedAmount();

        } else {
            owner.selectedVolume = 0;

            // 刷新计算
            owner.updateTotals();
        }
    }
}
