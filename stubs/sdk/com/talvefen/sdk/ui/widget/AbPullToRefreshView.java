// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the pull-to-refresh container.
package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical container around one scrolling view (a ListView in the layouts). Dragging down while
 * the content is at its top shows the header and, released past the threshold, starts a refresh
 * (OnHeaderRefreshListener); dragging up at the bottom, or tapping the footer, loads more
 * (OnFooterLoadListener). The caller ends each with onHeaderRefreshFinish / onFooterLoadFinish.
 */
public class AbPullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_HEADER = 1;
    private static final int MODE_FOOTER = 2;

    private TextView headerView;
    private TextView footerView;
    private int threshold;
    private int touchSlop;
    private float downY;
    private int mode = MODE_NONE;

    private boolean pullRefreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean pullRefreshing;
    private boolean pullLoading;

    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterLoadListener footerLoadListener;

    public AbPullToRefreshView(Context context) {
        super(context);
        init(context);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        threshold = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setText("加载更多");
        footerView.setMinHeight((int) (48 * density));
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFooterLoad();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachFooter();
    }

    /** Puts the footer last; content that fills the view gets the room between header and footer. */
    private void attachFooter() {
        if (footerView.getParent() != null) {
            return;
        }
        View content = getContentView();
        if (content != null && content.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerView.setVisibility(loadMoreEnable ? VISIBLE : GONE);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private boolean isContentAtTop() {
        View content = getContentView();
        if (content == null) {
            return true;
        }
        if (content instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) content;
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return !content.canScrollVertically(-1);
    }

    private boolean isContentAtBottom() {
        View content = getContentView();
        if (content == null) {
            return true;
        }
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            int count = list.getCount();
            return list.getChildCount() == 0
                    || (list.getLastVisiblePosition() == count - 1
                    && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
        }
        return !content.canScrollVertically(1);
    }

    /** Which end a drag of dy pixels pulls, if the content is at that end and the pull is enabled. */
    private int pickMode(float dy) {
        if (pullRefreshing || pullLoading || Math.abs(dy) < touchSlop) {
            return MODE_NONE;
        }
        if (dy > 0 && pullRefreshEnable && isContentAtTop()) {
            return MODE_HEADER;
        }
        if (dy < 0 && loadMoreEnable && isContentAtBottom()) {
            return MODE_FOOTER;
        }
        return MODE_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            mode = MODE_NONE;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            mode = pickMode(ev.getY() - downY);
        }
        return mode != MODE_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            mode = MODE_NONE;
            return true;
        }
        if (mode == MODE_NONE) {
            mode = pickMode(ev.getY() - downY);
            if (mode == MODE_NONE) {
                return true;
            }
        }
        int distance = (int) Math.abs(ev.getY() - downY) / 2;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_HEADER) {
                    setHeaderHeight(distance);
                    headerView.setText(distance >= threshold ? "松开刷新" : "下拉刷新");
                } else {
                    footerView.setText(distance >= threshold ? "松开加载" : "加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int released = mode;
                mode = MODE_NONE;
                boolean far = ev.getAction() == MotionEvent.ACTION_UP && distance >= threshold;
                if (released == MODE_HEADER) {
                    if (far) {
                        startHeaderRefresh();
                    } else {
                        onHeaderRefreshFinish();
                    }
                } else {
                    if (far) {
                        startFooterLoad();
                    } else {
                        footerView.setText("加载更多");
                    }
                }
                return true;
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    private void startHeaderRefresh() {
        if (pullRefreshing || !pullRefreshEnable) {
            return;
        }
        pullRefreshing = true;
        setHeaderHeight(threshold);
        headerView.setText("正在刷新…");
        if (headerRefreshListener != null) {
            headerRefreshListener.onHeaderRefresh(this);
        }
    }

    private void startFooterLoad() {
        if (pullLoading || !loadMoreEnable) {
            return;
        }
        pullLoading = true;
        footerView.setText("正在加载…");
        if (footerLoadListener != null) {
            footerLoadListener.onFooterLoad(this);
        }
    }

    public void onHeaderRefreshFinish() {
        pullRefreshing = false;
        setHeaderHeight(0);
        headerView.setText("下拉刷新");
    }

    public void onFooterLoadFinish() {
        pullLoading = false;
        footerView.setText("加载更多");
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        footerLoadListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public boolean isPullRefreshing() {
        return pullRefreshing;
    }

    public boolean isPullLoading() {
        return pullLoading;
    }
}
