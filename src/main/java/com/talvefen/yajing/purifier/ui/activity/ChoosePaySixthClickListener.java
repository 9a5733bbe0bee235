/*
 * A second route into onPayButtonClick on the ChoosePay activity, passing the clicked view through
 * as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ChoosePaySixthClickListener implements View.OnClickListener {
  final ChoosePayActivity_ activity;

  ChoosePaySixthClickListener(ChoosePayActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onPayButtonClick(view);
  }
}
