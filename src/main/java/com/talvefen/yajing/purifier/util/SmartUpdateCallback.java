/*
 * Handles the server's update information for an installed plugin. It compares the offered version
 * with the installed one and either starts a download through UpdateTask or reports straight back
 * to PluginUpdater. Only the response body decides the outcome; reqId and rspcode are not read.
 */
package com.talvefen.yajing.purifier.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.plugin.core.manager.PluginManagerHelper;
import com.talvefen.sdk.api.v2.bean.UpdateResponse;
import com.talvefen.sdk.update.UpdateTask;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SmartUpdateCallback implements FetchDataCallback {
    final PluginUpdater updater;
    final String pluginId;

    SmartUpdateCallback(PluginUpdater updater, String pluginId) {
        this.updater = updater;
        this.pluginId = pluginId;
    }

    @Override
    public void OnFetchDataSuccess(int reqId, int rspcode, String result_data) {
        try {
            JSONObject returnResult = new JSONObject(result_data);
            // The body is a JSON object whose result_data field holds the update details as a
            // nested JSON string, which is parsed a second time with fastjson.
            String resultContent = returnResult.optString("result_data");
            // 获取智能插件更新信息成功
            UpdateResponse response = JSON.parseObject(resultContent, UpdateResponse.class);
            LogUtil.d("===========response.getVersion_code()=" + response.getVersion_code());
            LogUtil.d("===========getPlugin_id()).getVersion()=" + PluginManagerHelper.getPluginDescriptorByPluginId(pluginId).getVersion());
            // Only a strictly higher server version triggers a download: 5 against an installed 4
            // downloads, while 4 against 4 reports up to date. An update with no URL goes to
            // reportResult, which still reports success because the plugin is installed.
            if (response.getVersion_code() > PluginManagerHelper.getPluginDescriptorByPluginId(pluginId).getVersion()) {
                if (!TextUtils.isEmpty(response.getUrl())) {
                    String url = response.getUrl();
                    UpdateTask task = new UpdateTask(updater.context, 3, new SmartUpdateDownloadListener(this));
                    task.execute(new String[]{url});
                } else {
                    updater.reportResult();
                }
            } else {
                updater.reportUpToDate();
            }
        } catch (JSONException e) {
            updater.reportResult();
        }
    }

    @Override
    public void OnFetchDataFailed(int reqId, Throwable error, String msg) {
        updater.reportResult();
    }
}
