/*
 * Shows one adapter view at a time. Swipes, the auto-flow timer and adapter changes all set the
 * selection, and each path rebuilds the single child through showSelection. showSelection also
 * tells the linked indicator the new adapter position. Touch handling decides between a swipe and
 * a tap: a move past the touch slop marks a drag and takes the gesture from the child. On release,
 * a drag changes the page and a tap reports an item click.
 */
package com.talvefen.yajing.purifier.ui.widget.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Horizontal pager of adapter views that shows one at a time and wraps around: the selection may
 * be any number, and the adapter position shown is the selection modulo the item count. A swipe
 * moves one page, a tap on a view that does not take it reports an item click with the adapter
 * position, and startAutoFlow moves to the next page every time span.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * The list that holds this view; it is kept from taking a sideways swipe.
     */
    public ListView parentList;

    private Adapter adapter;
    private int itemCount;
    /**
     * The selection is unbounded and may be negative; only getSelectedPosition turns it into an
     * adapter position.
     */
    private int selection;
    private View currentView;
    private CircleFlowIndicator indicator;
    private long timeSpan = 3000;
    private boolean autoFlow;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The adapter's new count replaces any count set by setItemCount, and the same
            // selection is shown again at its new wrapped position.
            itemCount = adapter.getCount();
            showSelection();
        }
    };

    private final Runnable autoFlowTask = new Runnable() {
        @Override
        public void run() {
            // The task posts itself again while autoFlow is set, so it advances once every
            // timeSpan. Detaching removes it, and attaching posts it again.
            if (autoFlow) {
                setSelection(selection + 1);
                postDelayed(this, timeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, 0);
    }

    public void setAdapter(Adapter adapter, int initialPosition) {
        if (this.adapter != null) {
            // The old adapter is unregistered first, so its changes no longer rebuild this view. A
            // null adapter leaves a count of 0 and an empty flow.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        itemCount = adapter == null ? 0 : adapter.getCount();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // The initial position wraps like any selection: 5 with three items shows position 2.
        setSelection(initialPosition);
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewFlow(this);
    }

    public void setItemCount(int itemCount) {
        // This count overrides the adapter's until the adapter next reports a change. With a count
        // of 2 over five adapter items, only positions 0 and 1 are ever shown.
        this.itemCount = itemCount;
        showSelection();
    }

    public int getItemCount() {
        return itemCount;
    }

    @Override
    public View getSelectedView() {
        return currentView;
    }

    @Override
    public void setSelection(int position) {
        selection = position;
        showSelection();
    }

    /**
     * The adapter position shown now, 0 when there are no items.
     */
    public int getSelectedPosition() {
        // floorMod keeps negative selections in range: selection −1 with three items gives
        // position 2, where % would give −1.
        return itemCount > 0 ? Math.floorMod(selection, itemCount) : 0;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlow() {
        autoFlow = true;
        // Removing any pending run first keeps repeated starts from running two chains at once.
        removeCallbacks(autoFlowTask);
        postDelayed(autoFlowTask, timeSpan);
    }

    private void showSelection() {
        // The flow never holds more than one child; it is rebuilt on every change, and no recycled
        // view is offered to the adapter.
        removeAllViewsInLayout();
        currentView = null;
        if (adapter != null && itemCount > 0) {
            currentView = adapter.getView(getSelectedPosition(), null, this);
            LayoutParams params = currentView.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // The child is added without requesting a layout of its own; the single requestLayout
            // below covers it.
            addViewInLayout(currentView, -1, params, true);
        }
        if (indicator != null) {
            indicator.onSwitched(getSelectedPosition());
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (currentView != null) {
            // The child always gets the exact width. For height it gets the parent's exact size,
            // or else no limit, and its measured height then becomes the flow's.
            currentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? heightMeasureSpec
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = currentView.getMeasuredHeight();
            }
        } else if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // An empty flow whose height is not fixed measures 0 px tall.
            height = 0;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (currentView != null) {
            // The child fills the whole flow; layout takes local coordinates, so the child starts
            // at 0, 0.
            currentView.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a move passes the slop, dragging is set and this returns true. That takes
                // the rest of the gesture away from the child and into onTouchEvent.
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    startDrag();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // Claiming the down event is what brings the later move and up events here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    startDrag();
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (dragging) {
                    // A swipe moves exactly one page, whatever its length. A release 100 px left
                    // of the down point gives dx −100 and the next page.
                    setSelection(dx < 0 ? selection + 1 : selection - 1);
                } else if (currentView != null) {
                    int position = getSelectedPosition();
                    // A release that never passed the slop counts as a tap on the current item.
                    performItemClick(currentView, position, adapter.getItemId(position));
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startDrag() {
        dragging = true;
        if (parentList != null) {
            // The list is stopped from taking the sideways swipe as its own vertical scroll.
            parentList.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoFlow) {
            removeCallbacks(autoFlowTask);
            postDelayed(autoFlowTask, timeSpan);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending auto-flow step is dropped, so nothing runs while the view is detached.
        removeCallbacks(autoFlowTask);
        super.onDetachedFromWindow();
    }
}
