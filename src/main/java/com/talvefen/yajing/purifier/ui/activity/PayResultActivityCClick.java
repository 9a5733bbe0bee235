package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Passes the clicked view to onRightButtonClicked so the result screen can branch on it.
 */
class PayResultActivityCClick
  implements View.OnClickListener
{
  final PayResultActivity_ activity;
  
  PayResultActivityCClick(PayResultActivity_ paramPayResultActivity_)
  {
    this.activity = paramPayResultActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightButtonClicked(paramView);
  }
}
