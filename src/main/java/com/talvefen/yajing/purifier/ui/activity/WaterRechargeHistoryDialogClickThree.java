/*
 * Click handler that calls onLeftButtonClicked on its WaterRechargeHistoryActivity10553_ and drops
 * the clicked view, because that method takes no argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WaterRechargeHistoryDialogClickThree implements View.OnClickListener {
    final WaterRechargeHistoryActivity10553_ activity;

    WaterRechargeHistoryDialogClickThree(WaterRechargeHistoryActivity10553_ waterrechargehistoryactivity10553_) {
        activity = waterrechargehistoryactivity10553_;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClicked();
    }
}
