/*
 * Holds the LoginActivity_ given at construction and behaves exactly like
 * LoginCancelClickListener; onRightButtonClicked receives whichever view this listener is attached
 * to.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onRightButtonClicked, passing the clicked view.
 */
class LoginClearClickListener implements View.OnClickListener {
        final LoginActivity_ activity;

        LoginClearClickListener(LoginActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onRightButtonClicked(view);
        }
    }
