/*
 * A second click route into the About activity that calls onRightButtonClicked with the clicked
 * view as its argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class AboutSecondClickListener implements View.OnClickListener {
  final AboutActivity_ activity;

  AboutSecondClickListener(AboutActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
