package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.sdk.util.LogUtil;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so UI work goes through uiHandler or the NotInUiThread progress
 * setter.
 */
class ConfigDeviceAddDeviceTask extends TimerTask {
  final ConfigDeviceActivity activity;

  ConfigDeviceAddDeviceTask(ConfigDeviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.waitCount++;
    LogUtil.d("waitingForAddDevice---------" + activity.waitCount);
    // Incremented before the check, so the add request repeats each tick until waitCount reaches
    // 121.
    if (activity.waitCount > 120) {
      activity.uiHandler.sendEmptyMessage(102);
    } else {
      activity.connectProgress.setProgressNotInUiThread(activity.waitCount);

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
