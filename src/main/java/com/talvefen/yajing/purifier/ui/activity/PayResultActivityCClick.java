/*
 * Click listener that hands the clicked view to PayResultActivity_.onRightButtonClicked, leaving
 * any branching on the view to that method.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class PayResultActivityCClick
  implements View.OnClickListener
{
  final PayResultActivity_ activity;
  
  PayResultActivityCClick(PayResultActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
