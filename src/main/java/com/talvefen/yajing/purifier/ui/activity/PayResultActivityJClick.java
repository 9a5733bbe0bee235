package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClicked; the view argument is discarded.
 */
class PayResultActivityJClick
  implements View.OnClickListener
{
  final PayResultActivity_ activity;
  
  PayResultActivityJClick(PayResultActivity_ paramPayResultActivity_)
  {
    this.activity = paramPayResultActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftButtonClicked();
  }
}
