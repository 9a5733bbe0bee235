/*
 * Click listener that hands the clicked view to
 * Register3qorBindChooseActivity_.onChooseButtonClick, so one method can serve several choice
 * buttons by checking the view.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class Register3qorBindChooseActivityViewClick
  implements View.OnClickListener
{
  final Register3qorBindChooseActivity_ activity;
  
  Register3qorBindChooseActivityViewClick(Register3qorBindChooseActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onChooseButtonClick(view);
  }
}
