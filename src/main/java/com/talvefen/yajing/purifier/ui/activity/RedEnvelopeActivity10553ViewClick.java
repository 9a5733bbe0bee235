/*
 * Click listener that hands the clicked view to RedEnvelopeActivity10553_.onRightButtonClicked,
 * leaving any branching on the view to that method.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RedEnvelopeActivity10553ViewClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity10553_ activity;
  
  RedEnvelopeActivity10553ViewClick(RedEnvelopeActivity10553_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
