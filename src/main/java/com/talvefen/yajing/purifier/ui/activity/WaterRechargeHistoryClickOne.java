/*
 * Click handler that calls onLeftButtonClicked on the WaterRechargeHistoryActivity10552_ it was
 * built with and does not pass the clicked view on.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WaterRechargeHistoryClickOne implements View.OnClickListener {
    final WaterRechargeHistoryActivity10552_ activity;

    WaterRechargeHistoryClickOne(WaterRechargeHistoryActivity10552_ waterrechargehistoryactivity10552_) {
        activity = waterrechargehistoryactivity10552_;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClicked();
    }
}
