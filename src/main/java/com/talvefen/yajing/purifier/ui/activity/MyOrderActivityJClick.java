/*
 * Click listener that calls MyOrderActivity_.onLeftButtonClicked on each click; the clicked view
 * is dropped, so the handler cannot tell views apart.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MyOrderActivityJClick
  implements View.OnClickListener
{
  final MyOrderActivity_ activity;
  
  MyOrderActivityJClick(MyOrderActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
