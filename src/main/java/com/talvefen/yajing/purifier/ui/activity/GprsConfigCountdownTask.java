/*
 * Each run raises the activity's configProgress by one and shows it on the progress bar. Once the
 * value passes 120, the run sends message 103 to the activity's handler instead.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.sdk.util.LogUtil;

import java.util.TimerTask;

class GprsConfigCountdownTask extends TimerTask {
        final GprsConfigActivity activity;

        GprsConfigCountdownTask(GprsConfigActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            LogUtil.d("waitingForConfigDevice---------" + activity.configProgress);
            activity.configProgress += 1;
            // For example, 120 becomes 121 and sends 103, while 119 becomes 120 and still updates
            // the bar.
            if (activity.configProgress > 120) {//如果到时间 配置未成功
                activity.handler.sendEmptyMessage(103);
            } else {
                activity.waitingProgressBar.setProgressNotInUiThread(activity.configProgress);
            }
        }
    }
