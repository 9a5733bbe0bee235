/*
 * Same body as PayResultActivityCClick; each click forwards its view unchanged to
 * PayResultActivity_.onRightButtonClicked, with no checks here.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class PayResultActivityCClick2
  implements View.OnClickListener
{
  final PayResultActivity_ activity;
  
  PayResultActivityCClick2(PayResultActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
