/*
 * Click listener that closes the owner's remarkDialog; the null check makes a click that comes
 * before the dialog exists do nothing.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final RechargeFragment3 owner;

    DismissClickListener(RechargeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.remarkDialog != null) {
            owner.remarkDialog.dismiss();
        }
    }
}
