/*
 * Forwards clicks on the year button to onYearClick of the water generation fragment it was
 * created with.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class WaterGenerateYearListener
    implements android.view.View.OnClickListener
{

    WaterGenerateYearListener(WaterGenerateFragment watergenerateFragment)
    {
        fragment = watergenerateFragment;
    }

    public void onClick(View view)
    {
        fragment.onYearClick();
    }

    final WaterGenerateFragment fragment;
}
