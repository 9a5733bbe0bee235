// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the base of the SDK's
// agents and the app's helpers; it sends requests as itself and hands every answer on to the
// listeners registered on it.
package com.talvefen.sdk.api.v2.base;

import android.content.Context;

import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.volley.FetchDataCallback;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseHelper implements FetchDataCallback {

    protected Context mContext;
    private final List<FetchDataCallback> listeners = new CopyOnWriteArrayList<>();

    public BaseHelper(Context context) {
        mContext = context;
    }

    public void registerAPIListener(FetchDataCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterAPIListener(FetchDataCallback listener) {
        listeners.remove(listener);
    }

    public void pay(String deviceId, int payType, String totalFee) {
        pay(deviceId, payType, totalFee, this);
    }

    /** The app's agents override both pay methods with their own request; the base sends none. */
    public void pay(String deviceId, int payType, String totalFee, FetchDataCallback callback) {
    }

    /** Sends one of the SDK's requests; the answer comes back to this helper's listeners. */
    protected void send(int requestCode, TreeMap<String, String> params) {
        RequestHelper.getInstance(mContext).sendRequest(1, requestCode, null, params, null, this);
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
        for (FetchDataCallback listener : listeners) {
            listener.OnFetchDataSuccess(requestCode, resultCode, data);
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String data) {
        for (FetchDataCallback listener : listeners) {
            listener.OnFetchDataFailed(requestCode, error, data);
        }
    }
}
