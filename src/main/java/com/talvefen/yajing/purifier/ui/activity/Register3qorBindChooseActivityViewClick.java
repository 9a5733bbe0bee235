package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Passes the clicked view to onChooseButtonClick, so the choice made depends on which view fired.
 */
class Register3qorBindChooseActivityViewClick
  implements View.OnClickListener
{
  final Register3qorBindChooseActivity_ activity;
  
  Register3qorBindChooseActivityViewClick(Register3qorBindChooseActivity_ paramRegister3qorBindChooseActivity_)
  {
    this.activity = paramRegister3qorBindChooseActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onChooseButtonClick(paramView);
  }
}
