package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Every click calls onShareClicked; the source view is not passed along.
 */
class PayResultActivityOClick
  implements View.OnClickListener
{
  final PayResultActivity_ activity;
  
  PayResultActivityOClick(PayResultActivity_ paramPayResultActivity_)
  {
    this.activity = paramPayResultActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onShareClicked();
  }
}
