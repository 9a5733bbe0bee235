/*
 * Click handler for one recharge menu entry: it stores the entry's adapter position as the
 * activity's selectedIndex and passes the entry's amount and id to yunwaAgent.addrRechargeMenu.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

import com.talvefen.yajing.purifier.network.bean.RechargePayInfo;

class RechargeMenuClickListener implements View.OnClickListener {
    final UserRechargeActivity.RechargeAdapter holder;
    /**
     * Adapter position of this entry, written to selectedIndex on each click.
     */
    final int position;
    final RechargePayInfo payInfo;

    RechargeMenuClickListener(UserRechargeActivity.RechargeAdapter rechargeadapter, int i, RechargePayInfo rechargepayinfo) {
        holder = rechargeadapter;
        position = i;
        payInfo = rechargepayinfo;
    }

    @Override
    public void onClick(View view) {
        ((UserRechargeActivity) holder.context).selectedIndex = position;
        ((UserRechargeActivity) holder.context).yunwaAgent.addrRechargeMenu(payInfo.getAmount_pay(), payInfo.getId());
    }
}
