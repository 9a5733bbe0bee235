package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onVersionClicked; the view is ignored.
 */
class MyOrderActivityIClick
  implements View.OnClickListener
{
  final MyOrderActivity_ activity;
  
  MyOrderActivityIClick(MyOrderActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onVersionClicked();
  }
}
