/*
 * Timer tick for the configuration wait. It logs progressValue before advancing it, then posts
 * message 103 once the count passes 120, or else updates the progress bar from the timer thread.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.sdk.util.LogUtil;

import java.util.TimerTask;

class ConfigDeviceConfigWaitTask extends TimerTask {
  final ConfigDeviceActivity activity;

  ConfigDeviceConfigWaitTask(ConfigDeviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    LogUtil.d("waitingForConfigDevice---------" + activity.progressValue);
    activity.progressValue++;
    if (activity.progressValue > 120) {
      activity.uiHandler.sendEmptyMessage(103);
    } else {
      activity.connectProgress.setProgressNotInUiThread(activity.progressValue);
    }
  }
}
