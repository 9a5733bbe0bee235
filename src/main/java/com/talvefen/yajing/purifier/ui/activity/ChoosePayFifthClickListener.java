/*
 * Passes the clicked view to onPayButtonClick on the ChoosePay activity, so that method receives
 * the view as its argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ChoosePayFifthClickListener implements View.OnClickListener {
  final ChoosePayActivity_ activity;

  ChoosePayFifthClickListener(ChoosePayActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onPayButtonClick(view);
  }
}
