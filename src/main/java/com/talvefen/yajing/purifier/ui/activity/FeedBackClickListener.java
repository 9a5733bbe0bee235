/*
 * Click handler that triggers onLeftButtonClicked on the feedback activity; the clicked view is
 * not passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class FeedBackClickListener implements View.OnClickListener {
  final FeedBackActivity_ activity;

  FeedBackClickListener(FeedBackActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onLeftButtonClicked();
  }
}
