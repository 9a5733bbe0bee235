/*
 * Click listener that hands the clicked view to ProblemActivity_.onRightButtonClicked, leaving any
 * branching on the view to that method.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ProblemActivityCClick
  implements View.OnClickListener
{
  final ProblemActivity_ activity;
  
  ProblemActivityCClick(ProblemActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
