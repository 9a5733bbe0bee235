/*
 * Despite its name, this routes each click and its view to onAgreementClick on the stored
 * LoginActivity_, exactly as LoginBackClickListener does.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class LoginBackAltClickListener implements View.OnClickListener {
        final LoginActivity_ activity;

        LoginBackAltClickListener(LoginActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onAgreementClick(view);
        }
    }
