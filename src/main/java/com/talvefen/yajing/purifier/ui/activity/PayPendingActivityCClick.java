/*
 * Click listener that hands the clicked view to PayPendingActivity_.onRightButtonClicked, leaving
 * any branching on the view to that method.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class PayPendingActivityCClick
  implements View.OnClickListener
{
  final PayPendingActivity_ activity;
  
  PayPendingActivityCClick(PayPendingActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
