// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): asks a device to act or
// report (2207); the device answers through a push.
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

import com.talvefen.sdk.api.v2.base.BaseHelper;
import com.talvefen.sdk.api.v2.network.RequestHelper;

import java.util.TreeMap;

public class SensorAgent extends BaseHelper {

    public SensorAgent(Context context) {
        super(context);
    }

    public void controlSensor(String deviceId, int optionCode, String sensorId, String value) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", deviceId);
        params.put("option_code", String.valueOf(optionCode));
        params.put("sensor_id", sensorId);
        params.put("value", value);
        send(RequestHelper.CONTROL_SENSOR, params);
    }
}
