// Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.components.ComponentBase (not served
// by any registry): what every chart component (axes, legend) has. setEnabled keeps nothing: the app's
// charts turn off only the right axis and the legend, which the stand-in LineChart never draws.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
