/*
 * Click handler that triggers onLeftButtonClicked on the change-password activity; the clicked
 * view is not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ChangePWFourthClickListener implements View.OnClickListener {
  final ChangePWActivity_ activity;

  ChangePWFourthClickListener(ChangePWActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onLeftButtonClicked();
  }
}
