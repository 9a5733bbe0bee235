/*
 * Dialog button listener that calls openRechargeActivity on the owning RechargeFragment3 whichever
 * button is pressed; the which argument is ignored.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final RechargeFragment3 owner;

    DialogConfirmListener(RechargeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.openRechargeActivity();
    }
}
