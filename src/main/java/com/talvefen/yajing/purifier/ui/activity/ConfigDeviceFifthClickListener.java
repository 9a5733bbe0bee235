/*
 * Forwards a click to onRightButtonClicked on the config device activity, passing the clicked view
 * through as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigDeviceFifthClickListener implements View.OnClickListener {
  final ConfigDeviceActivity_ activity;

  ConfigDeviceFifthClickListener(ConfigDeviceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
