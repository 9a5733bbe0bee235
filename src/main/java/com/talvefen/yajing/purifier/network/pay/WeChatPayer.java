package com.talvefen.yajing.purifier.network.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays with WeChat Pay: the cloud's prepay parameters go to WeChat in a PayReq. WeChat answers
 * through wxapi.WXPayEntryActivity, which hands the response to onResp (errCode 0 paid, -2
 * cancelled, else failed).
 */
public class WeChatPayer extends BasePayer {
    static WeChatPayer current;

    public WeChatPayer(Activity activity, PayCallback callback) {
        super(2, activity, callback);
    }

    @Override
    protected void payWithProvider(String payment) {
        JSONObject json = JSON.parseObject(payment);
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.packageValue = json.getString("package");
        req.sign = json.getString("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        current = this;
        if (!api.sendReq(req)) {
            current = null;
            callback.onPayFailed(payType);
        }
    }

    /**
     * Called by WXPayEntryActivity with WeChat's answer to the last PayReq.
     */
    public static void onResp(BaseResp resp) {
        WeChatPayer payer = current;
        current = null;
        if (payer == null || payer.cancelled) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            payer.callback.onPaySucceeded(payer.payType);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            payer.callback.onPayCancelled();
        } else {
            payer.callback.onPayFailed(payer.payType);
        }
    }
}
