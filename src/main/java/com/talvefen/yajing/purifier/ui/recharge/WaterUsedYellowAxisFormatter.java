/*
 * Formats the left-axis values of WaterUsedYellowFragment's chart with two decimals in the default
 * locale, so 3.1 appears as "3.10"; the axis argument is ignored.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class WaterUsedYellowAxisFormatter implements YAxisValueFormatter {

    final WaterUsedYellowFragment fragment;

    WaterUsedYellowAxisFormatter(WaterUsedYellowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float v, YAxis axis) {
        return String.format("%.2f", v);
    }
}
