/*
 * Click listener that calls PayPendingActivity_.onLeftButtonClicked; like
 * PayPendingActivityIClick, it drops the clicked view before calling.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class PayPendingActivityJClick
  implements View.OnClickListener
{
  final PayPendingActivity_ activity;
  
  PayPendingActivityJClick(PayPendingActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
