/*
 * Click handler that triggers onVersionClicked on the config device activity; the clicked view is
 * not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigDeviceSecondClickListener implements View.OnClickListener {
  final ConfigDeviceActivity_ activity;

  ConfigDeviceSecondClickListener(ConfigDeviceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onVersionClicked();
  }
}
