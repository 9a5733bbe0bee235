package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Same forwarding as MyOrderActivityCClick; both pass the view through to onRightButtonClicked.
 */
class MyOrderActivityCClick2
  implements View.OnClickListener
{
  final MyOrderActivity_ activity;
  
  MyOrderActivityCClick2(MyOrderActivity_ paramMyOrderActivity_)
  {
    this.activity = paramMyOrderActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightButtonClicked(paramView);
  }
}
