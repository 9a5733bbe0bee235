/*
 * Forwards year-button taps to the helper fragment's onYearClick, which requests the yearly report
 * and reselects the buttons.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class YearClickListener implements View.OnClickListener {

    final WaterUsedYellowFragmentHelper fragment;

    YearClickListener(WaterUsedYellowFragmentHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onYearClick();
    }
}
