/*
 * Same body as PayPendingActivityCClick; each click forwards its view unchanged to
 * PayPendingActivity_.onRightButtonClicked, with no checks here.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class PayPendingActivityCClick2
  implements View.OnClickListener
{
  final PayPendingActivity_ activity;
  
  PayPendingActivityCClick2(PayPendingActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
