/*
 * Click handler that triggers showAddDeviceTips on the config device activity; the clicked view is
 * not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigDeviceSixthClickListener implements View.OnClickListener {
  final ConfigDeviceActivity_ activity;

  ConfigDeviceSixthClickListener(ConfigDeviceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.showAddDeviceTips();
  }
}
