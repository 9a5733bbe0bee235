package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Same as RedEnvelopeActivityCClick; both route the clicked view into onRightButtonClicked.
 */
class RedEnvelopeActivityCClick2
  implements View.OnClickListener
{
  final RedEnvelopeActivity_ activity;
  
  RedEnvelopeActivityCClick2(RedEnvelopeActivity_ paramRedEnvelopeActivity_)
  {
    this.activity = paramRedEnvelopeActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightButtonClicked(paramView);
  }
}
