package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Same as PurifierMainTabActivity10552ViewClick; both deliver the clicked view to onRightButtonClicked.
 */
class PurifierMainTabActivity10552ViewClick2
  implements View.OnClickListener
{
  final PurifierMainTabActivity10552_ activity;
  
  PurifierMainTabActivity10552ViewClick2(PurifierMainTabActivity10552_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
