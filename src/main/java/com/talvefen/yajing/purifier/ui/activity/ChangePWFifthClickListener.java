/*
 * Click handler that triggers onSubmitClick on the change-password activity; the clicked view is
 * not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ChangePWFifthClickListener implements View.OnClickListener {
  final ChangePWActivity_ activity;

  ChangePWFifthClickListener(ChangePWActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onSubmitClick();
  }
}
