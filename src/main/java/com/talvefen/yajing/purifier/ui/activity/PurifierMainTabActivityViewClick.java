package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Passes the clicked view to onRightButtonClicked so one handler can branch on which view fired.
 */
class PurifierMainTabActivityViewClick
  implements View.OnClickListener
{
  final PurifierMainTabActivity_ activity;
  
  PurifierMainTabActivityViewClick(PurifierMainTabActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
