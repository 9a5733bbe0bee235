/*
 * Long-click handler for a device row. It reports the position to onItemLongClick if a listener is
 * set, and always returns true, so the press is consumed and no click follows.
 */
package com.talvefen.yajing.purifier.ui.adapter;

import android.view.View;

class DeviceLongClickListener implements View.OnLongClickListener {
    final DeviceAdapter adapter;
    final int position;

    DeviceLongClickListener(DeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.listener != null)
            adapter.listener.onItemLongClick(position);
        return true;
    }
}
