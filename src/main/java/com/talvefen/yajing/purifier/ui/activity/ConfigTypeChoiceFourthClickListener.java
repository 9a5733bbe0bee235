/*
 * Click handler that triggers onLeftButtonClicked on the config type choice activity; the clicked
 * view itself is not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigTypeChoiceFourthClickListener implements View.OnClickListener {
  final ConfigTypeChoiceActivity_ activity;

  ConfigTypeChoiceFourthClickListener(ConfigTypeChoiceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onLeftButtonClicked();
  }
}
