/*
 * Forwards clicks on the week button to onWeekClick of the water generation fragment it was
 * created with.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class WaterGenerateWeekListener
    implements android.view.View.OnClickListener
{

    WaterGenerateWeekListener(WaterGenerateFragment watergenerateFragment)
    {
        fragment = watergenerateFragment;
    }

    public void onClick(View view)
    {
        fragment.onWeekClick();
    }

    final WaterGenerateFragment fragment;
}
