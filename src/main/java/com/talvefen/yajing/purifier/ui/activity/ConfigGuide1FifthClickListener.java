/*
 * Passes the clicked view to onConnectClicked on the first config guide activity, so that method
 * receives it as its argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigGuide1FifthClickListener implements View.OnClickListener {
  final ConfigGuide1Activity_ activity;

  ConfigGuide1FifthClickListener(ConfigGuide1Activity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onConnectClicked(view);
  }
}
