/*
 * Dialog button handler that ends the configuration flow by calling finishConfig on the activity,
 * whichever button index arrives.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.DialogInterface;

class ConfigDeviceCancelListener implements DialogInterface.OnClickListener {
  final ConfigDeviceActivity activity;

  ConfigDeviceCancelListener(ConfigDeviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finishConfig();
  }
}
