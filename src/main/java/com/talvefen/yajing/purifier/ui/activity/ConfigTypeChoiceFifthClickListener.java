/*
 * Passes the clicked view to onChoiceClicked on the config type choice activity, so that method
 * receives it as its argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigTypeChoiceFifthClickListener implements View.OnClickListener {
  final ConfigTypeChoiceActivity_ activity;

  ConfigTypeChoiceFifthClickListener(ConfigTypeChoiceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onChoiceClicked(view);
  }
}
