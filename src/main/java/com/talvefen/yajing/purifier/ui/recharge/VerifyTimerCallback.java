/*
 * Countdown listener that startCountdown in RechargeFragment2 attaches to the get-code button; its
 * onFinish takes no action.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import com.talvefen.yajing.purifier.util.CountDownButton;

class VerifyTimerCallback implements CountDownButton.CountDownListener {
    final RechargeFragment2 fragment;

    VerifyTimerCallback(RechargeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

    }
}
