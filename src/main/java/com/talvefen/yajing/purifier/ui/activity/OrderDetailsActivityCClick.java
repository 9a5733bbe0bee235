/*
 * Click listener that passes the clicked view straight to
 * OrderDetailsActivity_.onRightButtonClicked, leaving any choice based on the view to that method.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class OrderDetailsActivityCClick
  implements View.OnClickListener
{
  final OrderDetailsActivity_ activity;
  
  OrderDetailsActivityCClick(OrderDetailsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
