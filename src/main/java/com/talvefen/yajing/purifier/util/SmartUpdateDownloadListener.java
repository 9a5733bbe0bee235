/*
 * Handles the download in the same way as the first-install listener, but for an update of an
 * installed plugin. It reaches PluginUpdater through the SmartUpdateCallback that started the
 * download.
 */
package com.talvefen.yajing.purifier.util;

import com.plugin.core.manager.PluginManagerHelper;
import com.talvefen.sdk.update.UpdateTask;

class SmartUpdateDownloadListener implements UpdateTask.UpdateListener {
    final SmartUpdateCallback parent;

    SmartUpdateDownloadListener(SmartUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onCancel() {
        parent.updater.reportResult();
    }

    @Override
    public void onComplete(String filePath) {

        try {

            // Code 0 means the plugin was installed and is reported as up to date. Any other code,
            // a cancel, an error or an exception goes to reportResult, which reports success
            // whenever the plugin is still installed.
            int code = PluginManagerHelper.installPlugin(filePath);

            if (code != 0) {
                parent.updater.reportResult();
            } else {
                parent.updater.reportUpToDate();
            }

        } catch (Exception e) {
            e.printStackTrace();
            parent.updater.reportResult();
        }
    }

    @Override
    public void onError() {
        parent.updater.reportResult();
    }
}
