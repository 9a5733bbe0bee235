/*
 * Closes the fragment's remark dialog when its button is tapped. The null check covers a dialog
 * that has not been created yet.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class RemarkDismissListener implements View.OnClickListener {

    final RechargeFragment fragment;

    RemarkDismissListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.remarkDialog != null) {
            fragment.remarkDialog.dismiss();
        }
    }
}
