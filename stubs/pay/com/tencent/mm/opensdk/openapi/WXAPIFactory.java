package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.talvefen.stub.pay.PaymentStandIn;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Billing stand-in for the WeChat open SDK's WXAPIFactory and the WeChat app behind it: takes no
 * money; a PayReq is answered, as WeChat does, by starting <package>.wxapi.WXPayEntryActivity,
 * whose handleIntent gives errCode -2 (cancelled by the user), or 0 (paid) when a test has set
 * PaymentStandIn.paid.
 */
public class WXAPIFactory {
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent intent = new Intent();
                intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.putExtra(ERR_CODE, PaymentStandIn.paid ? BaseResp.ErrCode.ERR_OK
                        : BaseResp.ErrCode.ERR_USER_CANCEL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
