/*
 * Runs the configuration activity's steps on the handler's thread, keyed by message code. Code 101
 * starts the connect timer and shows the title, and 102 and 103 are the codes the two timer tasks
 * send after 120 ticks. Code 104 checks and saves an SSID string, and 105 starts the configuration
 * wait timer.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;

class ConfigDeviceMessageHandler extends Handler {
  final ConfigDeviceActivity activity;

  ConfigDeviceMessageHandler(ConfigDeviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 101: {
      activity.startConnectTimer();
      activity.titleContent.setVisibility(View.VISIBLE);
      break;
    }
    case 102: {
      // adding the device timed out
      activity.showToast(R.string.device_add_fail);
      activity.finishConfig();
      break;
    }
    case 103: {
      // configuring the device timed out
      if (activity.deviceId == null || !activity.addingDevice) {
        activity.showToast(R.string.device_config_fail);
      }
      activity.finishConfig();
      break;
    }
    case 104: {
      // msg.obj must hold a String or null here, or else the cast throws.
      activity.checkWifiSsidAndSave((String) msg.obj);
      break;
    }
    case 105: {
      LogUtil.d("waitingForConfigDevice------START_CONFIG_DEVICE_FOR_WAIT---");
      activity.startConfigWaitTimer();
      break;
    }
    default:
      break;
    }
  }
}
