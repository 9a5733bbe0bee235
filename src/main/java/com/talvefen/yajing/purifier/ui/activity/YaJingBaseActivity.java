/*
 * Prepares startup services, checks for app and plugin updates, then leaves for an advertisement
 * screen or the plugin's main screen. onCreate builds the agents and device description before
 * forcing default resource settings. checkUpdate must run first, because proceed and
 * proceedAfterPluginCheck both branch on the showAdvertisement flag it stores. Plugin work
 * installs from assets, downloads a missing plugin, or asks the server about updates for the
 * plugin id in smartDevice.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.plugin.core.PluginLoader;
import com.plugin.core.manager.PluginManagerHelper;
import com.plugin.util.FileUtil;
import com.talvefen.sdk.api.v2.agent.UpdateAgent;
import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.YunwaAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

import org.androidannotations.annotations.UiThread;

@org.androidannotations.annotations.WindowFeature({1})
@org.androidannotations.annotations.EActivity
public class YaJingBaseActivity extends Activity {
    UpdateAgent updateAgent;

    SmartDevice smartDevice;

    YunwaAgent yunwaAgent;

    // False until checkUpdate(true) runs; while false, proceed opens the main plugin and
    // proceedAfterPluginCheck only checks installation.
    private boolean showAdvertisement = false;

    // Lets code elsewhere in the package run the private checkPluginUpdate, and the next method
    // proceedAfterPluginCheck, on a given activity.
    static void accessCheckPluginUpdate(YaJingBaseActivity activity) {
        activity.checkPluginUpdate();
    }

    static void accessProceedAfterPluginCheck(YaJingBaseActivity activity) {
        activity.proceedAfterPluginCheck();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Services exist before anything else, so subclasses can use the agents once
        // super.onCreate returns.
        initServices();

        // Reset the resource configuration to the defaults
        Resources res = super.getResources();
        // A default Configuration has a font scale of 1, so applying it keeps this activity's text
        // at base size whatever the system font setting.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public void initServices(){
        yunwaAgent = new YunwaAgent(this);
        smartDevice = new SmartDevice("1055", "0");
        updateAgent = new UpdateAgent(getApplicationContext());
    }

    public void checkUpdate(boolean showAdvertisement) {
        // Stored before the asynchronous check starts, so later launch decisions see the caller's
        // choice.
        this.showAdvertisement = showAdvertisement;
        updateAgent.checkAppUpdate(new YaJingUpdateListener(this));
    }

    /**
     * 判断插件
     */
    private void checkPluginUpdate() {
        if (!PluginLoader.isInstalled(smartDevice.getPlugin_id())) {
            updatePlugin(smartDevice.getPlugin_id());
            return;
        }

        LogUtil.d("Plugin-------->check plugin  Update");

        // TreeMap keeps parameters sorted by key, so os is iterated before plugin_id.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("plugin_id", smartDevice.getPlugin_id());
        params.put("os", "android");

        RequestHelper.getInstance(YaJingBaseActivity.this).getSmartPluginUpdate(params, new YaJingPluginFetchCallback(YaJingBaseActivity.this));
    }
    /**
     * 安装Assets目录下的插件apk
     */
    private void installPluginFromAssets(String assetsPluginApk) {
        try {
            InputStream in = getAssets().open(assetsPluginApk);
            // The copy goes into the cache directory under the asset's own name, for example asset
            // p.apk becomes <cacheDir>/p.apk.
            String apkPath = getCacheDir().getAbsolutePath() + "/" + assetsPluginApk;
            //先复制插件apk到内置存储里面
            if(FileUtil.copyFile(in, apkPath)){
                PluginManagerHelper.installPlugin(apkPath);
            }else{//如果复制插件apk到内置存储失败了
                // A failed copy, like an IOException below, still moves startup on through
                // proceedAfterPluginCheck.
                proceedAfterPluginCheck();
            }
        } catch (IOException e) {
            e.printStackTrace();
            proceedAfterPluginCheck();
        }
    }

    private void updatePlugin(String fp){
        updateAgent.pluginUpdate(fp, new YaJingDownloadListener(YaJingBaseActivity.this));
    }

    @UiThread(delay = 2000L)
    void delayedLaunchMain(){
        launchMainAndFinish();
    }

    @UiThread(delay = 0L)
    void startAdvertisementAndFinish(){
        AdvertisementActivity_.intentBuilder(YaJingBaseActivity.this).start();
        overridePendingTransition(R.anim.activity_push_right_in,R.anim.activity_push_left_out);
        finish();
    }

    void proceed(){
        if (showAdvertisement) {
            startAdvertisementAndFinish();
        } else {
            launchMainAndFinish();
        }
    }

    // overridePendingTransition directly after starting the next screen makes the slide apply to
    // that switch; finish drops this screen from the back stack.
    public void launchMainAndFinish() {
        startMainPlugin();
        overridePendingTransition(R.anim.activity_push_right_in,R.anim.activity_push_left_out);
        finish();
    }

    public void startMainPlugin() {
        // Reached by an implicit action, so if no installed component declares it, startActivity
        // throws ActivityNotFoundException.
        startActivityByAction("com.talvefen.p_1055_0.main");
    }

    public void startActivityByAction(String action) {
        startActivity(new Intent(action));
    }

    /**
     * 插件检查更新后的处理方式
     */
    private void proceedAfterPluginCheck() {
        // Unlike proceed, this branch launches nothing when there is no advertisement.
        if (showAdvertisement) {
            startAdvertisementAndFinish();
        } else {
            showInitFailedIfNotInstalled();
        }
    }

    /**
     * 显示APP初始化失败，如果插件没安装上的话
     */
    public void showInitFailedIfNotInstalled() {
        // Installation is checked at call time, so a plugin installed earlier shows no message.
        if (!PluginLoader.isInstalled(smartDevice.getPlugin_id())) {
            ToastUtil.showMessage(this, R.string.app_init_failed);
        }
    }
}
