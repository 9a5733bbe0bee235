/*
 * Click handler that forwards the clicked view to onRightButtonClicked on its WebDetailActivity_,
 * the same call that WebDetailClickTwo makes.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WebDetailClickOne implements View.OnClickListener {
    final WebDetailActivity_ activity;

    WebDetailClickOne(WebDetailActivity_ webdetailactivity_) {
        activity = webdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClicked(view);
    }
}
