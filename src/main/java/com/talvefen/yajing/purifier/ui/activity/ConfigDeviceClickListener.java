/*
 * Click handler that triggers onLeftButtonClicked on the config device activity; the clicked view
 * is not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigDeviceClickListener implements View.OnClickListener {
  final ConfigDeviceActivity_ activity;

  ConfigDeviceClickListener(ConfigDeviceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onLeftButtonClicked();
  }
}
