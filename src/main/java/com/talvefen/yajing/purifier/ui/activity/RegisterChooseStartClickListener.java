package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards any click to onLeftButtonClicked; the clicked view is not passed on.
 */
class RegisterChooseStartClickListener implements View.OnClickListener {
    final RegisterChooseActivity_ activity;
    
    RegisterChooseStartClickListener(RegisterChooseActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onLeftButtonClicked();
    }
}
