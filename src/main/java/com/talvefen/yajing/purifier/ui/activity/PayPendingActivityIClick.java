/*
 * Holds the PayPendingActivity_ passed in at construction and calls into it on each click; its
 * behaviour matches PayPendingActivityJClick exactly.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onLeftButtonClicked; the view is ignored.
 */
class PayPendingActivityIClick
  implements View.OnClickListener
{
  final PayPendingActivity_ activity;
  
  PayPendingActivityIClick(PayPendingActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
