/*
 * Click handler for a device row. It passes its captured position to onItemClick only when the
 * adapter has a listener.
 */
package com.talvefen.yajing.purifier.ui.adapter;

import android.view.View;

class DeviceClickListener implements View.OnClickListener {
    final DeviceAdapter adapter;
    final int position;

    DeviceClickListener(DeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(position);

    }
}
