/*
 * Download listener for a plugin file that installs the file when the download completes. A
 * cancel, an error, an install result other than 0, or an exception during install each lead to
 * showInitFailedIfNotInstalled on the YaJingBaseActivity. Progress is only logged.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.plugin.core.manager.PluginManagerHelper;
import com.talvefen.sdk.update.UpdateTask;
import com.talvefen.sdk.util.LogUtil;

class YaJingDownloadListener implements UpdateTask.UpdateListener {
    final YaJingBaseActivity activity;

    YaJingDownloadListener(YaJingBaseActivity yajingbaseactivity) {
        activity = yajingbaseactivity;
    }

    @Override
    public void onCancel() {
        activity.showInitFailedIfNotInstalled();
    }

    @Override
    public void onComplete(String s) {
        try {
            if(PluginManagerHelper.installPlugin(s) != 0)
                activity.showInitFailedIfNotInstalled();
            // A result of 0 ends the method here, so the failure call below runs only after an
            // exception.
            return;
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        activity.showInitFailedIfNotInstalled();
    }

    @Override
    public void onError() {
        activity.showInitFailedIfNotInstalled();
    }

    @Override
    public void onProgress(int i) {
        LogUtil.d((new StringBuilder("Download progress:")).append(i).toString());
    }
}
