// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): steps of device provisioning.
package com.talvefen.sdk.interfaces;

/**
 * TalvefenConfigDeviceTask reports here on the main thread, in this order as provisioning proceeds,
 * ending with onTCPConfigSuccess("deviceId,deviceKey") or onTCPConfigFail().
 */
public interface ConfigDeviceCallback {

    void onConnectWIFISSID(String ssid);

    void onConnectAPSuccess();

    void onPingDeviceSuccess();

    void onTCPConnectSuccess();

    void onTCPConfigSuccess(String result);

    void onTCPConfigFail();
}
