/*
 * Forwards clicks on the empty-state login layout to openLogin.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final DeviceListFragment_ fragment;

    LoginClickListener(DeviceListFragment_ f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.openLogin();
    }
}
