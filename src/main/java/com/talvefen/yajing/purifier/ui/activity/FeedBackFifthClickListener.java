/*
 * Click handler that triggers onSubmitClicked on the feedback activity; the clicked view is not
 * passed to it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class FeedBackFifthClickListener implements View.OnClickListener {
  final FeedBackActivity_ activity;

  FeedBackFifthClickListener(FeedBackActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onSubmitClicked();
  }
}
