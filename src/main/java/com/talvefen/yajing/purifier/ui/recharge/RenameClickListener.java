/*
 * Checks the name typed into the rename dialog, then either sends an edit request through
 * deviceAgent for the stored device id and type or shows a toast giving the reason for refusal.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.yajing.purifier.R;

class RenameClickListener implements DialogInterface.OnClickListener {
    final DeviceListFragment fragment;
    final EditText nameInput;
    final String deviceId;
    final String deviceType;

    RenameClickListener(DeviceListFragment fragment, EditText nameInput, String deviceId, String deviceType) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String content = nameInput.getText().toString();
        // Accepts 1 to 17 characters. A valid title is sent with the device id and type, and
        // success comes back as 2203.
        if (!TextUtils.isEmpty(content) && content.length() > 0 && content.length() <= 17) {
            Device device = new Device(deviceId, deviceType);
            device.setTitle(content);
            fragment.deviceAgent.editDevice(device);
        } else if (TextUtils.isEmpty(content)) {
            fragment.showToast(fragment.getString(R.string.dialog_input_name_can_not_be_null));
        } else if (content.length() < 0 || content.length() > 17) {
            fragment.showToast(fragment.getString(R.string.dialog_input_name_length_1_to_17));
        }
    }
}
