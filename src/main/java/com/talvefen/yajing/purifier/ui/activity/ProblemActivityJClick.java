package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClicked; which view was clicked is not passed on.
 */
class ProblemActivityJClick
  implements View.OnClickListener
{
  final ProblemActivity_ activity;
  
  ProblemActivityJClick(ProblemActivity_ paramProblemActivity_)
  {
    this.activity = paramProblemActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftButtonClicked();
  }
}
