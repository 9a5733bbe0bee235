/*
 * Click handler that triggers onLeftButtonClicked on the ChoosePay activity; the clicked view is
 * not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ChoosePayClickListener implements View.OnClickListener {
  final ChoosePayActivity_ activity;

  ChoosePayClickListener(ChoosePayActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onLeftButtonClicked();
  }
}
