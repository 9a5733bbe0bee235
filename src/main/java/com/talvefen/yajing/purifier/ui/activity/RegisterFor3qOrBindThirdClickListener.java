/*
 * Forwards the clicked view to the 3q-or-bind activity's onRightButtonClicked, which the second
 * click listener calls as well.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RegisterFor3qOrBindThirdClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ bindActivity;
    
    RegisterFor3qOrBindThirdClickListener(RegisterFor3qOrBind_ bindActivity) {
        super();
        this.bindActivity = bindActivity;
    }
    
    public void onClick(View v) {
        bindActivity.onRightButtonClicked(v);
    }
}
