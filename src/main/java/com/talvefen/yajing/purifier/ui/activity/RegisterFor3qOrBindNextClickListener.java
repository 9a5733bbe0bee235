/*
 * Click handler for the 3q-or-bind screen that drops the clicked view and calls the activity's
 * onVersionClicked on every click.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RegisterFor3qOrBindNextClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ bindActivity;
    
    RegisterFor3qOrBindNextClickListener(RegisterFor3qOrBind_ bindActivity) {
        super();
        this.bindActivity = bindActivity;
    }
    
    public void onClick(View v) {
        bindActivity.onVersionClicked();
    }
}
