/*
 * Countdown listener holding a RechargeFragment; its onFinish does nothing when the countdown
 * ends.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import com.talvefen.yajing.purifier.util.CountDownButton;

class TimerCallback implements CountDownButton.CountDownListener {
    final RechargeFragment panel;

    TimerCallback(RechargeFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onFinish() {
    }
}
