/*
 * Click handler that calls onLeftButtonClicked on its WaterRechargeHistoryActivity_ and ignores
 * the clicked view, because that method takes no argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WaterRechargeHistoryClickFour implements View.OnClickListener {
    final WaterRechargeHistoryActivity_ activity;

    WaterRechargeHistoryClickFour(WaterRechargeHistoryActivity_ waterrechargehistoryactivity_) {
        activity = waterrechargehistoryactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClicked();
    }
}
