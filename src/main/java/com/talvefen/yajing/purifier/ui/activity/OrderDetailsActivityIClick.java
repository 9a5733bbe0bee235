package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onDataRefresh on the details screen; the clicked view plays no part.
 */
class OrderDetailsActivityIClick
  implements View.OnClickListener
{
  final OrderDetailsActivity_ activity;
  
  OrderDetailsActivityIClick(OrderDetailsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onDataRefresh();
  }
}
