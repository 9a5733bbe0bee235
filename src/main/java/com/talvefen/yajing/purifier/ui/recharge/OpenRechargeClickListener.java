/*
 * Handles a dialog button press by asking the owning RechargeFragment2 to open recharge, whatever
 * the dialog or button.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.content.DialogInterface;

class OpenRechargeClickListener implements DialogInterface.OnClickListener {
    final RechargeFragment2 fragment;

    OpenRechargeClickListener(RechargeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.openRecharge();
    }
}
