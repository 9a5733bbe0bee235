/*
 * A second click route to onRightButtonClicked on the first config guide activity, passing the
 * clicked view through as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigGuide1SecondClickListener implements View.OnClickListener {
  final ConfigGuide1Activity_ activity;

  ConfigGuide1SecondClickListener(ConfigGuide1Activity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
