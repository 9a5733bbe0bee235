package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onVersionClicked; the view is ignored.
 */
class RedEnvelopeActivityIClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity_ activity;
  
  RedEnvelopeActivityIClick(RedEnvelopeActivity_ paramRedEnvelopeActivity_)
  {
    this.activity = paramRedEnvelopeActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onVersionClicked();
  }
}
