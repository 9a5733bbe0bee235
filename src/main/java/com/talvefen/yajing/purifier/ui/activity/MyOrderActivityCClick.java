/*
 * Click listener that hands the clicked view to MyOrderActivity_.onRightButtonClicked, leaving any
 * branching on which view fired to that method.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MyOrderActivityCClick
  implements View.OnClickListener
{
  final MyOrderActivity_ activity;
  
  MyOrderActivityCClick(MyOrderActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
