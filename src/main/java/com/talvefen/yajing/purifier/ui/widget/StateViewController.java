package com.talvefen.yajing.purifier.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.TitleBarListener;

/**
 * The title bar of a BaseActivity layout: hands taps on its left, title and right views to the
 * listener, and shows the title when the screen asked for one (showTitle).
 */
public class StateViewController {
    final ViewGroup root;
    final boolean showTitle;
    final boolean showRight;

    public StateViewController(ViewGroup root, boolean showTitle, boolean showRight) {
        this.root = root;
        this.showTitle = showTitle;
        this.showRight = showRight;
    }

    public void setupViews(TitleBarListener listener) {
        int[] ids = {R.id.left, R.id.header_title, R.id.right, R.id.rightBtn};
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public void setTitle(String title) {
        TextView titleView = (TextView) root.findViewById(R.id.header_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleResId(int resId) {
        setTitle(root.getContext().getString(resId));
    }

    /**
     * The screen's data has loaded: the right view (its refresh or action) shows when the screen
     * asked for it.
     */
    public void refreshComplete() {
        View right = root.findViewById(R.id.right);
        if (right != null && showRight) {
            right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading the screen's data failed: the right view stays as it is, so the user can retry.
     */
    public void refreshFailed() {
    }
}
