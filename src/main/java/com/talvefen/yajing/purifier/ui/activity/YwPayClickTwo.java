/*
 * Click handler that passes the clicked view to onRightButtonClicked on the YwPayActivity_ given
 * to its constructor.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class YwPayClickTwo implements View.OnClickListener {
    final YwPayActivity_ activity;

    YwPayClickTwo(YwPayActivity_ ywpayactivity_) {
        activity = ywpayactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClicked(view);
    }
}
