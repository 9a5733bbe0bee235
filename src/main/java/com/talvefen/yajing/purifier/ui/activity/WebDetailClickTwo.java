/*
 * Click handler that passes the clicked view to onRightButtonClicked on the WebDetailActivity_
 * given to its constructor.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WebDetailClickTwo implements View.OnClickListener {
    final WebDetailActivity_ activity;

    WebDetailClickTwo(WebDetailActivity_ webdetailactivity_) {
        activity = webdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClicked(view);
    }
}
