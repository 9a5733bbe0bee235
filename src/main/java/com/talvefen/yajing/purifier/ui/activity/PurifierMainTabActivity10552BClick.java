/*
 * Click listener that calls PurifierMainTabActivity10552_.onLeftButtonClicked on each click; the
 * clicked view is dropped, so one instance can serve any view.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class PurifierMainTabActivity10552BClick
  implements View.OnClickListener
{
  final PurifierMainTabActivity10552_ activity;
  
  PurifierMainTabActivity10552BClick(PurifierMainTabActivity10552_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
