/*
 * Forwards a click to onRightButtonClicked on the ChoosePay activity, handing the clicked view
 * over unchanged as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ChoosePayFourthClickListener implements View.OnClickListener {
  final ChoosePayActivity_ activity;

  ChoosePayFourthClickListener(ChoosePayActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
