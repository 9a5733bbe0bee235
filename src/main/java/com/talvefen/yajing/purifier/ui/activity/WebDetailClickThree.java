/*
 * Click handler that calls onLeftButtonClicked on its WebDetailActivity_ and ignores the clicked
 * view, because that method takes no argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WebDetailClickThree implements View.OnClickListener {
    final WebDetailActivity_ activity;

    WebDetailClickThree(WebDetailActivity_ webdetailactivity_) {
        activity = webdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClicked();
    }
}
