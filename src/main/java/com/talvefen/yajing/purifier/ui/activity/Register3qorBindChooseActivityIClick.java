package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onVersionClicked on Register3qorBindChooseActivity_; the clicked view is
 * ignored.
 */
class Register3qorBindChooseActivityIClick
  implements View.OnClickListener
{
  final Register3qorBindChooseActivity_ activity;
  
  Register3qorBindChooseActivityIClick(Register3qorBindChooseActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onVersionClicked();
  }
}
