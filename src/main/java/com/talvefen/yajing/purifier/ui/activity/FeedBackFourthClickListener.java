/*
 * Click handler that triggers onVersionClicked on the feedback activity; the clicked view is not
 * passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class FeedBackFourthClickListener implements View.OnClickListener {
  final FeedBackActivity_ activity;

  FeedBackFourthClickListener(FeedBackActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onVersionClicked();
  }
}
