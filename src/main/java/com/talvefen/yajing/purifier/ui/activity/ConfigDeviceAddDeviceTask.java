/*
 * Timer tick for the add-device phase. Each run advances the activity's shared progressValue; past
 * 120 it posts message 102 to the UI handler. Otherwise it updates the progress bar from the timer
 * thread, then sends another add request built from the activity's device id, key and QR code
 * value.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.sdk.util.LogUtil;

import java.util.TimerTask;

class ConfigDeviceAddDeviceTask extends TimerTask {
  final ConfigDeviceActivity activity;

  ConfigDeviceAddDeviceTask(ConfigDeviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.progressValue++;
    LogUtil.d("waitingForAddDevice---------" + activity.progressValue);
    // Incremented before the check, so the add request repeats each tick until progressValue reaches
    // 121.
    if (activity.progressValue > 120) {
      activity.uiHandler.sendEmptyMessage(102);
    } else {
      activity.connectProgress.setProgressNotInUiThread(activity.progressValue);

      try {
        final Device device = new Device(activity.deviceId, activity.deviceKey);
        device.setProduct_id(activity.qrcodeCode);
        activity.deviceAgent2.addDevice(device);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
  }
}
