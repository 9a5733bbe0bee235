/*
 * Holds the register-choose activity and relays each click there, so one shared right-button
 * handler serves both this card listener and its sibling card listener.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Passes the clicked view on to onRightButtonClicked.
 */
class RegisterChooseCardClickListener implements View.OnClickListener {
    final RegisterChooseActivity_ activity;
    
    RegisterChooseCardClickListener(RegisterChooseActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onRightButtonClicked(v);
    }
}
