/*
 * Click handler that triggers onVersionClicked on the first config guide activity; the clicked
 * view is not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigGuide1ThirdClickListener implements View.OnClickListener {
  final ConfigGuide1Activity_ activity;

  ConfigGuide1ThirdClickListener(ConfigGuide1Activity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onVersionClicked();
  }
}
