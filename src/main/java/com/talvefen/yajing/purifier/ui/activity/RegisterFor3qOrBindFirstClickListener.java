/*
 * One of several listeners on the 3q-or-bind screen that all route the clicked view into the
 * activity's single onClick method.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RegisterFor3qOrBindFirstClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ bindActivity;
    
    RegisterFor3qOrBindFirstClickListener(RegisterFor3qOrBind_ bindActivity) {
        super();
        this.bindActivity = bindActivity;
    }
    
    public void onClick(View v) {
        bindActivity.onClick(v);
    }
}
