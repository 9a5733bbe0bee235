/*
 * Keeps the LoginActivity_ from construction. LoginClearClickListener makes the identical call, so
 * onRightButtonClicked gets the same input from both and only the view differs.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onRightButtonClicked, passing the clicked view.
 */
class LoginCancelClickListener implements View.OnClickListener {
        final LoginActivity_ activity;

        LoginCancelClickListener(LoginActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onRightButtonClicked(view);
        }
    }
