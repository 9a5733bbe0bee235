/*
 * Shows toasts from any thread by passing each request through a new thread and then the
 * main-thread handler. One Toast is reused, so a new message replaces the current one instead of
 * queueing behind it.
 */
package com.talvefen.yajing.purifier.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil2 {
	static Handler handler = new Handler(Looper.getMainLooper());
	static Toast toast = null;
	static Object lock = new Object();

	public static void showToast(Context context, int res) {
		showToast(context, res, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int res, int duration) {
		showToast(context, context.getString(res), duration);
	}

	public static void showToast(Context context, String msg, int duration) {
		new Thread(new ToastTask(context, msg, duration)).start();
	}

	static void showToastNow(Context context, String msg, int duration) {
		// A reused toast is cancelled, updated, and then shown through a separate handler message;
		// it keeps the context from when it was first created.
		if (toast != null) {
			toast.cancel();
			toast.setText(msg);
			toast.setDuration(duration);
			handler.postDelayed(new ToastShowTask(), 0);
		} else {
			toast = Toast.makeText(context, msg, duration);
			toast.show();
		}
	}

	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}
}
