/*
 * Receives PluginUpdater's result for one device: on success it hides loading and launches that
 * device's plugin, and on failure it hides loading and shows an install-failure toast.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.util.PluginUpdater;

class InstallCallback implements PluginUpdater.UpdateCallback {
    final DeviceListFragment fragment;
    final SmartDevice device;

    InstallCallback(DeviceListFragment f, SmartDevice d) {
        fragment = f;
        device = d;
    }

    @Override
    public void onSuccess() {
        fragment.hideLoading();
        fragment.launchPlugin(device);
    }

    @Override
    public void onFailure() {
        fragment.hideLoading();
        fragment.showToast(fragment.getString(R.string.install_fail));
    }
}
