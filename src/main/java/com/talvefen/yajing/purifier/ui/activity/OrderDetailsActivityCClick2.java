/*
 * Same forwarding as OrderDetailsActivityCClick: each click hands its view to
 * OrderDetailsActivity_.onRightButtonClicked, with no extra checks in this class.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class OrderDetailsActivityCClick2
  implements View.OnClickListener
{
  final OrderDetailsActivity_ activity;
  
  OrderDetailsActivityCClick2(OrderDetailsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
