/*
 * Routes clicks into the 3q-or-bind activity's onClick along with the view, so that method
 * receives the view and can tell which one fired.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RegisterFor3qOrBindPrimaryClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ bindActivity;

    RegisterFor3qOrBindPrimaryClickListener(RegisterFor3qOrBind_ bindActivity) {
        super();
        this.bindActivity = bindActivity;
    }

    public void onClick(View v) {
        bindActivity.onClick(v);
    }
}
