// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the pull-to-refresh view used in layouts.
package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container that the layouts name; all its behaviour is AbPullToRefreshView's,
 * which hands itself to the listeners.
 */
public class PullToRefreshView extends AbPullToRefreshView {

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
