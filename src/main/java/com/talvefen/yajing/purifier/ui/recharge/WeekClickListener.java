/*
 * Forwards week-button taps to the helper fragment's onWeekClick, which requests the weekly report
 * and reselects the buttons.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class WeekClickListener implements View.OnClickListener {

    final WaterUsedYellowFragmentHelper fragment;

    WeekClickListener(WaterUsedYellowFragmentHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onWeekClick();
    }
}
