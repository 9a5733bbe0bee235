/*
 * Opens OrderDetailsActivity_ for the order at a fixed list position, using the adapter's context
 * and that order's id.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

import com.talvefen.yajing.purifier.network.bean.OrderDetails;

class MyOrderDetailClickListener implements View.OnClickListener {
                final MyOrderActivity.OrderAdapter adapter;
                final int position;

                MyOrderDetailClickListener(MyOrderActivity.OrderAdapter adapter, int position) {
                    this.adapter = adapter;
                    this.position = position;
                }

                @Override
                public void onClick(View v) {
                    // The order is looked up at click time, so if the list has changed this picks
                    // whatever now sits at the index, or throws IndexOutOfBoundsException if the
                    // list has shrunk.
                    OrderDetails order = adapter.orders.get(position);
                    OrderDetailsActivity_.intent(adapter.context).setOrderId(order.getOrder_id()).start();
                }
            }
