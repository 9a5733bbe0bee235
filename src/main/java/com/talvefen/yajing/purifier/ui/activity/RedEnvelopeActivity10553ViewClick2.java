/*
 * Same body as RedEnvelopeActivity10553ViewClick; each click forwards its view unchanged to
 * RedEnvelopeActivity10553_.onRightButtonClicked, with no checks here.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RedEnvelopeActivity10553ViewClick2
  implements View.OnClickListener
{
  final RedEnvelopeActivity10553_ activity;
  
  RedEnvelopeActivity10553ViewClick2(RedEnvelopeActivity10553_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
