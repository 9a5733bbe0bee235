/*
 * Click handler for a whole address row. It passes its captured position to onItemClick, but only
 * if the adapter has a listener.
 */
package com.talvefen.yajing.purifier.ui.adapter;

import android.view.View;

class AddressItemClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final int position;

    AddressItemClickListener(AddressAdapter adapter, int position) {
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
