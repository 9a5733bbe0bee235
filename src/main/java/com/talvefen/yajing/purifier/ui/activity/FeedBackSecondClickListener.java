/*
 * Forwards a click to onRightButtonClicked on the feedback activity, passing the clicked view
 * through as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class FeedBackSecondClickListener implements View.OnClickListener {
  final FeedBackActivity_ activity;

  FeedBackSecondClickListener(FeedBackActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
