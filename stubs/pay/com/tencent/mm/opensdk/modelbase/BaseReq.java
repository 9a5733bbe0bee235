package com.tencent.mm.opensdk.modelbase;

/**
 * Billing stand-in for the WeChat open SDK's BaseReq: a request to the WeChat app.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
