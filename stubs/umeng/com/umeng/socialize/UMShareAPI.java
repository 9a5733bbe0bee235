// Stand-in for Umeng's com.umeng.socialize.UMShareAPI (not served by any registry), a sign-in
// service. WeChat authorisation answers with the identity that system properties give it:
//   umeng.wechat.openid  (required; without it every call answers onError)
//   umeng.wechat.name, umeng.wechat.icon, umeng.wechat.gender  (optional)
// The map holds openid, uid, unionid (all the openid), name, screen_name, nickname (the name),
// iconurl, profile_image_url (the icon) and gender. Answers are posted to the main looper, as the
// real service answers after WeChat returns. deleteOauth always answers onComplete with an empty map.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerIdentity(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerIdentity(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    private void answerIdentity(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        listener.onStart(platform);
        final String openid = System.getProperty("umeng.wechat.openid");
        final String name = System.getProperty("umeng.wechat.name", "");
        final String icon = System.getProperty("umeng.wechat.icon", "");
        final String gender = System.getProperty("umeng.wechat.gender", "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (openid == null) {
                    listener.onError(platform, action, new IllegalStateException("no WeChat identity set (umeng.wechat.openid)"));
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                data.put("openid", openid);
                data.put("uid", openid);
                data.put("unionid", openid);
                data.put("name", name);
                data.put("screen_name", name);
                data.put("nickname", name);
                data.put("iconurl", icon);
                data.put("profile_image_url", icon);
                data.put("gender", gender);
                listener.onComplete(platform, action, data);
            }
        });
    }
}
