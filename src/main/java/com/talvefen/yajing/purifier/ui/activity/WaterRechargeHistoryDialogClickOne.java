/*
 * Click handler that forwards the clicked view to onRightButtonClicked on its
 * WaterRechargeHistoryActivity10553_, the same call that WaterRechargeHistoryDialogClickTwo makes
 * on the same type.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WaterRechargeHistoryDialogClickOne implements View.OnClickListener {
    final WaterRechargeHistoryActivity10553_ activity;

    WaterRechargeHistoryDialogClickOne(WaterRechargeHistoryActivity10553_ waterrechargehistoryactivity10553_) {
        activity = waterrechargehistoryactivity10553_;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClicked(view);
    }
}
