// Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.components.AxisBase (not served by
// any registry): the grid line and axis line setters of an axis; the app's charts turn both off, so
// nothing is kept.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setAxisLineColor(int color) {
    }
}
