/*
 * Runs one payment and reports its outcome to the caller as an activity result. onCreate builds a
 * payer for payType, with this activity as both context and callback, and starts it with money and
 * orderId. Each PayCallback method logs, sets a result code and finishes. onDestroy cancels the
 * payer.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.network.YunwaAgent;
import com.talvefen.yajing.purifier.network.pay.BasePayer;
import com.talvefen.yajing.purifier.network.pay.PayCallback;
import com.talvefen.yajing.purifier.network.pay.PayFactory;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class YwPayActivity extends BaseActivity implements PayCallback {

    /**
     * Filled by the subclass before this onCreate runs, so money and orderId are ready when the
     * payment starts.
     */
    @Extra
    String money;
    @Extra
    String orderId;
    @Extra
    int payType = 1;
    @Extra
    int rechargeType = 1;

    BasePayer payTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.initAgents();

        // The payer calls back into this activity, which finishes on every reported outcome.
        payTask = PayFactory.createPayer(payType, YwPayActivity.this, YwPayActivity.this);
        LogUtil.d("pay---------moneny----" + money);
        LogUtil.d("pay---------mOrderId----" + orderId);
        payTask.pay(new YunwaAgent(getApplicationContext()), money, orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling on destroy stops the payer from working for a screen that has closed.
        payTask.cancel();
    }

    @Override
    public void onPaySucceeded(int postPayType) {
        LogUtil.d("pay---onPaySuccess=" + postPayType);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPayFailed(int failedType) {
        LogUtil.d("pay---onPayFailed=" + failedType);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onOrderFetchFailed(int failedType, String failedReason) {
        Intent intent = new Intent();
        // Only this failure path attaches a reason, under the extra key "reason".
        intent.putExtra("reason", failedReason);
        LogUtil.d("pay---onPayFailed=" + failedType);
        LogUtil.d("pay---onPayFailed reason=" + failedReason);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onPayPending(int postPayType) {
        LogUtil.d("pay---onPayPendding=" + postPayType);
        // Codes 3 and 4 stand apart from RESULT_OK (-1) and RESULT_CANCELED (0), so callers can
        // tell pending and cancelled from success and failure.
        setResult(3);
        finish();
    }

    @Override
    public void onPayCancelled() {
        LogUtil.d("pay---onPayWeixin=4");
        setResult(4);
        finish();
    }
}
