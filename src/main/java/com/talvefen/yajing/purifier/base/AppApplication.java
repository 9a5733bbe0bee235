/*
 * Application subclass that starts the plugin loader in the main process as soon as the base
 * context is attached. In onCreate it then sets up the share SDK and configures the platform SDK,
 * loads and refreshes the cached user info, and sends a keep-alive broadcast.
 */
package com.talvefen.yajing.purifier.base;

import android.content.Context;
import android.content.Intent;

import com.plugin.core.PluginApplication;
import com.plugin.core.PluginLoader;
import com.talvefen.sdk.cache.data.v2.UserInfoCache;
import com.talvefen.sdk.config.BuildConfig;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.AppBuildConfig;
import com.talvefen.yajing.purifier.util.PluginUtil;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppApplication extends PluginApplication {

    UserInfoCache userInfoCache;

    public AppApplication() {
        // Runs in the constructor, before attachBaseContext and onCreate, so the WeChat platform
        // keys are set before any other setup.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initUmengShare();

        configureSdk();

        initUserCache();

        sendKeepAliveBroadcast();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Loader setup is limited to the main process; other processes of this application skip
        // it.
        if (PluginUtil.isMainProcess(base)) {
            PluginLoader.initLoader(this);
        }
    }

    @Override
    public Context getBaseContext() {
        // Every getBaseContext call, including those made by the framework, goes through the
        // loader's wrapper.
        return PluginLoader.fixBaseContextForReceiver(super.getBaseContext());
    }

    private void initUserCache() {
        LogUtil.d("===============");
        // Keeping the cache in a field holds a reference to it for the application's lifetime.
        userInfoCache = UserInfoCache.getCache(this);
        userInfoCache.refreshCache();
    }

    private void sendKeepAliveBroadcast() {
        sendBroadcast(new Intent("com.talvefen.sdk.push.keepalive"));
    }

    private void configureSdk() {

        BuildConfig.API_DEBUG = AppBuildConfig.DEBUG;
        // LOG_DEBUG is forced on whatever the build type, while API_DEBUG follows
        // AppBuildConfig.DEBUG.
        BuildConfig.LOG_DEBUG = true;
        BuildConfig.MQTT_SSL = true;
        BuildConfig.LOG_WRITE = false;
        BuildConfig.API_DEBUG_PRE = AppBuildConfig.USE_TEST_SERVER;

        Configuration.setContext(this);
        Configuration.setAppKey("YOUR_APP_KEY");
        Configuration.setAppSecret("YOUR_APP_SECRET");

        // Runs last in configureSdk, and its exceptions are caught inside it, so a reflection
        // failure cannot undo the SDK settings above.
        disableHiddenApiWarning();
    }

    private void initUmengShare() {
        UMShareAPI.get(this);
        com.umeng.commonsdk.UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1,
                "");
        com.umeng.commonsdk.UMConfigure.setLogEnabled(true);
    }

    /**
     * Uses reflection to keep the system from showing its hidden API warning.
     */
    private void disableHiddenApiWarning() {

        try {
            // Only looks up this constructor and makes it accessible; the result is neither kept
            // nor called.
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(new Class[]{String.class});
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver. Setting
            // mHiddenApiWarningShown on the returned instance marks the warning as already shown.
            Object ins = declaredMethod.invoke(null);
            Field filed = cls.getDeclaredField("mHiddenApiWarningShown");
            filed.setAccessible(true);
            filed.setBoolean(ins, true);
        } catch (Exception e) {
            // Each block has its own catch, so a failure in the first does not stop the second
            // from running.
            e.printStackTrace();
        }
    }
}
