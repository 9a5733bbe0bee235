package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Hands the clicked view to onRightButtonClicked, so the handler can tell which view fired.
 */
class MyOrderActivityCClick
  implements View.OnClickListener
{
  final MyOrderActivity_ activity;
  
  MyOrderActivityCClick(MyOrderActivity_ paramMyOrderActivity_)
  {
    this.activity = paramMyOrderActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightButtonClicked(paramView);
  }
}
