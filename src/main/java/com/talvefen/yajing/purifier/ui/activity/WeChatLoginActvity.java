/*
 * Runs a WeChat sign-in through the UMeng social SDK as soon as the screen is created, then routes
 * the user according to the reply. onCreate starts services, registers this activity as
 * yunwaAgent's fetch callback, and begins OAuth verification. The SDK's result comes back through
 * onActivityResult, which forwards it to UMShareAPI. The reply for request 5110 arrives in
 * OnFetchDataFailed, whose error code chooses between saving a token and opening the main tabs,
 * opening the register-or-bind screen, or showing a toast; every one of those paths closes the
 * screen. onDestroy unregisters the callback and deletes the OAuth grant.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeChatLoginActvity extends YaJingBaseActivity implements FetchDataCallback {

    /**
     * The same platform is used both for verification and for the deletion in removeOauth.
     */
    SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;

    UMAuthListener authListener = new WeChatLoginAuthListenerTwo(this);

    UMAuthListener userInfoListener = new WeChatLoginUserInfoListener(this);

    ProgressDialog progressDialog;
    /**
     * openId and userName are never assigned in this class. They are read when request 5110 fails,
     * as the saved "open-id" value and as extras for the register-or-bind screen.
     */
    String openId;
    String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("dev-wechat-init-1");
        initServices();
        LogUtil.d("dev-wechat-init-2");
        // Paired with unRegisterAPIListener in onDestroy, so fetch callbacks reach this activity
        // only while it exists.
        yunwaAgent.registerAPIListener(this);
        startWechatLogin();
    }

    void showProgressDialog() {
        // Created once and then reused, so repeated calls show the same dialog with its message
        // set again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        }
        progressDialog.setMessage("正在加载中");
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void startWechatLogin() {
        LogUtil.d("dev-wechat-login()");
        UMShareAPI.get(this).doOauthVerify(this, platform, new WeChatLoginAuthListener(this));
    }

    /**
     * 解除绑定
     */
    private void removeOauth() {
        UMShareAPI.get(this).deleteOauth(this, platform, new WeChatUnbindAuthListener(this));
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int state, String response) {
        // Success only closes the dialog and logs; all routing happens on the failure path.
        dismissProgressDialog();
        LogUtil.d("dev-wechat-OnFetchDataSuccess-start" + response);
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable e, String message) {
        LogUtil.d("dev-wechat-OnFetchDataFailed-start" + message);
        dismissProgressDialog();
        // Only request 5110 is handled; for any other code the dialog is closed and nothing else
        // happens.
        switch (requestCode) {
            case 5110:
                try {

                    LogUtil.d("dev-wechat-see the error-->" + JsonUtil.getErrorMsgCode(message));
                    // Example: code 30118 stores the token in both Configuration and preferences,
                    // saves the open id, and opens the main tabs. Code 30117 passes the open id
                    // and name to the register-or-bind screen. Any other code shows the parsed
                    // message as a toast.
                    if (JsonUtil.getErrorMsgCode(message) == 30118) {

                        Configuration.setToken(JsonUtil.getToken(message));
                        PreferenceUtil.saveToken(this, JsonUtil.getToken(message));

                        PreferenceUtil.saveString(this, "open-id", openId);
                        MainTabActivity_.intent(this).start();
                    } else if (JsonUtil.getErrorMsgCode(message) == 30117) {
                        LogUtil.d("dev-wechat--Register3qorBindChooseActivity_");
                        Intent intent = new Intent(this, Register3qorBindChooseActivity_.class);
                        intent.putExtra("OPENID", openId);
                        intent.putExtra("NAME", userName);
                        startActivity(intent);
                    } else {
                        ToastUtil.showMessage(this, JsonUtil.parseErrorMsg(message));
                    }
                    // Parsing failures below also close this screen.
                    finish();
                } catch (Exception er) {
                    er.printStackTrace();
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result back to the SDK so the pending OAuth listener gets called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        yunwaAgent.unRegisterAPIListener(this);
        // Drops the WeChat grant, with WeChatUnbindAuthListener as callback, every time this
        // screen is destroyed.
        removeOauth();
    }

    /**
     * 保存友盟OAuth的数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

}
