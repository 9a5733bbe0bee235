package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onLeftButtonClicked; the clicked view is not passed on.
 */
class PayResultActivityIClick
  implements View.OnClickListener
{
  final PayResultActivity_ activity;
  
  PayResultActivityIClick(PayResultActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
