/*
 * Click handler that triggers onConnectClicked on the config device activity; the clicked view is
 * not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigDeviceSeventhClickListener implements View.OnClickListener {
  final ConfigDeviceActivity_ activity;

  ConfigDeviceSeventhClickListener(ConfigDeviceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onConnectClicked();
  }
}
