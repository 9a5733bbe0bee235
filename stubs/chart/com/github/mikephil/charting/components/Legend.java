// Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.components.Legend (not served by any
// registry): the chart's legend, which the app's charts turn off and the stand-in LineChart never draws.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
