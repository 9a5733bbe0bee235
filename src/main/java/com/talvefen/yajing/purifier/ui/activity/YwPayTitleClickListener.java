/*
 * Forwards every tap on its view to the pay activity's onVersionClicked, without checking which
 * view was tapped.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class YwPayTitleClickListener implements View.OnClickListener {
    final YwPayActivity_ activity;

    YwPayTitleClickListener(YwPayActivity_ ywpayactivity_) {
        activity = ywpayactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onVersionClicked();
    }
}
