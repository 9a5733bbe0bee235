/*
 * Click handler that ignores the clicked view and calls onLeftButtonClicked on the category
 * activity it was built with.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class CategoryActivityClickListener implements View.OnClickListener {
  final CategoryActivity_ activity;

  CategoryActivityClickListener(CategoryActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onLeftButtonClicked();
  }
}
