/*
 * Relays checked-state changes from a compound button on the 3q-or-bind screen to
 * onPasswordVisibilityChanged, passing the button and its new checked value unchanged.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.widget.CompoundButton;

class RegisterFor3qOrBindCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterFor3qOrBind_ bindActivity;
    
    RegisterFor3qOrBindCheckedChangeListener(RegisterFor3qOrBind_ bindActivity) {
        super();
        this.bindActivity = bindActivity;
    }
    
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        bindActivity.onPasswordVisibilityChanged(buttonView, isChecked);
    }
}
