/*
 * Click handler that forwards the clicked view to onRightButtonClicked on its
 * WaterRechargeHistoryActivity_, the same call that WaterRechargeHistoryClickSix makes.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WaterRechargeHistoryClickFive implements View.OnClickListener {
    final WaterRechargeHistoryActivity_ activity;

    WaterRechargeHistoryClickFive(WaterRechargeHistoryActivity_ waterrechargehistoryactivity_) {
        activity = waterrechargehistoryactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClicked(view);
    }
}
