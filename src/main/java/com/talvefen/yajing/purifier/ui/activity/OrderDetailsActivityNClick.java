package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Each click calls goToPay; nothing here prevents repeated taps from calling it again.
 */
class OrderDetailsActivityNClick
  implements View.OnClickListener
{
  final OrderDetailsActivity_ activity;
  
  OrderDetailsActivityNClick(OrderDetailsActivity_ paramOrderDetailsActivity_)
  {
    this.activity = paramOrderDetailsActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.goToPay();
  }
}
