/*
 * Same body as MyOrderActivityCClick: each click passes its view unchanged to
 * MyOrderActivity_.onRightButtonClicked, with no checks of its own.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MyOrderActivityCClick2
  implements View.OnClickListener
{
  final MyOrderActivity_ activity;
  
  MyOrderActivityCClick2(MyOrderActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
