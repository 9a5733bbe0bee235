package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * shareRedEnvelope takes no arguments; every click starts the same share, whatever view fired.
 */
class OrderDetailsActivityMClick
  implements View.OnClickListener
{
  final OrderDetailsActivity_ activity;
  
  OrderDetailsActivityMClick(OrderDetailsActivity_ paramOrderDetailsActivity_)
  {
    this.activity = paramOrderDetailsActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.shareRedEnvelope();
  }
}
