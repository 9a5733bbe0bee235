package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onRefreshClicked; any view bound to this listener refreshes alike.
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
    this.activity.onRefreshClicked();
  }
}
