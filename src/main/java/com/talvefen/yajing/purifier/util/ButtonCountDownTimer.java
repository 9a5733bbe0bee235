package com.talvefen.yajing.purifier.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The timer of a CountDownButton: each tick shows the seconds left after the button's text and
 * tells the listener; at the end the button gets its text back, is enabled again, and the listener
 * hears onFinish.
 */
class ButtonCountDownTimer extends CountDownTimer {
    final CountDownButton countDownButton;
    final Button button;
    final String text;

    ButtonCountDownTimer(CountDownButton countDownButton, long millisInFuture, long countDownInterval, Button button, String text) {
        super(millisInFuture, countDownInterval);
        this.countDownButton = countDownButton;
        this.button = button;
        this.text = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setText(text + "(" + (millisUntilFinished / 1000) + ")");
        if (countDownButton.listener != null) {
            countDownButton.listener.onChanged(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
        if (countDownButton.listener != null) {
            countDownButton.listener.onFinish();
        }
    }
}
