package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClicked. The clicked view is not passed on.
 */
class LoginFinishClickListener implements View.OnClickListener {
        final LoginActivity_ activity;

        LoginFinishClickListener(LoginActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onLeftButtonClicked();
        }
    }
