/*
 * Click handler that passes the clicked view to onRightButtonClicked on its
 * WaterRechargeHistoryActivity_, the same call that WaterRechargeHistoryClickFive makes.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WaterRechargeHistoryClickSix implements View.OnClickListener {
    final WaterRechargeHistoryActivity_ activity;

    WaterRechargeHistoryClickSix(WaterRechargeHistoryActivity_ waterrechargehistoryactivity_) {
        activity = waterrechargehistoryactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClicked(view);
    }
}
