/*
 * Same body as Register3qorBindChooseActivityCClick; each click forwards its view unchanged to
 * Register3qorBindChooseActivity_.onRightButtonClicked, with no checks here.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class Register3qorBindChooseActivityCClick2
  implements View.OnClickListener
{
  final Register3qorBindChooseActivity_ activity;
  
  Register3qorBindChooseActivityCClick2(Register3qorBindChooseActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
