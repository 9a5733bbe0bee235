/*
 * Same body as RedEnvelopeActivity10552ViewClick; each click forwards its view unchanged to
 * RedEnvelopeActivity10552_.onRightButtonClicked, with no checks here.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RedEnvelopeActivity10552ViewClick2
  implements View.OnClickListener
{
  final RedEnvelopeActivity10552_ activity;
  
  RedEnvelopeActivity10552ViewClick2(RedEnvelopeActivity10552_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
