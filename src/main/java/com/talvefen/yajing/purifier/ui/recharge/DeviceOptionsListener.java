/*
 * Acts on the long-press dialog choice for one list position: the positive button opens the rename
 * dialog, and the negative button sends a delete request and records the position so the 2204
 * reply removes that row.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.content.DialogInterface;

class DeviceOptionsListener implements DialogInterface.OnClickListener {

    final DeviceListFragment fragment;
    final int position;

    DeviceOptionsListener(DeviceListFragment f, int p) {
        fragment = f;
        position = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.showRenameDialog(fragment.devices.get(position).getDevice_id(), fragment.devices.get(position).getType());
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            fragment.deviceAgent.removeDevice(fragment.devices.get(position).getDevice_id());
            fragment.pendingPosition = position;
        }
    }
}
