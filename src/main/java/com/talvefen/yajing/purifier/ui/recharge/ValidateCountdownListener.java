/*
 * Listener that startCountdown attaches to the code button's countdown; it holds the fragment, but
 * its onFinish body is empty.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import com.talvefen.yajing.purifier.util.CountDownButton;

class ValidateCountdownListener implements CountDownButton.CountDownListener {
    final RegisterMobileFragment fragment;

    ValidateCountdownListener(RegisterMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

    }
}
