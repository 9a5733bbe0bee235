package com.talvefen.yajing.purifier.network.pay;

/**
 * How a payer reports the outcome of paying an order; payType is 1 for Alipay, 2 for WeChat Pay.
 */
public interface PayCallback {

    void onPaySucceeded(int payType);

    void onPayFailed(int payType);

    void onOrderFetchFailed(int payType, String reason);

    void onPayPending(int payType);

    void onPayCancelled();
}
