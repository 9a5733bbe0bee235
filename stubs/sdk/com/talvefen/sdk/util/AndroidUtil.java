// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): process, version, time,
// soft keyboard and push-service helpers.
package com.talvefen.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talvefen.sdk.service.PushService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AndroidUtil {

    public static final String SDK_VERSION = "2.0-standin";
    public static final String ACTION_PUSH_LISTEN = "com.talvefen.sdk.push.listen";

    public static String getCurProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    /** Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss" in GMT+8. */
    public static String getGMT8String(long millis) {
        return getTimeString(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** Milliseconds since the epoch in the given pattern, in GMT+8. */
    public static String getTimeString(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(millis));
    }

    /** The plugin of a product type, also the action that starts it: com.talvefen.p_<company>_<type>. */
    public static String getPluginId(String companyId, String type) {
        return "com.talvefen.p_" + companyId + "_" + type;
    }

    public static String getSDKBuildInfo() {
        return "SDK " + SDK_VERSION + "\n";
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void startPushService(Context context) {
        Intent intent = new Intent(context, PushService.class);
        intent.setAction(ACTION_PUSH_LISTEN);
        context.startService(intent);
    }

    public static void stopPushService(Context context) {
        context.stopService(new Intent(context, PushService.class));
    }

    /** The stand-in has no separate heartbeat: the push service keeps the link to the cloud. */
    public static void startForgroundHeartbeatService(Context context) {
        startPushService(context);
    }

    public static void stopForgroundHeartbeatService(Context context) {
        stopPushService(context);
    }
}
