/*
 * Click handler for the register-choose screen that discards the clicked view and calls the
 * activity's onVersionClicked on every click.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RegisterChooseNextClickListener implements View.OnClickListener {
    final RegisterChooseActivity_ activity;
    
    RegisterChooseNextClickListener(RegisterChooseActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onVersionClicked();
    }
}
