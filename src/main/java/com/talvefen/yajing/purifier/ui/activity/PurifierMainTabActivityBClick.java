/*
 * Click listener that calls PurifierMainTabActivity_.onLeftButtonClicked on each click; the
 * clicked view is dropped, so the handler cannot tell views apart.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class PurifierMainTabActivityBClick
  implements View.OnClickListener
{
  final PurifierMainTabActivity_ activity;
  
  PurifierMainTabActivityBClick(PurifierMainTabActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
