/*
 * Handles clicks on RechargeFragment2's custom-amount field. It deselects every preset choice,
 * moves the cursor to the end of the typed text and marks the field selected. It then either
 * zeroes the quantity and refreshes the total when the field is blank, or passes the typed amount
 * to applyCustomAmount.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvefen.sdk.util.LogUtil;

class AmountEditClickListener implements View.OnClickListener {
    final RechargeFragment2 fragment;

    AmountEditClickListener(RechargeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        for (TextView tv : fragment.choiceViews) {
            tv.setSelected(false);
        }
        fragment.customAmountEdit.setCursorVisible(true);
        fragment.customAmountEdit.setSelection(fragment.customAmountEdit.getText().toString().length());
        fragment.customAmountEdit.setSelected(true);

        LogUtil.d("jdoe 这是新的新的新的");
        final String amountStr = fragment.customAmountEdit.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input such as "  " counts as empty and
        // sets quantity to 0.
        if (TextUtils.isEmpty(amountStr)) {
            fragment.quantity = 0;
            fragment.updateTotal();
            return;
        }
        fragment.applyCustomAmount();
    }
}
