/*
 * Turns a list item click into a call to onCategoryClick on the category device list activity with
 * the item's adapter position; the parent, view and row id are dropped.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class CategoryDeviceListItemClickListener implements AdapterView.OnItemClickListener {
  final CategoryDeviceListActivity_ activity;

  CategoryDeviceListItemClickListener(CategoryDeviceListActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onCategoryClick(position);
  }
}
