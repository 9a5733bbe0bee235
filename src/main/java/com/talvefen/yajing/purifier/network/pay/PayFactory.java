package com.talvefen.yajing.purifier.network.pay;

import android.app.Activity;

/**
 * Creates the payer for a pay type: 2 is WeChat Pay, anything else Alipay (1).
 */
public class PayFactory {

    public static BasePayer createPayer(int payType, Activity activity, PayCallback callback) {
        if (payType == 2) {
            return new WeChatPayer(activity, callback);
        }
        return new AlipayPayer(activity, callback);
    }
}
