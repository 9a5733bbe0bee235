/*
 * A second click route to onRightButtonClicked on the config device activity, passing the clicked
 * view through as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigDeviceFourthClickListener implements View.OnClickListener {
  final ConfigDeviceActivity_ activity;

  ConfigDeviceFourthClickListener(ConfigDeviceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
