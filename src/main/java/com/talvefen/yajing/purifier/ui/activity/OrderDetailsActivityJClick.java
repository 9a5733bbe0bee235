package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Calls onLeftButtonClicked with no arguments, so which view was clicked is never seen.
 */
class OrderDetailsActivityJClick
  implements View.OnClickListener
{
  final OrderDetailsActivity_ activity;
  
  OrderDetailsActivityJClick(OrderDetailsActivity_ paramOrderDetailsActivity_)
  {
    this.activity = paramOrderDetailsActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftButtonClicked();
  }
}
