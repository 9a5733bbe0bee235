// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): a round progress indicator.
package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a grey ring, an arc for progress / maxProgress in the circle colour, and the percentage in
 * the middle in the text colour.
 */
public class CircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private volatile int maxProgress = 100;
    private volatile int progress;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(Color.rgb(221, 221, 221));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setColor(Color.rgb(64, 194, 254));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.rgb(64, 194, 254));
    }

    public void setTextRGBColor(int r, int g, int b) {
        textPaint.setColor(Color.rgb(r, g, b));
        invalidate();
    }

    public void setCircleRGBColor(int r, int g, int b) {
        arcPaint.setColor(Color.rgb(r, g, b));
        invalidate();
    }

    public void setMaxProgress(int max) {
        maxProgress = max > 0 ? max : 1;
        invalidate();
    }

    public void setProgress(int value) {
        progress = value;
        invalidate();
    }

    /** For timer threads: the view is redrawn on the UI thread. */
    public void setProgressNotInUiThread(int value) {
        progress = value;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        int p = Math.max(0, Math.min(progress, maxProgress));
        canvas.drawArc(oval, -90, 360f * p / maxProgress, false, arcPaint);
        textPaint.setTextSize(size / 4);
        String text = (100 * p / maxProgress) + "%";
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
