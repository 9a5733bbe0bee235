/*
 * Completion callback for a plugin update tied to one device and message. Both outcomes first
 * close the loading indicator; success then starts the plugin for the stored device and message,
 * while failure shows the install-failed string as a toast.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.util.PluginUpdater;

class CategoryInstallCallback implements PluginUpdater.UpdateCallback {
  final CategoryDeviceListActivity activity;
  final SmartDevice device;
  final String message;

  CategoryInstallCallback(CategoryDeviceListActivity activity, SmartDevice device, String message) {
    this.activity = activity;
    this.device = device;
    this.message = message;
  }

  @Override
  public void onSuccess() {
    activity.dismissLoading();
    activity.startPlugin(device, message);
  }

  @Override
  public void onFailure() {
    activity.dismissLoading();
    activity.showToast(activity.getString(R.string.install_fail));
  }
}
