// Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.charts.LineChart (not served by any
// registry), a renderer: a View that takes LineData and its axes and draws the lines with plain Canvas
// calls (left/right y axis with labels, x axis labels, grid and axis lines, lines, circles, optional
// fill and values). Touch, drag, scale and pinch settings are only kept; animateY draws at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private LineData mData;
    private String mDescription = "Description";
    private String mNoDataTextDescription;
    private String mNoDataText = "No chart data available.";
    private boolean mDrawGridBackground = true;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(dp(10f));
        mPaint.setStrokeWidth(dp(1f));
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            if (mNoDataTextDescription != null && !mNoDataTextDescription.isEmpty()) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f + dp(14f), mPaint);
            }
            return;
        }

        float yMin = Math.min(0f, mData.getYMin());
        float yMax = mData.getYMax();
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        int labelCount = mAxisLeft.getLabelCount();
        float pad = dp(8f);
        float left = pad + (mAxisLeft.isEnabled() ? widestLabel(mAxisLeft, yMin, yMax) + pad : 0f);
        float right = getWidth() - pad - (mAxisRight.isEnabled() ? widestLabel(mAxisRight, yMin, yMax) + pad : 0f);
        float top = pad;
        float bottom = getHeight() - pad - (mXAxis.isEnabled() ? dp(14f) : 0f);
        int xCount = Math.max(1, mData.getXValCount() - 1);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        // y axes: labels, grid lines, axis lines
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < labelCount; i++) {
            float value = yMin + (yMax - yMin) * i / (labelCount - 1);
            float y = bottom - (bottom - top) * i / (labelCount - 1);
            if (mAxisLeft.isEnabled()) {
                drawYLabel(canvas, mAxisLeft, value, left - pad / 2, y, Paint.Align.RIGHT);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mAxisLeft.getGridColor());
                    canvas.drawLine(left, y, right, y, mPaint);
                }
            }
            if (mAxisRight.isEnabled()) {
                drawYLabel(canvas, mAxisRight, value, right + pad / 2, y, Paint.Align.LEFT);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(right, top, right, bottom, mPaint);
        }

        // x axis: labels (every labelsToSkip + 1), grid lines, axis line
        if (mXAxis.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            boolean atTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            for (int i = 0; i < mData.getXValCount(); i += mXAxis.getLabelsToSkip() + 1) {
                float x = left + (right - left) * i / xCount;
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mData.getXVals().get(i), x, atTop ? top - dp(2f) : bottom + dp(12f), mPaint);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mXAxis.getGridColor());
                    canvas.drawLine(x, top, x, bottom, mPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                float y = atTop ? top : bottom;
                canvas.drawLine(left, y, right, y, mPaint);
            }
        }

        // the lines
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (right - left) * e.getXIndex() / xCount;
                float y = bottom - (bottom - top) * (e.getVal() - yMin) / (yMax - yMin);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled() && set.getEntryCount() > 0) {
                Path fill = new Path(path);
                fill.lineTo(left + (right - left) * set.getEntryForIndex(set.getEntryCount() - 1).getXIndex() / xCount, bottom);
                fill.lineTo(left + (right - left) * set.getEntryForIndex(0).getXIndex() / xCount, bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (right - left) * e.getXIndex() / xCount;
                float y = bottom - (bottom - top) * (e.getVal() - yMin) / (yMax - yMin);
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(Color.BLACK);
                    canvas.drawText(String.valueOf(e.getVal()), x, y - dp(set.getCircleRadius()) - dp(2f), mPaint);
                }
            }
        }

        if (mDescription != null && !mDescription.isEmpty()) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - pad, getHeight() - pad, mPaint);
        }
    }

    private float widestLabel(YAxis axis, float yMin, float yMax) {
        return Math.max(mPaint.measureText(axis.getFormattedLabel(yMin)), mPaint.measureText(axis.getFormattedLabel(yMax)));
    }

    private void drawYLabel(Canvas canvas, YAxis axis, float value, float x, float y, Paint.Align align) {
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextAlign(align);
        canvas.drawText(axis.getFormattedLabel(value), x, y + dp(3f), mPaint);
    }
}
