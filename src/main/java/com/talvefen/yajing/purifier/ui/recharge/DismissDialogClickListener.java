/*
 * Closes the fragment's remark dialog when clicked. The null check makes a click before that
 * dialog exists do nothing.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final RechargeFragment2 fragment;

    DismissDialogClickListener(RechargeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.remarkDialog != null) {
            fragment.remarkDialog.dismiss();
        }
    }
}
