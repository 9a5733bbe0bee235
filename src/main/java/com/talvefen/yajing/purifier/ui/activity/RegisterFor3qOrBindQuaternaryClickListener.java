/*
 * Another 3q-or-bind listener that feeds the clicked view into the activity's shared onClick
 * rather than a method of its own.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RegisterFor3qOrBindQuaternaryClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ bindActivity;

    RegisterFor3qOrBindQuaternaryClickListener(RegisterFor3qOrBind_ bindActivity) {
        super();
        this.bindActivity = bindActivity;
    }

    public void onClick(View v) {
        bindActivity.onClick(v);
    }
}
