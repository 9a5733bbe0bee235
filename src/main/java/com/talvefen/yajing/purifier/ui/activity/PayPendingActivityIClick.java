package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onLeftButtonClicked; the view is ignored.
 */
class PayPendingActivityIClick
  implements View.OnClickListener
{
  final PayPendingActivity_ activity;
  
  PayPendingActivityIClick(PayPendingActivity_ paramPayPendingActivity_)
  {
    this.activity = paramPayPendingActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftButtonClicked();
  }
}
