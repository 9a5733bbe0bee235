/*
 * Hands each click and its view to LoginActivity_.onClick. Seven listeners call that method, and
 * only the passed view distinguishes them.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class LoginMoreClickListener implements View.OnClickListener {
        final LoginActivity_ activity;

        LoginMoreClickListener(LoginActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onClick(view);
        }
    }
