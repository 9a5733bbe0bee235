package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Passes the clicked view, since onRightButtonClicked also serves the third listener.
 */
class RegisterFor3qOrBindSecondClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ bindActivity;
    
    RegisterFor3qOrBindSecondClickListener(RegisterFor3qOrBind_ bindActivity) {
        super();
        this.bindActivity = bindActivity;
    }
    
    public void onClick(View v) {
        bindActivity.onRightButtonClicked(v);
    }
}
