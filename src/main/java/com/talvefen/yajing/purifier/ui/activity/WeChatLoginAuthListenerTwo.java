/*
 * Handles the authorization result from the UMShareAPI social-login library for WeChatLoginActvity
 * and keeps its progressDialog open for the whole call. onStart shows the dialog, and complete,
 * error and cancel each close it. On success it requests the platform's user info with the
 * activity's userInfoListener as the receiver, while error and cancel finish the activity.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.sdk.util.LogUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeChatLoginAuthListenerTwo implements UMAuthListener {
    final WeChatLoginActvity activity;

    WeChatLoginAuthListenerTwo(WeChatLoginActvity wechatloginactvity) {
        activity = wechatloginactvity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        com.umeng.socialize.utils.SocializeUtils.safeShowDialog(activity.progressDialog);
        LogUtil.d((new StringBuilder("lbh-wechat-authListener-start :")).append(share_media.getName()).toString());
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        com.umeng.socialize.utils.SocializeUtils.safeCloseDialog(activity.progressDialog);
        LogUtil.d("lbh-wechat-authListener-complete");
        // The profile result goes to activity.userInfoListener rather than to this listener, so
        // the login continues there.
        UMShareAPI.get(activity).getPlatformInfo(activity, share_media, activity.userInfoListener);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        com.umeng.socialize.utils.SocializeUtils.safeCloseDialog(activity.progressDialog);
        LogUtil.d((new StringBuilder("lbh-wechat-authListener-error")).append(throwable.getMessage()).toString());
        activity.finish();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        com.umeng.socialize.utils.SocializeUtils.safeCloseDialog(activity.progressDialog);
        // Unlike WeChatLoginAuthListener, this callback logs the name from share_media, not from
        // activity.platform.
        LogUtil.d((new StringBuilder("lbh-wechat-authListener-cancle:")).append(share_media.getName()).toString());
        activity.finish();
    }
}
