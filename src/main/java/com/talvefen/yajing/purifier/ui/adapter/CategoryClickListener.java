/*
 * Click handler for a category row. It reports its captured position to the adapter's onItemClick,
 * and does nothing when no listener is set.
 */
package com.talvefen.yajing.purifier.ui.adapter;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
