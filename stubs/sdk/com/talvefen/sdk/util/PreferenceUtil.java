// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the SDK's SharedPreferences
// (the saved Account, the token, flags and strings the app keeps).
package com.talvefen.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.bean.Account;

public class PreferenceUtil {

    private static final String PREFS = "talvefen_sdk_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved account; one with no fields set when none is saved. */
    public static Account getAccount(Context context) {
        String s = prefs(context).getString("account", null);
        Account account = s == null ? null : JSON.parseObject(s, Account.class);
        return account == null ? new Account() : account;
    }

    public static void saveAccount(Context context, Account account) {
        prefs(context).edit().putString("account", account == null ? null : JSON.toJSONString(account)).apply();
    }

    /** True until the key is saved as false (unread messages, first-visit tips). */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
    }
}
