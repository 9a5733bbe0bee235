// Stand-in for Umeng's com.umeng.socialize.PlatformConfig (not served by any registry): keeps the
// WeChat app id and secret that the app gives it.
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinAppId;
    static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
