/*
 * Runs on the main thread and shows the requested text while holding ToastUtil2's lock, so
 * requests reach the shared toast one at a time.
 */
package com.talvefen.yajing.purifier.util;

class ToastPostTask implements Runnable {
    final ToastTask task;

    ToastPostTask(ToastTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (ToastUtil2.lock) {
            ToastUtil2.showToastNow(task.context, task.text, task.duration);
        }
    }
}
