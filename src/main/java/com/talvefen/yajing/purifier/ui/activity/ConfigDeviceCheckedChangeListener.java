/*
 * Passes every checked-state change of a compound button, with the button and its new state, to
 * onPasswordVisibilityChanged on the config device activity.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.widget.CompoundButton;

class ConfigDeviceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final ConfigDeviceActivity_ activity;

  ConfigDeviceCheckedChangeListener(ConfigDeviceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    activity.onPasswordVisibilityChanged(button, checked);
  }
}
