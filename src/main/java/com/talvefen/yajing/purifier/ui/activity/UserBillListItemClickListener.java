/*
 * Opens the bill details screen for one adapter row, passing that bill's order id and order type
 * as read at click time.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserBillListItemClickListener implements View.OnClickListener {
    final UserBillListActivity.BillAdapter adapter;
    
    /**
     * Row index fixed at creation; bills.get(position) runs on each click, so the list must still
     * reach that index.
     */
    final int position;
    
    UserBillListItemClickListener(UserBillListActivity.BillAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
    
    
    public void onClick(View v) {
        BillDetailsActivity_.intent(adapter.context)
            .setOrderId(adapter.bills.get(position).getOrder_id())
            .setOrderType(adapter.bills.get(position).getOrder_type())
            .start();
    }
}
