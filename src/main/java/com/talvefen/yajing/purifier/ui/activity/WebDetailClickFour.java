/*
 * Click handler that calls onVersionClicked on its WebDetailActivity_ and does not pass the
 * clicked view on.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WebDetailClickFour implements View.OnClickListener {
    final WebDetailActivity_ activity;

    WebDetailClickFour(WebDetailActivity_ webdetailactivity_) {
        activity = webdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onVersionClicked();
    }
}
