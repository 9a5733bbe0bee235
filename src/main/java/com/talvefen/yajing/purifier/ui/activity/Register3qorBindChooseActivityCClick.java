/*
 * Click listener that hands the clicked view to
 * Register3qorBindChooseActivity_.onRightButtonClicked, leaving any branching on which view fired
 * to that method.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class Register3qorBindChooseActivityCClick
  implements View.OnClickListener
{
  final Register3qorBindChooseActivity_ activity;
  
  Register3qorBindChooseActivityCClick(Register3qorBindChooseActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
