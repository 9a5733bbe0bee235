/*
 * Forwards every tap on the view it is set on to the pay activity's onLeftButtonClicked, without
 * checking which view was tapped.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class YwPayLeftClickListener implements View.OnClickListener {
    final YwPayActivity_ activity;

    YwPayLeftClickListener(YwPayActivity_ ywpayactivity_) {
        activity = ywpayactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClicked();
    }
}
