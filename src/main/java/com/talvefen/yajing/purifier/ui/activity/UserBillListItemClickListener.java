package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * The position is fixed at construction, so it indexes whatever bills holds at click time; a list
 * that has since shrunk makes get throw.
 */
class UserBillListItemClickListener implements View.OnClickListener {
    final UserBillListActivity.BillAdapter adapter;
    
    final int position;
    
    UserBillListItemClickListener(UserBillListActivity.BillAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
    
    
    public void onClick(View v) {
        BillDetailsActivity_.intent(adapter.activity)
            .orderId(adapter.bills.get(position).getOrder_id())
            .orderType(adapter.bills.get(position).getOrder_type())
            .start();
    }
}
