/*
 * Receives the end of a CountDownButton countdown for the ForgetMobileFragment it holds as owner;
 * when the countdown finishes it takes no action.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import com.talvefen.yajing.purifier.util.CountDownButton;

class CountdownFinishListener
        implements CountDownButton.CountDownListener {

    CountdownFinishListener(ForgetMobileFragment forgetMobileFragment) {
        owner = forgetMobileFragment;
    }

    @Override
    public void onFinish() {
    }

    final ForgetMobileFragment owner;
}
