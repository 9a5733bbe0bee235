package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Passes the clicked view to onRightButtonClicked on PurifierMainTabActivity10553_ so it can branch on
 * it.
 */
class PurifierMainTabActivity10553ViewClick
  implements View.OnClickListener
{
  final PurifierMainTabActivity10553_ activity;
  
  PurifierMainTabActivity10553ViewClick(PurifierMainTabActivity10553_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
