package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onVersionClicked. The clicked view is not passed on.
 */
class LoginSubmitClickListener implements View.OnClickListener {
        final LoginActivity_ activity;

        LoginSubmitClickListener(LoginActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onVersionClicked();
        }
    }
