/*
 * Click handler that triggers onVersionClicked on the change-password activity; the clicked view
 * is not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ChangePWThirdClickListener implements View.OnClickListener {
  final ChangePWActivity_ activity;

  ChangePWThirdClickListener(ChangePWActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onVersionClicked();
  }
}
