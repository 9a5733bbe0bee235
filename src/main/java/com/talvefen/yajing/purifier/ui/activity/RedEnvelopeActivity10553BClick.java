package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClicked on RedEnvelopeActivity10553_; the clicked view is
 * ignored.
 */
class RedEnvelopeActivity10553BClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity10553_ activity;
  
  RedEnvelopeActivity10553BClick(RedEnvelopeActivity10553_ paramRedEnvelopeActivity10553_)
  {
    this.activity = paramRedEnvelopeActivity10553_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftButtonClicked();
  }
}
