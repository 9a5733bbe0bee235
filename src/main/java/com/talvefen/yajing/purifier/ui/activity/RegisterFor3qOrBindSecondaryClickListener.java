/*
 * Passes the clicked view to the 3q-or-bind activity's onClick, the same entry point used by the
 * primary and tertiary listeners.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RegisterFor3qOrBindSecondaryClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ bindActivity;

    RegisterFor3qOrBindSecondaryClickListener(RegisterFor3qOrBind_ bindActivity) {
        super();
        this.bindActivity = bindActivity;
    }

    public void onClick(View v) {
        bindActivity.onClick(v);
    }
}
