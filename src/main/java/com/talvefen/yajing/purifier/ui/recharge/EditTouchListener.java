/*
 * Touch handler that asks the custom amount field of RechargeFragment for focus and returns false,
 * so normal touch and click handling continue.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {
    final RechargeFragment panel;

    EditTouchListener(RechargeFragment panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View _view, MotionEvent _event) {
        this.panel.customAmountInput.requestFocusFromTouch();
        return false;
    }
}
