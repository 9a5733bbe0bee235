package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Identical to PurifierMainTabActivity10553ViewClick; both forward the view to onRightButtonClicked.
 */
class PurifierMainTabActivity10553ViewClick2
  implements View.OnClickListener
{
  final PurifierMainTabActivity10553_ activity;
  
  PurifierMainTabActivity10553ViewClick2(PurifierMainTabActivity10553_ paramPurifierMainTabActivity10553_)
  {
    this.activity = paramPurifierMainTabActivity10553_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightButtonClicked(paramView);
  }
}
