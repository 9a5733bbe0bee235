/*
 * Relays each check-state change to LoginActivity_.togglePasswordVisible, passing the button and
 * its new checked value unchanged; it holds no state besides the activity.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.widget.CompoundButton;

class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        final LoginActivity_ activity;

        LoginCheckedChangeListener(LoginActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            activity.togglePasswordVisible(button, isChecked);
        }
    }
