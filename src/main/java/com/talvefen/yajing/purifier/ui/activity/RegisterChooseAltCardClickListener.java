package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Shares onRightButtonClicked with the other card listener, passing the view.
 */
class RegisterChooseAltCardClickListener implements View.OnClickListener {
    final RegisterChooseActivity_ activity;
    
    RegisterChooseAltCardClickListener(RegisterChooseActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onRightButtonClicked(v);
    }
}
