// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): answer of a Wi-Fi scan.
package com.talvefen.sdk.interfaces;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * WifiScanAgent.startScan answers here on the main thread: every access point found, and those whose
 * SSID contains one of the asked prefixes; or an error code.
 */
public interface WifiScanResultCallback {

    void onSuccess(List<ScanResult> scanResults, List<ScanResult> matchingResults);

    void onFail(int errorCode);
}
