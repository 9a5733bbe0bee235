/*
 * A second route into onChoiceClicked on the config type choice activity, passing the clicked view
 * through as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ConfigTypeChoiceSixthClickListener implements View.OnClickListener {
  final ConfigTypeChoiceActivity_ activity;

  ConfigTypeChoiceSixthClickListener(ConfigTypeChoiceActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onChoiceClicked(view);
  }
}
