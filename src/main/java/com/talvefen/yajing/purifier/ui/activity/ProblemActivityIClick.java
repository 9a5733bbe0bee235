package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Routes clicks to onVersionClicked; the view is ignored.
 */
class ProblemActivityIClick
  implements View.OnClickListener
{
  final ProblemActivity_ activity;
  
  ProblemActivityIClick(ProblemActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onVersionClicked();
  }
}
