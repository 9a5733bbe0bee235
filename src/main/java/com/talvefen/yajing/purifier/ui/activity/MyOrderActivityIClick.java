package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onVersionClicked; the view is ignored.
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
    this.activity.onVersionClicked();
  }
}
