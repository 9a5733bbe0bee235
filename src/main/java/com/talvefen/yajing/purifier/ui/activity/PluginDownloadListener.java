/*
 * Receives download events for a plugin file and installs the file once the download completes. A
 * cancel, an error, an install result other than 0, or an exception during install each call
 * showInitFailedIfNotInstalled on the activity, which is reached through the fetch callback that
 * created this listener.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.plugin.core.manager.PluginManagerHelper;
import com.talvefen.sdk.update.UpdateTask;
import com.talvefen.sdk.util.LogUtil;

class PluginDownloadListener implements UpdateTask.UpdateListener  {
    final YaJingPluginFetchCallback fetchCallback;

    PluginDownloadListener(YaJingPluginFetchCallback yajingpluginfetchcallback) {
        fetchCallback = yajingpluginfetchcallback;
    }

    @Override
    public void onCancel() {
        fetchCallback.activity.showInitFailedIfNotInstalled();
    }

    @Override
    public void onComplete(String s) {
        try {
            // installPlugin takes the downloaded file path, and any result other than 0 is treated
            // as a failed install.
            if(PluginManagerHelper.installPlugin(s) != 0)
                fetchCallback.activity.showInitFailedIfNotInstalled();
        }catch (Exception exception) {
            exception.printStackTrace();
            fetchCallback.activity.showInitFailedIfNotInstalled();
        }
    }

    @Override
    public void onError() {
        fetchCallback.activity.showInitFailedIfNotInstalled();
    }

    @Override
    public void onProgress(int i) {
        LogUtil.d((new StringBuilder("Download progress:")).append(i).toString());
    }
}
