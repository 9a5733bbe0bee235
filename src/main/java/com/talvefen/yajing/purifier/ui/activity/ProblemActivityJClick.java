/*
 * Click listener that calls ProblemActivity_.onLeftButtonClicked on each click; the clicked view
 * is dropped, so the handler cannot tell views apart.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class ProblemActivityJClick
  implements View.OnClickListener
{
  final ProblemActivity_ activity;
  
  ProblemActivityJClick(ProblemActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onLeftButtonClicked();
  }
}
