/*
 * Keeps a reference to the PurifierMainTabActivity10553_ passed in and calls into it on every
 * click, leaving any choice based on the view to the receiving method.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Identical to PurifierMainTabActivity10553ViewClick; both forward the view to onRightButtonClicked.
 */
class PurifierMainTabActivity10553ViewClick2
  implements View.OnClickListener
{
  final PurifierMainTabActivity10553_ activity;
  
  PurifierMainTabActivity10553ViewClick2(PurifierMainTabActivity10553_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
