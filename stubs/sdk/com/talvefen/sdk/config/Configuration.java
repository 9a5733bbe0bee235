// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): context, app key, token,
// company id, and the address of the cloud (system property talvefen.cloud, loopback by default).
package com.talvefen.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

public class Configuration {

    public static final String CLOUD = System.getProperty("talvefen.cloud", "http://127.0.0.1:18080");

    static final String PREFS = "talvefen_sdk_config";
    static final String COMPANY_ID = "1055";

    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static String token;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    /** Keeps the token for this process and in the preferences for later starts; null logs out. */
    public static void setToken(String t) {
        token = t;
        if (context != null) {
            prefs(context).edit().putString("token", t).apply();
        }
    }

    public static String getToken() {
        if (token == null && context != null) {
            token = prefs(context).getString("token", null);
        }
        return token;
    }

    public static String getToken(Context c) {
        if (token == null && c != null) {
            token = prefs(c).getString("token", null);
        }
        return token;
    }

    public static String getCompanyId(Context c) {
        return COMPANY_ID;
    }

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
