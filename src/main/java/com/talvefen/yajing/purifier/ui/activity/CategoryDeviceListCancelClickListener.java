/*
 * Another click route into the category device list activity: each click calls
 * onRightButtonClicked with the clicked view as its argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class CategoryDeviceListCancelClickListener implements View.OnClickListener {
  final CategoryDeviceListActivity_ activity;

  CategoryDeviceListCancelClickListener(CategoryDeviceListActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onRightButtonClicked(view);
  }
}
