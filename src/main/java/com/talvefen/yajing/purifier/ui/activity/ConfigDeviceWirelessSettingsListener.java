/*
 * Dialog button handler that opens the system wireless settings screen. It calls finishConfig
 * first to end the configuration flow, and only then starts the settings activity.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class ConfigDeviceWirelessSettingsListener implements DialogInterface.OnClickListener {
  final ConfigDeviceActivity activity;

  ConfigDeviceWirelessSettingsListener(ConfigDeviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
    activity.finishConfig();
    activity.startActivity(intent);
  }
}
