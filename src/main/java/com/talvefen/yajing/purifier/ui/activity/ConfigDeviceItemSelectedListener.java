/*
 * Reports spinner selection to onSsidSelected on the config device activity. A selected item gives
 * true and its adapter position, while losing all selection gives false with -1 as the position.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ConfigDeviceItemSelectedListener implements AdapterView.OnItemSelectedListener {
  final ConfigDeviceActivity_ activity;

  ConfigDeviceItemSelectedListener(ConfigDeviceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    activity.onSsidSelected(false, -1);
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    activity.onSsidSelected(true, position);
  }
}
