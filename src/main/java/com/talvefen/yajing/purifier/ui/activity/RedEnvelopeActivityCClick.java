package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Passes the clicked view to onRightButtonClicked so RedEnvelopeActivity_ can branch on its
 * source.
 */
class RedEnvelopeActivityCClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity_ activity;
  
  RedEnvelopeActivityCClick(RedEnvelopeActivity_ paramRedEnvelopeActivity_)
  {
    this.activity = paramRedEnvelopeActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightButtonClicked(paramView);
  }
}
