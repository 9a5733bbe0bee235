package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

import com.talvefen.yajing.purifier.R;

/**
 * Sends taps on a BaseActivity10552 title bar to its handlers: left to onLeftButtonClicked, right and
 * rightBtn to onRightButtonClicked.
 */
class Activity10552TitleBarListener implements View.OnClickListener {
    final BaseActivity10552_ activity;

    Activity10552TitleBarListener(BaseActivity10552_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left) {
            activity.onLeftButtonClicked();
        } else {
            activity.onRightButtonClicked(v);
        }
    }
}
