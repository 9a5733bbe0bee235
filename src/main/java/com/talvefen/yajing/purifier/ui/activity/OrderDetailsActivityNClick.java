/*
 * Click listener that calls goToPay on the OrderDetailsActivity_ it was built with, whichever view
 * received the click.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class OrderDetailsActivityNClick
  implements View.OnClickListener
{
  final OrderDetailsActivity_ activity;
  
  OrderDetailsActivityNClick(OrderDetailsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.goToPay();
  }
}
