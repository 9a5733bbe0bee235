/*
 * Holds the RedEnvelopeActivity_ given at construction and calls into it on each click, so one
 * instance can be attached to several views.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onVersionClicked; the view is ignored.
 */
class RedEnvelopeActivityIClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity_ activity;
  
  RedEnvelopeActivityIClick(RedEnvelopeActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onVersionClicked();
  }
}
