/*
 * CountDownButton listener whose onFinish has an empty body, so the countdown ending triggers
 * nothing; the stored activity is not read here.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.yajing.purifier.util.CountDownButton;

class LoginCallbackHandler implements CountDownButton.CountDownListener {
        final LoginActivity activity;

        LoginCallbackHandler(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFinish() {
        }
    }
