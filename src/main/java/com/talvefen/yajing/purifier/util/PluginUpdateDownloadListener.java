/*
 * Receives the outcome of a first-time plugin download started by PluginUpdater. It turns that
 * outcome into one of the updater's two report calls, which notify the stored callback and clear
 * its state.
 */
package com.talvefen.yajing.purifier.util;

import com.plugin.core.manager.PluginManagerHelper;
import com.talvefen.sdk.update.UpdateTask;

class PluginUpdateDownloadListener implements UpdateTask.UpdateListener {
    final PluginUpdater parent;

    PluginUpdateDownloadListener(PluginUpdater parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onCancel() {
        parent.reportResult();
    }

    @Override
    public void onComplete(String filePath) {

        try {

            // A zero code counts as a successful install and is reported as success directly. Any
            // other code, a cancel, an error or an exception goes to reportResult, which decides
            // by whether the plugin is installed afterwards.
            int code = PluginManagerHelper.installPlugin(filePath);

            if (code != 0) {
                parent.reportResult();
            } else {
                parent.reportUpToDate();
            }

        } catch (Exception e) {
            e.printStackTrace();
            parent.reportResult();
        }
    }

    @Override
    public void onError() {
        parent.reportResult();
    }
}
