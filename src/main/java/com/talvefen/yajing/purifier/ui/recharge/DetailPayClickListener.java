/*
 * Forwards a click on RechargeDetailFragment's pay-now view to its openUserRecharge method and
 * keeps no state of its own.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class DetailPayClickListener implements View.OnClickListener {

    final RechargeDetailFragment owner;

    DetailPayClickListener(RechargeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openUserRecharge();
    }
}
