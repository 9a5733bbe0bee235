/*
 * Handles clicks on a RechargeFragment2 preset volume. It deselects every preset and the custom
 * field, clears that field's focus and cursor, and hides the keyboard. It then selects the clicked
 * view, sets quantity from its tag and refreshes the total.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class WaterVolumeClickListener implements View.OnClickListener {
    final RechargeFragment2 fragment;

    WaterVolumeClickListener(RechargeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        for (TextView tv : fragment.choiceViews) {
            tv.setSelected(false);
        }
        fragment.customAmountEdit.setSelected(false);
        fragment.customAmountEdit.clearFocus();
        fragment.customAmountEdit.setCursorVisible(false);
        fragment.inputMethodManager.hideSoftInputFromWindow(fragment.customAmountEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        v.setSelected(true);
        // The tag must be an integer string. For example, "20" gives quantity 20, and a non-string
        // tag fails the cast.
        fragment.quantity = Integer.parseInt((String) v.getTag());
        fragment.updateTotal();
    }
}
