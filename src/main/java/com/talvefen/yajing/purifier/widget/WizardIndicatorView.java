/*
 * Draws the page dots of a wizard, centred in the view and sized from its height. Each setter only
 * triggers a redraw, since every size comes from the view's current bounds.
 */
package com.talvefen.yajing.purifier.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wizard's page dots: one dot a page, the selected one filled.
 */
public class WizardIndicatorView extends View {

    int pageCount;
    int selectedPage;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WizardIndicatorView(Context context) {
        super(context);
    }

    public WizardIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        invalidate();
    }

    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a height of 40, dots have radius 10 and centres 40 apart. Three pages on a width of
        // 200 start at (200 − 80) / 2 = 60, giving 60, 100, 140. A count of 0 draws nothing.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float left = (getWidth() - step * (pageCount - 1)) / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == selectedPage ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(left + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
