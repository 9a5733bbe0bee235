/*
 * Click listener that calls PayResultActivity_.onLeftButtonClicked on each click; the clicked view
 * is dropped, so the handler cannot tell views apart.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class PayResultActivityJClick
  implements View.OnClickListener
{
  final PayResultActivity_ activity;
  
  PayResultActivityJClick(PayResultActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
