/*
 * Countdown listener with an empty onFinish, so a finished CountDownButton countdown triggers no
 * action in RechargeFragment3.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import com.talvefen.yajing.purifier.util.CountDownButton;

class EmptyCallback implements CountDownButton.CountDownListener {

    final RechargeFragment3 owner;

    EmptyCallback(RechargeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
    }
}
