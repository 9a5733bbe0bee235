/*
 * Forwards every click on the view it is attached to into AboutActivity_.onVersionClicked, passing
 * the clicked view along unchanged.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class AboutActivityClick
  implements View.OnClickListener
{
  final AboutActivity_ activity;
  
  AboutActivityClick(AboutActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onVersionClicked(view);
  }
}
