/*
 * A second click route to onRightButtonClicked on the feedback activity, passing the clicked view
 * through as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class FeedBackThirdClickListener implements View.OnClickListener {
  final FeedBackActivity_ activity;

  FeedBackThirdClickListener(FeedBackActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
