/*
 * Wraps onConfigSuccess as a Runnable; running it only calls that method on the GprsConfigActivity
 * passed at construction.
 */
package com.talvefen.yajing.purifier.ui.activity;

class GprsConfigRunnable implements Runnable {
        final GprsConfigActivity activity;

        GprsConfigRunnable(GprsConfigActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.onConfigSuccess();
        }
    }
