/*
 * Routes a click on its view to onVersionClicked on the category device list activity, without
 * passing the clicked view along.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class CategoryDeviceListSecondClickListener implements View.OnClickListener {
  final CategoryDeviceListActivity_ activity;

  CategoryDeviceListSecondClickListener(CategoryDeviceListActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onVersionClicked();
  }
}
