/*
 * Formats each chart Y-axis value as a label with exactly two decimal places.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class ChartValueFormatter implements YAxisValueFormatter {
    final WaterUsedBlueAltFragment fragment;

    ChartValueFormatter(WaterUsedBlueAltFragment waterusedbluealtfragment)
    {
        fragment = waterusedbluealtfragment;
    }

    @Override
    public String getFormattedValue(float f, YAxis yaxis)
    {
        // Rounds using the default locale, so 3.14159f becomes "3.14" and 2f becomes "2.00"; the
        // decimal separator follows that locale.
        return String.format("%.2f", new Object[] {
            Float.valueOf(f)
        });
    }
}
