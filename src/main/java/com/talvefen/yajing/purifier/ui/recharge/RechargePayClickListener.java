/*
 * Click listener that forwards every click to openRechargeActivity on its RechargeFragment4 owner,
 * whichever view was clicked.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class RechargePayClickListener implements View.OnClickListener {

    final RechargeFragment4 owner;

    RechargePayClickListener(RechargeFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openRechargeActivity();
    }
}
