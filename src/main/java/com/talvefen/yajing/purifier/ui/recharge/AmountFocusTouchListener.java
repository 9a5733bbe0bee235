/*
 * On any touch of the fragment's custom amount field, focuses and selects that field before normal
 * touch handling continues.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.MotionEvent;
import android.view.View;

class AmountFocusTouchListener implements View.OnTouchListener {

    final RechargeFragment fragment;

    AmountFocusTouchListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.customAmountInput.requestFocus();
        fragment.customAmountInput.setSelected(true);
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs.
        return false;
    }
}
