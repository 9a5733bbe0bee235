package com.talvefen.yajing.purifier.network.pay;

import android.app.Activity;

import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.network.YunwaAgent;

/**
 * Asks the cloud for the order's payment (4226) and hands it to the payment provider of payType.
 * After cancel() no outcome is reported.
 */
public abstract class BasePayer implements FetchDataCallback {
    protected final Activity activity;
    protected final PayCallback callback;
    protected final int payType;
    protected boolean cancelled;

    protected BasePayer(int payType, Activity activity, PayCallback callback) {
        this.payType = payType;
        this.activity = activity;
        this.callback = callback;
    }

    public void pay(YunwaAgent agent, String money, String orderId) {
        agent.payForOrder(payType, orderId, this);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Hands the cloud's payment for the order (result_data of 4226) to the provider.
     */
    protected abstract void payWithProvider(String payment);

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
        if (!cancelled) {
            payWithProvider(data);
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String data) {
        if (!cancelled) {
            callback.onOrderFetchFailed(payType, JsonUtil.parseErrorMsg(data));
        }
    }
}
