// Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.data.LineData (not served by any
// registry): the x labels and the line data sets of a LineChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {

    private final List<String> mXVals;
    private final List<ILineDataSet> mDataSets;

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    /**
     * With no data sets this gives -Float.MAX_VALUE, and getYMin gives Float.MAX_VALUE, where the
     * library's LineData gives 0 for both.
     */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getVal());
            }
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getVal());
            }
        }
        return min;
    }

    public int getEntryCount() {
        int n = 0;
        for (ILineDataSet set : mDataSets) {
            n += set.getEntryCount();
        }
        return n;
    }
}
