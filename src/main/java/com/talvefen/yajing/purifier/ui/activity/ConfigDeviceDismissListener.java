/*
 * Dialog button handler that only dismisses the dialog it is attached to and does not touch the
 * configuration flow.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.DialogInterface;

class ConfigDeviceDismissListener implements DialogInterface.OnClickListener {
  final ConfigDeviceActivity activity;

  ConfigDeviceDismissListener(ConfigDeviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
