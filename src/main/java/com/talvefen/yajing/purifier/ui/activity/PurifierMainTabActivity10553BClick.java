/*
 * Click listener that calls PurifierMainTabActivity10553_.onLeftButtonClicked on each click; the
 * clicked view is dropped, so one instance can serve any view.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class PurifierMainTabActivity10553BClick
  implements View.OnClickListener
{
  final PurifierMainTabActivity10553_ activity;
  
  PurifierMainTabActivity10553BClick(PurifierMainTabActivity10553_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
