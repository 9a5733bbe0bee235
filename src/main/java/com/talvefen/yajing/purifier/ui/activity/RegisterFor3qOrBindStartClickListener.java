package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards any click to onLeftButtonClicked; the clicked view is not passed on.
 */
class RegisterFor3qOrBindStartClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ bindActivity;
    
    RegisterFor3qOrBindStartClickListener(RegisterFor3qOrBind_ bindActivity) {
        super();
        this.bindActivity = bindActivity;
    }
    
    public void onClick(View v) {
        bindActivity.onLeftButtonClicked();
    }
}
