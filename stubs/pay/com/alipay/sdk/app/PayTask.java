package com.alipay.sdk.app;

import android.app.Activity;

import com.talvefen.stub.pay.PaymentStandIn;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in for the Alipay SDK's PayTask: takes no money and answers resultStatus 6001
 * (cancelled by the user), or 9000 (paid) when a test has set PaymentStandIn.paid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", PaymentStandIn.paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", PaymentStandIn.paid ? "" : "用户取消");
        return result;
    }
}
