/*
 * A second click route to onRightButtonClicked on the ChoosePay activity, passing the clicked view
 * through as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ChoosePayThirdClickListener implements View.OnClickListener {
  final ChoosePayActivity_ activity;

  ChoosePayThirdClickListener(ChoosePayActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
