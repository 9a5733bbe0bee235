/*
 * Click listener that calls shareRedEnvelope on the OrderDetailsActivity_ it was built with,
 * whichever view received the click.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class OrderDetailsActivityMClick
  implements View.OnClickListener
{
  final OrderDetailsActivity_ activity;
  
  OrderDetailsActivityMClick(OrderDetailsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.shareRedEnvelope();
  }
}
