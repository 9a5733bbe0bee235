/*
 * Click listener that calls RedEnvelopeActivity10553_.onLeftButtonClicked on each click; the
 * clicked view is dropped, so the handler cannot tell views apart.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RedEnvelopeActivity10553BClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity10553_ activity;
  
  RedEnvelopeActivity10553BClick(RedEnvelopeActivity10553_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
