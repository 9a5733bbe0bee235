// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): binding, renaming,
// unbinding and reading the user's devices.
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

import com.talvefen.sdk.api.v2.base.BaseHelper;
import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.sdk.api.v2.network.RequestHelper;

import java.util.TreeMap;

public class DeviceAgent extends BaseHelper {

    public DeviceAgent(Context context) {
        super(context);
    }

    private static TreeMap<String, String> params(Device device) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", device.getId());
        params.put("device_key", device.getKey());
        params.put("type", device.getType());
        params.put("model", device.getModel());
        params.put("hardware_version", device.getHardware_version());
        params.put("product_id", device.getProduct_id());
        params.put("title", device.getTitle());
        return params;
    }

    public void addDevice(Device device) {
        send(RequestHelper.ADD_DEVICE, params(device));
    }

    public void editDevice(Device device) {
        send(RequestHelper.EDIT_DEVICE, params(device));
    }

    public void removeDevice(String deviceId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", deviceId);
        send(RequestHelper.REMOVE_DEVICE, params);
    }

    /** Answers 2206 with {s00: status}. */
    public void getDeviceStatus(String deviceId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", deviceId);
        send(RequestHelper.DEVICE_STATUS, params);
    }

    /** Answers 3211 with {mac: …} for a GPRS device's bar code. */
    public void getBarcodeDeviceInfo(String barCode) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("bar_code", barCode);
        send(RequestHelper.BARCODE_DEVICE_INFO, params);
    }
}
