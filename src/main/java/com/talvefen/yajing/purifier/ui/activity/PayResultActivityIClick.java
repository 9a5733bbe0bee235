package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onLeftButtonClicked; the clicked view is not passed on.
 */
class PayResultActivityIClick
  implements View.OnClickListener
{
  final PayResultActivity_ activity;
  
  PayResultActivityIClick(PayResultActivity_ paramPayResultActivity_)
  {
    this.activity = paramPayResultActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftButtonClicked();
  }
}
