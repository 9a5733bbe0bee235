/*
 * Click listener that calls Register3qorBindChooseActivity_.onLeftButtonClicked on each click; the
 * clicked view is dropped, so the handler cannot tell views apart.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class Register3qorBindChooseActivityJClick
  implements View.OnClickListener
{
  final Register3qorBindChooseActivity_ activity;
  
  Register3qorBindChooseActivityJClick(Register3qorBindChooseActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
