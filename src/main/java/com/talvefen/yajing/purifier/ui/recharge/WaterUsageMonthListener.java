/*
 * Forwards clicks on the month button to onMonthClick of the water usage fragment given at
 * construction.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class WaterUsageMonthListener
    implements android.view.View.OnClickListener
{

    WaterUsageMonthListener(WaterUsageFragment waterusageFragment)
    {
        fragment = waterusageFragment;
    }

    public void onClick(View view)
    {
        fragment.onMonthClick();
    }

    final WaterUsageFragment fragment;
}
