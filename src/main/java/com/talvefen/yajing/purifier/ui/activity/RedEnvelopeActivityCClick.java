/*
 * Click listener that hands the clicked view to RedEnvelopeActivity_.onRightButtonClicked, leaving
 * any branching on which view fired to that method.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RedEnvelopeActivityCClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity_ activity;
  
  RedEnvelopeActivityCClick(RedEnvelopeActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
