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
  
  PurifierMainTabActivity10552ViewClick(PurifierMainTabActivity10552_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
