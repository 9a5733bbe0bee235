/*
 * Same body as Register3qorBindChooseActivityViewClick; each click forwards its view unchanged to
 * Register3qorBindChooseActivity_.onChooseButtonClick, with no checks here.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class Register3qorBindChooseActivityViewClick2
  implements View.OnClickListener
{
  final Register3qorBindChooseActivity_ activity;
  
  Register3qorBindChooseActivityViewClick2(Register3qorBindChooseActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onChooseButtonClick(view);
  }
}
