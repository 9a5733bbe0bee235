/*
 * A second click route to onRightButtonClicked on the change-password activity, passing the
 * clicked view through as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ChangePWSecondClickListener implements View.OnClickListener {
  final ChangePWActivity_ activity;

  ChangePWSecondClickListener(ChangePWActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
