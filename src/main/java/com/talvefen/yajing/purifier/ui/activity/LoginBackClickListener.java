/*
 * Routes each click with its view to LoginActivity_.onAgreementClick, not to any back action;
 * LoginBackAltClickListener behaves identically.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
        final LoginActivity_ activity;

        LoginBackClickListener(LoginActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onAgreementClick(view);
        }
    }
