// Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.components.YAxis (not served by any
// registry): a y axis with its label count and value formatter. It starts at zero, as 2.2's does.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private int mLabelCount = 6;
    private YAxisValueFormatter mValueFormatter;

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    // The app's charts put the labels OUTSIDE_CHART, where the stand-in LineChart draws them.
    public void setPosition(YAxisLabelPosition pos) {
    }

    public void setValueFormatter(YAxisValueFormatter f) {
        mValueFormatter = f;
    }

    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
