/*
 * Decides whether the device plugin needs an update, based on a fetched server response. The
 * response's result_data is parsed into an UpdateResponse, and its version_code is compared with
 * the installed plugin's version for activity.smartDevice's plugin id. A newer version with a
 * non-empty URL starts an UpdateTask download that PluginDownloadListener handles. A failed fetch,
 * a JSON parse error, an empty URL or a version that is not newer each call activity.proceed.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.plugin.core.manager.PluginManagerHelper;
import com.talvefen.sdk.api.v2.bean.UpdateResponse;
import com.talvefen.sdk.update.UpdateTask;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;

import org.json.JSONException;
import org.json.JSONObject;

class YaJingPluginFetchCallback implements FetchDataCallback {
    final YaJingBaseActivity activity;

    YaJingPluginFetchCallback(YaJingBaseActivity yajingbaseactivity) {
        activity = yajingbaseactivity;
    }

    @Override
    public void OnFetchDataFailed(int i, Throwable throwable, String s) {
	activity.proceed();
    }

    @Override
    public void OnFetchDataSuccess(int i, int j, String s) {
        try {
            UpdateResponse updateresponse = JSON.parseObject((new JSONObject(s)).optString("result_data"), UpdateResponse.class);
            LogUtil.d((new StringBuilder("plugin---response.getVersion_code()=")).append(updateresponse.getVersion_code()).toString());
            LogUtil.d((new StringBuilder("plugin---getPlugin_id()).getVersion()=")).append(PluginManagerHelper.getPluginDescriptorByPluginId(activity.smartDevice.getPlugin_id())
                    .getVersion()).toString());
            // Example: a server version_code of 5 against an installed version of 4 takes the
            // download branch, while 4 against 4 proceeds without downloading.
            if(updateresponse.getVersion_code() > PluginManagerHelper.getPluginDescriptorByPluginId(activity.smartDevice.getPlugin_id())
                    .getVersion()) {
                if(!TextUtils.isEmpty(updateresponse.getUrl()))
                    (new UpdateTask(activity.getApplicationContext(), 3, new PluginDownloadListener(this))).execute(new String[] {
                            updateresponse.getUrl()
                    });
                else
                    activity.proceed();
            } else {
                activity.proceed();
            }
        }catch (JSONException e) {
            e.printStackTrace();
	    activity.proceed();
        }
    }
}
