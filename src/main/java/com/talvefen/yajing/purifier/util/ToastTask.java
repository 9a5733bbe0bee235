/*
 * Carries one toast request. It runs on the worker thread that showToast starts and only hands the
 * request to the main-thread handler as a ToastPostTask.
 */
package com.talvefen.yajing.purifier.util;

import android.content.Context;

final class ToastTask implements Runnable {
    final Context context;
    final String text;
    final int duration;

    ToastTask(Context context, String text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil2.handler.post(new ToastPostTask(this));
    }
}
