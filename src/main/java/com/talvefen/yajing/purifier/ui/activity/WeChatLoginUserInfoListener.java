/*
 * Receives the platform user profile after authorization. On completion it logs every key-value
 * pair, stores the openid and nickname entries on WeChatLoginActvity, and asks the activity's
 * yunwaAgent to check the third-party account with type "2" and that openId. An error shows a
 * toast with a fixed prefix plus the error message and then finishes the activity, and a cancel
 * does nothing.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeChatLoginUserInfoListener implements UMAuthListener {
    final WeChatLoginActvity activity;

    WeChatLoginUserInfoListener(WeChatLoginActvity wechatloginactvity) {
        activity = wechatloginactvity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtil.d("lbh-wechat-authUserInfoListener-start");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        String st = "";
        for (String key : map.keySet()) {
            // Builds one "key : value" line per entry so that the whole profile goes into a single
            // log call.
            st = st + key + " : " + map.get(key) + "\n";
        }

        LogUtil.d(st);
        if(map != null) {
            activity.openId = map.get("openid");
            activity.userName = map.get("nickname");
            activity.yunwaAgent.checkThirdParty("2", activity.openId);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        ToastUtil.showMessage(activity, (new StringBuilder("\u9519\u8BEF")).append(throwable.getMessage()).toString());
        activity.finish();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
    }
}
