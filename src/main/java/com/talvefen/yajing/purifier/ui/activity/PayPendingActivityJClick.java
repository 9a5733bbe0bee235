package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards to onLeftButtonClicked on the pending-payment screen; the view argument is unused.
 */
class PayPendingActivityJClick
  implements View.OnClickListener
{
  final PayPendingActivity_ activity;
  
  PayPendingActivityJClick(PayPendingActivity_ paramPayPendingActivity_)
  {
    this.activity = paramPayPendingActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftButtonClicked();
  }
}
