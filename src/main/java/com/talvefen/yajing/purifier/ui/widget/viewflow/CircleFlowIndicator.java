/*
 * Draws one dot per ViewFlow item and fills the dot at the flow's current position. setViewFlow
 * links the two and reads the starting position, and after that the flow pushes each change
 * through onSwitched. The dot count is read from the linked flow on every measure and draw, so it
 * follows that flow's item count. Each position change asks for a new layout as well as a redraw,
 * because the count, and so the width, may have changed too.
 */
package com.talvefen.yajing.purifier.ui.widget.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewFlow, one per item; the dot of the item shown is filled white, the
 * others are grey.
 */
public class CircleFlowIndicator extends View {

    private ViewFlow viewFlow;
    private int current;
    private final float radius;
    private final float spacing;
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in density-independent units, so with density 2 a dot is 6 px in radius and
        // the gaps are 8 px.
        radius = 3 * density;
        spacing = 4 * density;
        activePaint.setColor(Color.WHITE);
        inactivePaint.setColor(0x88888888);
    }

    public void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        current = viewFlow.getSelectedPosition();
        requestLayout();
        invalidate();
    }

    /**
     * Called by the ViewFlow whenever it shows another item.
     */
    public void onSwitched(int position) {
        current = position;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return viewFlow == null ? 0 : viewFlow.getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The width is the dot diameters plus one gap between each pair. Three dots at density 2
        // give 3·12 + 2·8 = 52 px before padding. Math.max keeps zero items at width 0 rather than
        // a negative gap.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec fixes the size or caps it
        // lower.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            // Centres step by one diameter plus one gap. With density 2 and no padding, dot 2 sits
            // at 6 + 2·20 = 46 px.
            float cx = getPaddingLeft() + radius + i * (2 * radius + spacing);
            canvas.drawCircle(cx, cy, radius, i == current ? activePaint : inactivePaint);
        }
    }
}
