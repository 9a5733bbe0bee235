/*
 * Forwards clicks on the week button to onWeekClick of the water usage fragment given at
 * construction.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class WaterUsageWeekListener
    implements android.view.View.OnClickListener
{

    WaterUsageWeekListener(WaterUsageFragment waterusageFragment)
    {
        fragment = waterusageFragment;
    }

    public void onClick(View view)
    {
        fragment.onWeekClick();
    }

    final WaterUsageFragment fragment;
}
