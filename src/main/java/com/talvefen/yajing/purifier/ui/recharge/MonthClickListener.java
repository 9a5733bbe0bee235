/*
 * Forwards month-button taps to the helper fragment's onMonthClick, which requests the monthly
 * report and reselects the buttons.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class MonthClickListener implements View.OnClickListener {

    final WaterUsedYellowFragmentHelper fragment;

    MonthClickListener(WaterUsedYellowFragmentHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onMonthClick();
    }
}
