/*
 * Subclass of BaseHelper built from a Context that declares payForOrder overloads taking a pay way
 * and an order id, one of them also taking a FetchDataCallback.
 */
package com.talvefen.yajing.purifier.network;

import android.content.Context;

import com.talvefen.sdk.api.v2.base.BaseHelper;
import com.talvefen.sdk.volley.FetchDataCallback;

public class OrderPayHelper extends BaseHelper {

    public OrderPayHelper(Context context) {
        super(context);
    }

    public void payForOrder(int payway,String orderId,FetchDataCallback callback){
    }

    public void payForOrder(int payway,String orderId){
    }
}
