/*
 * Receives WeChat's pay result intent and passes its answer on to WeChatPayer, then closes at once
 * without showing anything.
 */
package com.talvefen.yajing.purifier.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvefen.yajing.purifier.network.pay.WeChatPayer;

/**
 * WeChat delivers pay results to <package>.wxapi.WXPayEntryActivity; this one hands the answer to
 * the WeChat payer and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the result out of the launching intent and calls onReq or onResp on
        // this handler.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The response goes to WeChatPayer's static handler, which settles the pending payment.
        WeChatPayer.onResp(resp);
    }
}
