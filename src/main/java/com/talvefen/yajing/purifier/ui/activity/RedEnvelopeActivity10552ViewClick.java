/*
 * Click listener that hands the clicked view to RedEnvelopeActivity10552_.onRightButtonClicked,
 * leaving any branching on the view to that method.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RedEnvelopeActivity10552ViewClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity10552_ activity;
  
  RedEnvelopeActivity10552ViewClick(RedEnvelopeActivity10552_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
