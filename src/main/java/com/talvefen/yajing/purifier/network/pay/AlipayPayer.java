package com.talvefen.yajing.purifier.network.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays with Alipay: the cloud's payment for the order goes to PayTask.payV2 on a worker thread, and
 * its resultStatus (9000 paid, 8000/6004 unknown, 6001 cancelled, else failed) is reported on the
 * main thread.
 */
public class AlipayPayer extends BasePayer {

    public AlipayPayer(Activity activity, PayCallback callback) {
        super(1, activity, callback);
    }

    @Override
    protected void payWithProvider(final String payment) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(payment, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        report(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    void report(String resultStatus) {
        if (cancelled) {
            return;
        }
        if ("9000".equals(resultStatus)) {
            callback.onPaySucceeded(payType);
        } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
            callback.onPayPending(payType);
        } else if ("6001".equals(resultStatus)) {
            callback.onPayCancelled();
        } else {
            callback.onPayFailed(payType);
        }
    }
}
