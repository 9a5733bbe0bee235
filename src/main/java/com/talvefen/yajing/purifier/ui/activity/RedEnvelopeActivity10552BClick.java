/*
 * Click listener that calls RedEnvelopeActivity10552_.onLeftButtonClicked on each click; the
 * clicked view is dropped, so the handler cannot tell views apart.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RedEnvelopeActivity10552BClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity10552_ activity;
  
  RedEnvelopeActivity10552BClick(RedEnvelopeActivity10552_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
