/*
 * Connection helper that reads the company id and device type from the activity's categoryType on
 * each call, so categoryType must be set before these getters run.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.sdk.device.TalvefenConnectDevice;

class ConfigDeviceTalvefenConnector extends TalvefenConnectDevice {
  final ConfigDeviceActivity activity;

  ConfigDeviceTalvefenConnector(ConfigDeviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public String getCompanyId() {
    return activity.categoryType.getCompany_id();
  }

  @Override
  public String getDeviceType() {
    return activity.categoryType.getType();
  }
}
