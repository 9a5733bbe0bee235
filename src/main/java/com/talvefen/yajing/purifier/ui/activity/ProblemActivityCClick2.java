/*
 * Same body as ProblemActivityCClick; each click forwards its view unchanged to
 * ProblemActivity_.onRightButtonClicked, with no checks here.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ProblemActivityCClick2
  implements View.OnClickListener
{
  final ProblemActivity_ activity;
  
  ProblemActivityCClick2(ProblemActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRightButtonClicked(view);
  }
}
