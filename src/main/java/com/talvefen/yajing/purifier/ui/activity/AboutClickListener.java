/*
 * Forwards each click on its view to onRightButtonClicked on the About activity, passing the
 * clicked view through.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
  final AboutActivity_ activity;

  AboutClickListener(AboutActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
