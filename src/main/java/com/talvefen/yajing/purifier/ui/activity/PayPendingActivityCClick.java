package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Hands the clicked view to onRightButtonClicked so the activity can branch on it.
 */
class PayPendingActivityCClick
  implements View.OnClickListener
{
  final PayPendingActivity_ activity;
  
  PayPendingActivityCClick(PayPendingActivity_ paramPayPendingActivity_)
  {
    this.activity = paramPayPendingActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightButtonClicked(paramView);
  }
}
