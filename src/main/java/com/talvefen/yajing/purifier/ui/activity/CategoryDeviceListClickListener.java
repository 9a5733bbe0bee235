/*
 * Click handler that calls onLeftButtonClicked on the category device list activity; the clicked
 * view itself is not passed on.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class CategoryDeviceListClickListener implements View.OnClickListener {
  final CategoryDeviceListActivity_ activity;

  CategoryDeviceListClickListener(CategoryDeviceListActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onLeftButtonClicked();
  }
}
