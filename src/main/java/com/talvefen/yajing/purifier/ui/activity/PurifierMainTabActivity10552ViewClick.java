package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Passes the clicked view to onRightButtonClicked, so one handler can serve several views by checking the
 * view.
 */
class PurifierMainTabActivity10552ViewClick
  implements View.OnClickListener
{
  final PurifierMainTabActivity10552_ activity;
  
  PurifierMainTabActivity10552ViewClick(PurifierMainTabActivity10552_ paramPurifierMainTabActivity10552_)
  {
    this.activity = paramPurifierMainTabActivity10552_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightButtonClicked(paramView);
  }
}
