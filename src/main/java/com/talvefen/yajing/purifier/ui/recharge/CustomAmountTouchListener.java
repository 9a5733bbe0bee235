/*
 * Gives the RechargeFragment2 custom amount field focus on any touch and returns false, so the
 * event still reaches the field's own handling and click listener.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.MotionEvent;
import android.view.View;

class CustomAmountTouchListener implements View.OnTouchListener {
    final RechargeFragment2 fragment;

    CustomAmountTouchListener(RechargeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.fragment.customAmountEdit.requestFocusFromTouch();
        return false;
    }
}
