/*
 * Forwards a click to onRightButtonClicked on the category device list activity, handing the
 * clicked view over unchanged as the argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class CategoryDeviceListBackClickListener implements View.OnClickListener {
  final CategoryDeviceListActivity_ activity;

  CategoryDeviceListBackClickListener(CategoryDeviceListActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
