/*
 * Click handler that passes the clicked view to onRightButtonClicked on the
 * WaterRechargeHistoryActivity10553_ given to its constructor.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WaterRechargeHistoryDialogClickTwo implements View.OnClickListener {
    final WaterRechargeHistoryActivity10553_ activity;

    WaterRechargeHistoryDialogClickTwo(WaterRechargeHistoryActivity10553_ waterrechargehistoryactivity10553_) {
        activity = waterrechargehistoryactivity10553_;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClicked(view);
    }
}
