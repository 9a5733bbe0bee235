// Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.charts.LineChart (not served by any
// registry), a renderer: a View that takes LineData and its axes and draws with plain Canvas calls what
// the app's charts leave on: left y axis labels, x axis labels below, lines and circles. What they all
// turn off (description, grid background, right axis, legend, grid and axis lines, fill, values) is not
// drawn and its setters keep nothing; touch, drag, scale and pinch are not kept; animateY draws at once.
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
    private String mNoDataText = "No chart data available.";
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
    }

    public void setNoDataTextDescription(String text) {
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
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
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }

        float yMin = Math.min(0f, mData.getYMin());
        // yMax is the data's largest value itself, where MPAndroidChart 2.2 adds the y axis's
        // default 10% space on top, so the highest point here touches the top of the plot.
        float yMax = mData.getYMax();
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        int labelCount = mAxisLeft.getLabelCount();
        float pad = dp(8f);
        float left = pad + widestLabel(mAxisLeft, yMin, yMax) + pad;
        float right = getWidth() - pad;
        float top = pad;
        float bottom = getHeight() - pad - dp(14f);
        int xCount = Math.max(1, mData.getXValCount() - 1);

        // left y axis labels
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mAxisLeft.getTextColor());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < labelCount; i++) {
            // The labels split the range into labelCount − 1 equal steps, as if setLabelCount's
            // force flag were always set; without force, the library rounds the step to a neat
            // value. For example, 0 to 27 with 6 labels gives 0, 5.4, 10.8, 16.2, 21.6 and 27.
            float value = yMin + (yMax - yMin) * i / (labelCount - 1);
            float y = bottom - (bottom - top) * i / (labelCount - 1);
            canvas.drawText(mAxisLeft.getFormattedLabel(value), left - pad / 2, y + dp(3f), mPaint);
        }

        // x axis labels below (every labelsToSkip + 1)
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.getXValCount(); i += mXAxis.getLabelsToSkip() + 1) {
            canvas.drawText(mData.getXVals().get(i), left + (right - left) * i / xCount, bottom + dp(12f), mPaint);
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
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (right - left) * e.getXIndex() / xCount;
                float y = bottom - (bottom - top) * (e.getVal() - yMin) / (yMax - yMin);
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, mPaint);
            }
        }
    }

    private float widestLabel(YAxis axis, float yMin, float yMax) {
        return Math.max(mPaint.measureText(axis.getFormattedLabel(yMin)), mPaint.measureText(axis.getFormattedLabel(yMax)));
    }
}
