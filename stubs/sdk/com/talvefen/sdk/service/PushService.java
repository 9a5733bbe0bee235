// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the push service that polls the cloud.
package com.talvefen.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.bean.ADPushData;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Bound with the action com.talvefen.sdk.push.listen. While it runs and a user is logged in it
 * polls POST DOMAIN/sdk/push with the token about every second (stubs/PROTOCOL.md, "Pushes") and
 * hands each push to every registered callback on the polling thread, as binder calls would arrive:
 * "push" to onPush, "message" to onMessage, "ad" to onAdPush and as the broadcast
 * com.talvefen.sdk.push.msg with the ADPushData in the extra "msg". An ad push's msg_id is saved as
 * unread (PreferenceUtil boolean true) first.
 */
public class PushService extends Service {

    private static final String ACTION_MSG = "com.talvefen.sdk.push.msg";

    /** Callbacks added under a key (removeCallback drops them). */
    private final Map<String, IPushCallback> keyedCallbacks = new ConcurrentHashMap<String, IPushCallback>();
    /** Callbacks from regCallback: held weakly, since their activities never unregister them. */
    private final Set<IPushCallback> regCallbacks = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<IPushCallback, Boolean>()));

    private ScheduledExecutorService poller;
    private boolean failing;

    private final IPushService.Stub binder = new IPushService.Stub() {
        @Override
        public void regCallback(IPushCallback callback) throws RemoteException {
            if (callback != null) {
                regCallbacks.add(callback);
                callback.onConnected();
            }
        }

        @Override
        public void addCallback(String key, IPushCallback callback) throws RemoteException {
            if (key != null && callback != null) {
                keyedCallbacks.put(key, callback);
                callback.onConnected();
            }
        }

        @Override
        public void removeCallback(String key) throws RemoteException {
            if (key != null) {
                keyedCallbacks.remove(key);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        poller = Executors.newSingleThreadScheduledExecutor();
        poller.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                poll();
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        poller.shutdownNow();
        for (IPushCallback callback : callbacks()) {
            try {
                callback.onClose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        keyedCallbacks.clear();
        regCallbacks.clear();
        super.onDestroy();
    }

    private List<IPushCallback> callbacks() {
        List<IPushCallback> all = new ArrayList<IPushCallback>(keyedCallbacks.values());
        synchronized (regCallbacks) {
            all.addAll(regCallbacks);
        }
        return all;
    }

    /** One request to the cloud's push queue; every push taken off it goes to the callbacks. */
    void poll() {
        String token = Configuration.getToken(this);
        if (token == null || token.length() == 0) {
            return;
        }
        JSONArray pushes;
        try {
            JSONObject envelope = JSON.parseObject(post(RequestHelper.DOMAIN + "/sdk/push", token));
            if (envelope.getIntValue("result_code") != 0) {
                return;
            }
            pushes = envelope.getJSONArray("result_data");
            failing = false;
        } catch (Exception e) {
            if (!failing) {
                failing = true;
                for (IPushCallback callback : callbacks()) {
                    try {
                        callback.onError();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return;
        }
        if (pushes == null) {
            return;
        }
        for (int i = 0; i < pushes.size(); i++) {
            JSONObject push = pushes.getJSONObject(i);
            String type = push.getString("type");
            if ("ad".equals(type)) {
                ADPushData ad = push.getObject("data", ADPushData.class);
                // A received message is unread (true) until the app marks it read (false).
                PreferenceUtil.saveBoolean(this, ad.getMsg_id(), true);
                Intent broadcast = new Intent(ACTION_MSG);
                broadcast.setPackage(getPackageName());
                broadcast.putExtra("msg", ad);
                sendBroadcast(broadcast);
                deliver(type, null, ad);
            } else {
                deliver(type, push.getString("data"), null);
            }
        }
    }

    private void deliver(String type, String data, ADPushData ad) {
        for (IPushCallback callback : callbacks()) {
            try {
                if ("push".equals(type)) {
                    callback.onPush(data);
                } else if ("message".equals(type)) {
                    callback.onMessage(data);
                } else if ("ad".equals(type)) {
                    callback.onAdPush(ad);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String post(String address, String token) throws Exception {
        String body = "token=" + URLEncoder.encode(token, "UTF-8")
                + "&app_key=" + URLEncoder.encode(Configuration.getAppKey() == null ? "" : Configuration.getAppKey(), "UTF-8")
                + "&company_id=" + URLEncoder.encode(Configuration.getCompanyId(this), "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
