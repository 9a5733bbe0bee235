// Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.data.LineDataSet (not served by any
// registry): the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final List<Entry> mYVals;
    private float mLineWidth = 1f;
    private float mCircleRadius = 8f;
    private int mColor = Color.rgb(140, 234, 255);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mCircleColorHole = Color.WHITE;

    public LineDataSet(List<Entry> yVals, String label) {
        mYVals = yVals;
    }

    @Override
    public int getEntryCount() {
        return mYVals.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    // Width in dp, kept between 0.2 and 10 as in the library.
    public void setLineWidth(float width) {
        mLineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    // Radius in dp.
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor(int index) {
        return mCircleColor;
    }

    public void setHighLightColor(int color) {
    }

    public void setCircleColorHole(int color) {
        mCircleColorHole = color;
    }

    @Override
    public int getCircleHoleColor() {
        return mCircleColorHole;
    }

    // The app's charts turn the fill and the values off; the stand-in LineChart draws neither.
    public void setFillColor(int color) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
