/*
 * Brings a plugin up to date and reports success or failure through a callback. A plugin that is
 * not installed goes straight to a download through UpdateAgent. An installed one first asks the
 * server for update information; SmartUpdateCallback handles the answer and may start a download
 * of its own. Each path ends in reportResult or reportUpToDate, and both clear the stored plugin
 * id and callback.
 */
package com.talvefen.yajing.purifier.util;

import android.content.Context;

import com.plugin.core.PluginLoader;
import com.talvefen.sdk.api.v2.agent.UpdateAgent;
import com.talvefen.yajing.purifier.network.PurifierRequestHelper;

import java.util.TreeMap;

public class PluginUpdater {

    public static interface UpdateCallback {
        public void onSuccess();

        public void onFailure();
    }

    private String pluginId;
    private UpdateCallback callback;
    Context context;
    private UpdateAgent updateAgent;
    private static PluginUpdater instance;

    private PluginUpdater(Context context) {
        this.context = context;
        this.updateAgent = new UpdateAgent(context);
    }

    /**
     * The first context passed is kept for the life of the process; later contexts are ignored.
     */
    public static PluginUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new PluginUpdater(context);
        }
        return instance;
    }

    /**
     * 检查智能插件更新，若插件未安装，则安装
     */
    public synchronized void checkUpdate(String pluginId, UpdateCallback callback) {
        this.pluginId = pluginId;
        this.callback = callback;
        if (!PluginLoader.isInstalled(pluginId)) {
            downloadPlugin(pluginId);
            return;
        }
        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String, String> smartMap = new TreeMap<String, String>();
        smartMap.put("plugin_id", pluginId);
        smartMap.put("os","android");
        PurifierRequestHelper.getInstance(context).getSmartPluginUpdate(smartMap,
                // 获取智能插件更新信息回调
                new SmartUpdateCallback(this, pluginId));
    }

    private void downloadPlugin(String pluginId) {
        updateAgent.pluginUpdate(pluginId, new PluginUpdateDownloadListener(this));
    }

    /**
     * Judges the outcome by whether the plugin is installed now, not by which step failed, so a
     * failed update of an already installed plugin still reaches onSuccess.
     */
    final void reportResult() {
        if (PluginLoader.isInstalled(pluginId)) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
        reset();
    }

    final void reportUpToDate() {
        if (callback != null) {
            callback.onSuccess();
        }
        reset();
    }

    private void reset() {
        this.callback = null;
        this.pluginId = null;
    }
}
