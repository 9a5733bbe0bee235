/*
 * Broadcast receiver for the splash activity that calls proceed once an install broadcast names
 * the plugin id of the activity's smartDevice.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvefen.sdk.util.LogUtil;

class SplashPluginInstallReceiver extends BroadcastReceiver {
    final SplashActivity activity;

    SplashPluginInstallReceiver(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        try {
            String type = intent.getStringExtra("type");
            // With type "install" and no id extra, id.equals throws; the catch below prints the
            // stack trace and proceed is not called.
            String id = intent.getStringExtra("id");
            // continue only once the current device's plugin has been installed
            if ("install".equals(type) && id.equals(activity.smartDevice.getPlugin_id())) {
                LogUtil.d("插件" + intent.getStringExtra("id") + " " + intent.getStringExtra("type") + "完成");
                activity.proceed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
