/*
 * For the order at a fixed list position, this calls yunwaAgent.getRedenvelopeBookShareUrl with
 * the order id, but only for certain group statuses; no result is handled here.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.talvefen.yajing.purifier.network.bean.OrderDetails;

class MyOrderShareClickListener implements View.OnClickListener {
                final MyOrderActivity.OrderAdapter adapter;
                final int position;

                MyOrderShareClickListener(MyOrderActivity.OrderAdapter adapter, int position) {
                    this.adapter = adapter;
                    this.position = position;
                }

                @Override
                public void onClick(View v) {
                    OrderDetails order = adapter.orders.get(position);
                    // A null or empty status, or "2", skips the request, while "1" goes through;
                    // adapter.context must be a MyOrderActivity.
                    if (!TextUtils.isEmpty(order.getRed_envelope_group_status()) &&
                            !String.valueOf(2).equals(order.getRed_envelope_group_status())) {
                        ((MyOrderActivity) adapter.context).yunwaAgent.getRedenvelopeBookShareUrl(order.getOrder_id());
                    }
                }
            }
