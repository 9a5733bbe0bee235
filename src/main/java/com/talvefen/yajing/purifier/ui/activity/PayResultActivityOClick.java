/*
 * Click listener that calls onShareClicked on the PayResultActivity_ it was built with, whichever
 * view received the click.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class PayResultActivityOClick
  implements View.OnClickListener
{
  final PayResultActivity_ activity;
  
  PayResultActivityOClick(PayResultActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onShareClicked();
  }
}
