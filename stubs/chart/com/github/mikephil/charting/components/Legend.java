// Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.components.Legend (not served by any
// registry): the chart's legend; the stand-in LineChart only keeps whether it is enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
