/*
 * Forwards clicks on the year button to onYearClick of the water usage fragment given at
 * construction.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class WaterUsageYearListener
    implements android.view.View.OnClickListener
{

    WaterUsageYearListener(WaterUsageFragment waterusageFragment)
    {
        fragment = waterusageFragment;
    }

    public void onClick(View view)
    {
        fragment.onYearClick();
    }

    final WaterUsageFragment fragment;
}
