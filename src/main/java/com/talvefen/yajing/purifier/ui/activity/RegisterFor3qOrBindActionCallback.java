/*
 * Countdown listener for the 3q-or-bind screen whose onFinish has an empty body, so a finished
 * countdown changes nothing on the screen.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.yajing.purifier.util.CountDownButton;

class RegisterFor3qOrBindActionCallback implements CountDownButton.CountDownListener {
    final RegisterFor3qOrBind bindActivity;

    RegisterFor3qOrBindActionCallback(RegisterFor3qOrBind bindActivity) {
        super();
        this.bindActivity = bindActivity;
    }

    @Override
    public void onFinish() {
    }
    
}
