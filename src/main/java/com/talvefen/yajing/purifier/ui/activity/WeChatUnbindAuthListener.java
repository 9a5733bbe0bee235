/*
 * Logs the outcome of an operation reported through UMAuthListener. Completion and error each log
 * a message built around activity.platform, and the error message also appends the throwable's
 * message. Start and cancel do nothing, and no activity state changes, so this listener only logs.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.sdk.util.LogUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeChatUnbindAuthListener implements UMAuthListener {
    final WeChatLoginActvity activity;

    WeChatUnbindAuthListener(WeChatLoginActvity wechatloginactvity) {
        activity = wechatloginactvity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        LogUtil.d((new StringBuilder("\u89E3\u9664")).append(activity.platform.toString()).append("\u5E73\u53F0\u6388\u6743\u6210\u529F").toString());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        LogUtil.d((new StringBuilder("\u89E3\u9664")).append(activity.platform.toString()).append("\u5E73\u53F0\u6388\u6743\u5931\u8D25 ").append(throwable.getMessage()).toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
    }
}
