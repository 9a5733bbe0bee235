package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

import com.talvefen.yajing.purifier.R;

/**
 * Sends taps on a BaseActivity10551 title bar to its handlers: left to onLeftButtonClicked, right and
 * rightBtn to onRightButtonClicked.
 */
class Activity10551TitleBarListener implements View.OnClickListener {
    final BaseActivity10551_ activity;

    Activity10551TitleBarListener(BaseActivity10551_ activity) {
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
