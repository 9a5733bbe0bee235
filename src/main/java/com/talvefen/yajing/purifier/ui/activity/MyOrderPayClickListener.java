/*
 * For the order at a fixed list position whose status string is "1", this opens ChoosePayActivity_
 * with the order id and a where value derived from MyOrderActivity's own where.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

import com.talvefen.yajing.purifier.network.bean.OrderDetails;

class MyOrderPayClickListener implements View.OnClickListener {
                final MyOrderActivity.OrderAdapter adapter;
                final int position;

                MyOrderPayClickListener(MyOrderActivity.OrderAdapter adapter, int position) {
                    this.adapter = adapter;
                    this.position = position;
                }

                @Override
                public void onClick(View v) {
                    OrderDetails order = adapter.orders.get(position);
                    // Any other status, including null, does nothing, because equals on "1" is
                    // then false.
                    if (String.valueOf(1).equals(order.getOrder_status())) {
                        // A where of 1 maps to 0, and any other value, such as 0 or 2, maps to 1;
                        // adapter.context must be a MyOrderActivity for this cast.
                        if(((MyOrderActivity) adapter.context).where == 1){
                            ChoosePayActivity_.intent(adapter.context).setWhere(0).setOrderId(order.getOrder_id()).start();
                        }
                        else{
                            ChoosePayActivity_.intent(adapter.context).setWhere(1).setOrderId(order.getOrder_id()).start();
                        }
                    }
                }
            }
