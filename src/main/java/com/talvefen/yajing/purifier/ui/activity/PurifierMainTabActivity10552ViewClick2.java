package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Same as PurifierMainTabActivity10552ViewClick; both deliver the clicked view to onRightButtonClicked.
 */
class PurifierMainTabActivity10552ViewClick2
  implements View.OnClickListener
{
  final PurifierMainTabActivity10552_ activity;
  
  PurifierMainTabActivity10552ViewClick2(PurifierMainTabActivity10552_ paramPurifierMainTabActivity10552_)
  {
    this.activity = paramPurifierMainTabActivity10552_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightButtonClicked(paramView);
  }
}
