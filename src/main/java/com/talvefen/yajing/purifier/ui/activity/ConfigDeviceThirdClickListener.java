/*
 * A second click route to onLeftButtonClicked on the config device activity; the clicked view is
 * not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigDeviceThirdClickListener implements View.OnClickListener {
  final ConfigDeviceActivity_ activity;

  ConfigDeviceThirdClickListener(ConfigDeviceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onLeftButtonClicked();
  }
}
