package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onRefreshClicked; the view is ignored, so any bound view triggers the same
 * refresh.
 */
class MyOrderActivityIClick
  implements View.OnClickListener
{
  final MyOrderActivity_ activity;
  
  MyOrderActivityIClick(MyOrderActivity_ paramMyOrderActivity_)
  {
    this.activity = paramMyOrderActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onRefreshClicked();
  }
}
