package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards every click to onLeftButtonClicked; the clicked view is dropped, so any bound view acts
 * alike.
 */
class MyOrderActivityJClick
  implements View.OnClickListener
{
  final MyOrderActivity_ activity;
  
  MyOrderActivityJClick(MyOrderActivity_ paramMyOrderActivity_)
  {
    this.activity = paramMyOrderActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftButtonClicked();
  }
}
