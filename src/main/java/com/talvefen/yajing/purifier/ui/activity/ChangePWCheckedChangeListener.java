/*
 * Passes every checked-state change of a compound button, together with the button and its new
 * state, to onShowPasswordChanged on the change-password activity.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.widget.CompoundButton;

class ChangePWCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final ChangePWActivity_ activity;

  ChangePWCheckedChangeListener(ChangePWActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    activity.onShowPasswordChanged(button, checked);
  }
}
