// Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.components.XAxis (not served by any
// registry): the x axis, labelled with LineData's x values.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private int mLabelsToSkip = 0;

    // The app's charts put it at the BOTTOM, where the stand-in LineChart draws it.
    public void setPosition(XAxisPosition pos) {
    }

    // Draws every (count + 1)th label; 0 draws them all.
    public void setLabelsToSkip(int count) {
        mLabelsToSkip = Math.max(0, count);
    }

    public int getLabelsToSkip() {
        return mLabelsToSkip;
    }
}
