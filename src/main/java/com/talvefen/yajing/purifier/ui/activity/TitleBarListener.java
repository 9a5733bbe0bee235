package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

import com.talvefen.yajing.purifier.R;

/**
 * Sends taps on a BaseActivity title bar to its handlers: left to onLeftButtonClicked, the title to
 * onVersionClicked, right and rightBtn to onRightButtonClicked.
 */
public class TitleBarListener implements View.OnClickListener {
    final BaseActivity activity;

    public TitleBarListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left) {
            activity.onLeftButtonClicked();
        } else if (v.getId() == R.id.header_title) {
            activity.onVersionClicked();
        } else {
            activity.onRightButtonClicked(v);
        }
    }
}
