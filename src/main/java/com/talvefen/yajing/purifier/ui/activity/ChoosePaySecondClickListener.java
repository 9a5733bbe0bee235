/*
 * Click handler that triggers onVersionClicked on the ChoosePay activity; the clicked view is not
 * passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ChoosePaySecondClickListener implements View.OnClickListener {
  final ChoosePayActivity_ activity;

  ChoosePaySecondClickListener(ChoosePayActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onVersionClicked();
  }
}
