// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): asks the cloud for an app
// update, and fetches a plugin (its URL from the cloud, then downloaded by UpdateTask).
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.base.BaseHelper;
import com.talvefen.sdk.api.v2.base.ToolAPIHelper;
import com.talvefen.sdk.api.v2.bean.UpdateResponse;
import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.update.UpdateTask;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.volley.FetchDataCallback;

import java.util.TreeMap;

public class UpdateAgent extends BaseHelper {

    public UpdateAgent(Context context) {
        super(context);
    }

    /** onUpdateReturned(0, response) when the cloud answers (url empty: no update), else (1, null). */
    public void checkAppUpdate(final ToolAPIHelper.TalvefenUpdateListener listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("package", mContext.getPackageName());
        params.put("version", AndroidUtil.getVersion(mContext));
        params.put("os", "android");
        RequestHelper.getInstance(mContext).sendRequest(1, RequestHelper.APP_UPDATE, null, params, null, new FetchDataCallback() {
            @Override
            public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
                listener.onUpdateReturned(0, JSON.parseObject(data, UpdateResponse.class));
            }

            @Override
            public void OnFetchDataFailed(int requestCode, Throwable error, String data) {
                listener.onUpdateReturned(1, null);
            }
        });
    }

    /** Downloads the plugin the cloud names for pluginId; the listener hears the download. */
    public void pluginUpdate(String pluginId, final UpdateTask.UpdateListener listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("plugin_id", pluginId);
        params.put("os", "android");
        RequestHelper.getInstance(mContext).sendRequest(1, RequestHelper.PLUGIN_UPDATE, null, params, null, new FetchDataCallback() {
            @Override
            public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
                JSONObject envelope = JSON.parseObject(data);
                UpdateResponse response = envelope.getObject("result_data", UpdateResponse.class);
                if (response == null || response.getUrl() == null || response.getUrl().isEmpty()) {
                    listener.onError();
                } else {
                    new UpdateTask(mContext, UpdateTask.MODE_PLUGIN, listener).execute(response.getUrl());
                }
            }

            @Override
            public void OnFetchDataFailed(int requestCode, Throwable error, String data) {
                listener.onError();
            }
        });
    }
}
