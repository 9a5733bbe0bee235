// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): scans for Wi-Fi access points.
package com.talvefen.sdk.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.talvefen.sdk.interfaces.WifiScanResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * startScan asks the WifiManager for a scan and answers the callback on the main thread when the
 * results arrive, or with the last known results if none arrive within a few seconds (the system
 * may throttle scans). A failure to read the results answers onFail.
 */
public class WifiScanAgent {

    private static final int ERROR_NO_WIFI = 1;
    private static final int ERROR_NO_PERMISSION = 2;
    private static final long SCAN_WAIT_MS = 3000;

    private static WifiScanAgent instance;

    private final Context context;
    private final WifiManager wifiManager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private WifiScanAgent(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiScanAgent getInstance(Context context) {
        if (instance == null) {
            instance = new WifiScanAgent(context);
        }
        return instance;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public void startScan(final String[] apPrefixes, final WifiScanResultCallback callback) {
        if (wifiManager == null) {
            callback.onFail(ERROR_NO_WIFI);
            return;
        }
        final BroadcastReceiver[] receiver = new BroadcastReceiver[1];
        final Runnable answer = new Runnable() {
            boolean done;

            @Override
            public void run() {
                if (done) {
                    return;
                }
                done = true;
                handler.removeCallbacks(this);
                try {
                    context.unregisterReceiver(receiver[0]);
                } catch (IllegalArgumentException e) {
                    // not registered
                }
                answer(apPrefixes, callback);
            }
        };
        receiver[0] = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                answer.run();
            }
        };
        context.registerReceiver(receiver[0], new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        try {
            wifiManager.startScan();
        } catch (SecurityException e) {
            // the last known results are answered below
        }
        handler.postDelayed(answer, SCAN_WAIT_MS);
    }

    private void answer(String[] apPrefixes, WifiScanResultCallback callback) {
        List<ScanResult> all;
        try {
            all = wifiManager.getScanResults();
        } catch (SecurityException e) {
            callback.onFail(ERROR_NO_PERMISSION);
            return;
        }
        if (all == null) {
            all = new ArrayList<ScanResult>();
        }
        List<ScanResult> matching = new ArrayList<ScanResult>();
        for (ScanResult result : all) {
            if (apPrefixes != null && result.SSID != null) {
                for (String prefix : apPrefixes) {
                    if (prefix != null && result.SSID.contains(prefix)) {
                        matching.add(result);
                        break;
                    }
                }
            }
        }
        callback.onSuccess(all, matching);
    }
}
