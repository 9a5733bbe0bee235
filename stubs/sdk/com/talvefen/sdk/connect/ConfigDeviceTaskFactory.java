// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): makes provisioning tasks.
package com.talvefen.sdk.connect;

import android.content.Context;

import com.talvefen.sdk.device.TalvefenConnectDevice;
import com.talvefen.sdk.interfaces.ConfigDeviceCallback;

/**
 * A new provisioning task for each run (an AsyncTask runs once).
 */
public class ConfigDeviceTaskFactory {

    public static TalvefenConfigDeviceTask getTask(Context context, int taskType, TalvefenConnectDevice device,
                                                   ConfigDeviceCallback callback) {
        return new TalvefenConfigDeviceTask(context, taskType, device, callback);
    }
}
