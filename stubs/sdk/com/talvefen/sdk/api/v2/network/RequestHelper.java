// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): sends every request over
// HTTP to the cloud (stubs/PROTOCOL.md): POST form to urlMap.get(code) on a background thread, the
// answer handed to the FetchDataCallback on the main looper.
package com.talvefen.sdk.api.v2.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.sdk.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestHelper {

    public static String DOMAIN = Configuration.CLOUD;
    public static String DOMAIN_SUPERAPP = DOMAIN + "/superapp";

    /** Request code → URL; the app's request helpers add theirs in their static blocks. */
    public static final Map<Integer, String> urlMap = new ConcurrentHashMap<>();

    // The SDK's own request codes.
    public static final int CHECK_THIRD_PARTY = 2001;
    public static final int THIRD_BOUND = 2002;
    public static final int THIRD_REGISTER = 2003;
    public static final int THIRD_UNBIND = 2004;
    public static final int THIRD_PARTY_LIST = 2006;
    public static final int LOGIN = 2101;
    public static final int UPLOAD_AVATAR = 2102;
    public static final int REGISTER_MOBILE = 2103;
    public static final int CHANGE_PASSWD = 2104;
    public static final int CHANGE_BASIC_INFO = 2105;
    public static final int USER_INFO = 2106;
    public static final int RESET_PWD_BY_EMAIL = 2111;
    public static final int RESET_PWD_BY_MOBILE = 2112;
    public static final int DEVICE_LIST = 2201;
    public static final int ADD_DEVICE = 2202;
    public static final int EDIT_DEVICE = 2203;
    public static final int REMOVE_DEVICE = 2204;
    public static final int DEVICE_STATUS = 2206;
    public static final int CONTROL_SENSOR = 2207;
    public static final int APP_UPDATE = 2601;
    public static final int ADD_SUGGESTION = 2602;
    public static final int PLUGIN_UPDATE = 2603;
    public static final int USER_AGREEMENT = 2604;
    public static final int MOBILE_VERIFY_CODE = 2701;
    public static final int SCENE_DEVICE_ADD = 3100;
    public static final int BARCODE_DEVICE_INFO = 3211;
    /** The app's own plugin-update code; its answer is handed on whole, like PLUGIN_UPDATE's. */
    static final int APP_PLUGIN_UPDATE = 3103;

    static final String NETWORK_FAILURE = "{\"result_code\":-1,\"result_message\":\"网络连接失败\"}";

    static {
        int[] codes = {CHECK_THIRD_PARTY, THIRD_BOUND, THIRD_REGISTER, THIRD_UNBIND, THIRD_PARTY_LIST,
                REGISTER_MOBILE, CHANGE_PASSWD, CHANGE_BASIC_INFO, USER_INFO, RESET_PWD_BY_EMAIL,
                RESET_PWD_BY_MOBILE, DEVICE_LIST, ADD_DEVICE, EDIT_DEVICE, REMOVE_DEVICE, DEVICE_STATUS,
                ADD_SUGGESTION, USER_AGREEMENT, MOBILE_VERIFY_CODE, SCENE_DEVICE_ADD,
                BARCODE_DEVICE_INFO};
        for (int code : codes) {
            urlMap.put(code, DOMAIN + "/sdk/" + code);
        }
        urlMap.put(LOGIN, DOMAIN + "/sdk/login");
        urlMap.put(UPLOAD_AVATAR, DOMAIN + "/sdk/avatar");
        urlMap.put(CONTROL_SENSOR, DOMAIN + "/sdk/control");
        urlMap.put(APP_UPDATE, DOMAIN + "/sdk/app_update");
        urlMap.put(PLUGIN_UPDATE, DOMAIN + "/sdk/plugin_update");
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "talvefen-sdk-request");
        t.setDaemon(true);
        return t;
    });

    private static Handler mainHandler;
    private static RequestHelper instance;

    protected Context mContext;

    public RequestHelper(Context context) {
        mContext = context;
    }

    public static synchronized RequestHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RequestHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Posts params (plus token, app_key, company_id) to urlMap.get(requestCode). method is always
     * 1 (POST); tag and extra are unused.
     */
    public void sendRequest(int method, final int requestCode, Object tag, TreeMap<String, String> params,
                            Object extra, final FetchDataCallback callback) {
        final String url = urlMap.get(requestCode);
        final TreeMap<String, String> form = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.put(e.getKey(), e.getValue());
                }
            }
        }
        String token = Configuration.getToken(mContext);
        form.put("token", token == null ? "" : token);
        form.put("app_key", Configuration.getAppKey() == null ? "" : Configuration.getAppKey());
        form.put("company_id", Configuration.getCompanyId(mContext));
        LogUtil.d("request " + requestCode + " " + url + " " + form);
        EXECUTOR.execute(() -> {
            String body = null;
            Exception error = null;
            try {
                body = post(url, form);
            } catch (Exception e) {
                error = e;
            }
            final String answer = body;
            final Exception cause = error;
            mainHandler().post(() -> deliver(requestCode, answer, cause, callback));
        });
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static void deliver(int requestCode, String body, Exception cause, FetchDataCallback callback) {
        LogUtil.d("answer " + requestCode + " " + body);
        if (callback == null) {
            return;
        }
        JSONObject envelope = null;
        if (body != null) {
            try {
                Object o = JSON.parse(body, Feature.OrderedField);
                envelope = o instanceof JSONObject ? (JSONObject) o : null;
            } catch (RuntimeException e) {
                cause = e;
            }
        }
        if (envelope == null) {
            callback.OnFetchDataFailed(requestCode, new VolleyError("no answer from the cloud", cause), NETWORK_FAILURE);
            return;
        }
        int resultCode = envelope.getIntValue("result_code");
        if (resultCode != 0) {
            callback.OnFetchDataFailed(requestCode, new VolleyError(envelope.getString("result_message")), body);
        } else if (requestCode == PLUGIN_UPDATE || requestCode == APP_PLUGIN_UPDATE) {
            callback.OnFetchDataSuccess(requestCode, 0, body);
        } else {
            Object data = envelope.get("result_data");
            String payload = data == null ? "{}" : data instanceof String ? (String) data : JSON.toJSONString(data);
            callback.OnFetchDataSuccess(requestCode, 0, payload);
        }
    }

    private static String post(String url, Map<String, String> form) throws IOException {
        if (url == null) {
            throw new IOException("no URL for this request code");
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        byte[] out = sb.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(out.length);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(out);
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) != -1) {
                    buf.write(b, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    public void getSmartPluginUpdate(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, PLUGIN_UPDATE, null, params, null, callback);
    }

    public void sceneDeviceAdd(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, SCENE_DEVICE_ADD, null, params, null, callback);
    }

    public void getDeviceList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, DEVICE_LIST, null, params, null, callback);
    }

    public void checkThirdParty(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, CHECK_THIRD_PARTY, null, params, null, callback);
    }

    public void getUserAgreement(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, USER_AGREEMENT, null, params, null, callback);
    }

    public void thirdBoundForTalvefen(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, THIRD_BOUND, null, params, null, callback);
    }

    public void thirdRegisterForTalvefen(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, THIRD_REGISTER, null, params, null, callback);
    }

    public void unbindThirdParty(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, THIRD_UNBIND, null, params, null, callback);
    }

    public void get3PList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, THIRD_PARTY_LIST, null, params, null, callback);
    }
}
