/*
 * A second click route to onRightButtonClicked on the config type choice activity, handing the
 * clicked view over unchanged as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigTypeChoiceThirdClickListener implements View.OnClickListener {
  final ConfigTypeChoiceActivity_ activity;

  ConfigTypeChoiceThirdClickListener(ConfigTypeChoiceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
