// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the Wi-Fi provisioning task.
package com.talvefen.sdk.connect;

import android.content.Context;
import android.os.AsyncTask;

import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.device.TalvefenConnectDevice;
import com.talvefen.sdk.interfaces.ConfigDeviceCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * execute(deviceSsid, routerSsid, routerPassword, networkId) hands the router's credentials and the
 * user's token to the purifier over TCP (stubs/PROTOCOL.md, "Provisioning": the device is at the
 * system property talvefen.device) and reads back "deviceId,deviceKey" or FAIL. The callback hears
 * each step on the main thread, then onTCPConfigSuccess(result) or onTCPConfigFail(). The stand-in
 * purifier takes every task type and device kind the same way.
 */
public class TalvefenConfigDeviceTask extends AsyncTask<String, Integer, String> {

    private static final int STEP_WIFI = 0;
    private static final int STEP_AP = 1;
    private static final int STEP_PING = 2;
    private static final int STEP_TCP = 3;
    private static final int CONNECT_ATTEMPTS = 10;

    private final Context context;
    private final ConfigDeviceCallback callback;
    private String deviceSsid;
    private volatile Socket socket;

    TalvefenConfigDeviceTask(Context context, int taskType, TalvefenConnectDevice device, ConfigDeviceCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        ConnectWakeLock.acquireWakeLock(context);
    }

    @Override
    protected String doInBackground(String... params) {
        deviceSsid = params[0];
        String routerSsid = params[1];
        String routerPassword = params[2];
        String token = Configuration.getToken(context);

        publishProgress(STEP_WIFI);
        String address = System.getProperty("talvefen.device", "127.0.0.1:18081");
        int colon = address.lastIndexOf(':');
        String host = address.substring(0, colon);
        int port = Integer.parseInt(address.substring(colon + 1));
        publishProgress(STEP_AP);
        try {
            InetAddress device = InetAddress.getByName(host);
            publishProgress(STEP_PING);

            for (int attempt = 1; !isCancelled(); attempt++) {
                Socket s = new Socket();
                socket = s;
                try {
                    s.connect(new InetSocketAddress(device, port), 5000);
                    break;
                } catch (IOException e) {
                    s.close();
                    if (attempt >= CONNECT_ATTEMPTS) {
                        return null;
                    }
                    Thread.sleep(1000);
                }
            }
            if (isCancelled()) {
                return null;
            }
            publishProgress(STEP_TCP);

            Socket s = socket;
            s.setSoTimeout(60000);
            OutputStream out = s.getOutputStream();
            out.write((routerSsid + "\t" + routerPassword + "\t" + (token == null ? "" : token) + "\n").getBytes("UTF-8"));
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String line = in.readLine();
            return line == null ? null : line.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeSocket();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... steps) {
        switch (steps[0]) {
            case STEP_WIFI:
                callback.onConnectWIFISSID(deviceSsid);
                break;
            case STEP_AP:
                callback.onConnectAPSuccess();
                break;
            case STEP_PING:
                callback.onPingDeviceSuccess();
                break;
            case STEP_TCP:
                callback.onTCPConnectSuccess();
                break;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        ConnectWakeLock.releaseWakeLock();
        if (result != null && !result.equals("FAIL") && result.contains(",")) {
            callback.onTCPConfigSuccess(result);
        } else {
            callback.onTCPConfigFail();
        }
    }

    /** Stops the run: no further callbacks, the connection closed, the wake lock released. */
    public void finish() {
        cancel(true);
        closeSocket();
        ConnectWakeLock.releaseWakeLock();
    }

    private void closeSocket() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
