/*
 * Sends each click on its view to the 3q-or-bind activity's common onClick, which the other
 * numbered listeners also call.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RegisterFor3qOrBindQuinaryClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ bindActivity;

    RegisterFor3qOrBindQuinaryClickListener(RegisterFor3qOrBind_ bindActivity) {
        super();
        this.bindActivity = bindActivity;
    }

    public void onClick(View v) {
        bindActivity.onClick(v);
    }
}
