/*
 * Dialog button handler that calls openUserRecharge on its RechargeFragment for any button it is
 * attached to, ignoring which one was pressed.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.content.DialogInterface;

class BalanceLackDialogListener implements DialogInterface.OnClickListener {
    final RechargeFragment panel;

    BalanceLackDialogListener(RechargeFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int _i) {
        this.panel.openUserRecharge();
    }
}
