package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Same as PurifierMainTabActivityViewClick; both hand the clicked view to onRightButtonClicked.
 */
class PurifierMainTabActivityViewClick2
  implements View.OnClickListener
{
  final PurifierMainTabActivity_ activity;
  
  PurifierMainTabActivityViewClick2(PurifierMainTabActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
