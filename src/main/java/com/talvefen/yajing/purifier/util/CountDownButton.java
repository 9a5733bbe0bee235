/*
 * Disables a button and starts a countdown timer on it, built from a length and a tick interval
 * given in seconds. The timer is handed this object, so it can reach the listener set here.
 */
package com.talvefen.yajing.purifier.util;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownButton {
	private Button button;
	CountDownListener listener;
	private CountDownTimer timer;

	public CountDownButton(Button button, String unit, int countDown,
			int intervalSec) {
		this.button = button;
		// Seconds become milliseconds, and the tick is shortened by 10 ms: countDown 60 with
		// intervalSec 1 gives a 60000 ms timer that ticks every 990 ms.
		this.timer = new ButtonCountDownTimer(this, countDown * 1000, (intervalSec * 1000) - 10,
				button, unit);
	}

	public void startCountDown() {
		button.setEnabled(false);
		timer.start();
	}

	public void setListener(CountDownListener listener) {
		this.listener = listener;
	}

	public interface CountDownListener {
		void onFinish();

		default void onChanged(long millisUntilFinished) {
		}
	}
}
