package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClicked on RedEnvelopeActivity_; the view argument is dropped.
 */
class RedEnvelopeActivityJClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity_ activity;
  
  RedEnvelopeActivityJClick(RedEnvelopeActivity_ paramRedEnvelopeActivity_)
  {
    this.activity = paramRedEnvelopeActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftButtonClicked();
  }
}
