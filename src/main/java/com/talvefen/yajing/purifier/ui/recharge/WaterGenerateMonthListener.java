/*
 * Forwards clicks on the month button to onMonthClick of the water generation fragment it was
 * created with.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class WaterGenerateMonthListener
    implements android.view.View.OnClickListener
{

    WaterGenerateMonthListener(WaterGenerateFragment watergenerateFragment)
    {
        fragment = watergenerateFragment;
    }

    public void onClick(View view)
    {
        fragment.onMonthClick();
    }

    final WaterGenerateFragment fragment;
}
