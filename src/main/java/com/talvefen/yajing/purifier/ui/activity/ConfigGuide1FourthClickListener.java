/*
 * Click handler that triggers onLeftButtonClicked on the first config guide activity; the clicked
 * view is not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigGuide1FourthClickListener implements View.OnClickListener {
  final ConfigGuide1Activity_ activity;

  ConfigGuide1FourthClickListener(ConfigGuide1Activity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onLeftButtonClicked();
  }
}
