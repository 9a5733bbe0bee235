/*
 * Handles touches on RechargeFragment3's amount field by focusing and selecting it. It returns
 * false so the event is not consumed and the field's normal touch and click handling still run.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.MotionEvent;
import android.view.View;

class AmountEditTouchListener implements View.OnTouchListener {
    final RechargeFragment3 fragment;

    AmountEditTouchListener(RechargeFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.amountEditText.requestFocus();
        fragment.amountEditText.setSelected(true);
        return false;
    }
}
