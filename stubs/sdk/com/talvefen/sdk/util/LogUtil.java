// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): debug logging, on while BuildConfig.LOG_DEBUG is set.
package com.talvefen.sdk.util;

import android.util.Log;

import com.talvefen.sdk.config.BuildConfig;

public class LogUtil {

    private static final String TAG = "TalvefenSDK";

    public static void d(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
