/*
 * Forwards a click to onRightButtonClicked on the change-password activity, passing the clicked
 * view through as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ChangePWClickListener implements View.OnClickListener {
  final ChangePWActivity_ activity;

  ChangePWClickListener(ChangePWActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
