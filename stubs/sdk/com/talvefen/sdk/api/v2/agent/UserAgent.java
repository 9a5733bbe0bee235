// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the account requests
// (login, verification codes, register, passwords, profile, avatar); passwords go out as MD5.
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.base.BaseHelper;
import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.cache.data.v2.UserInfoCache;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.interfaces.LoginCallback;
import com.talvefen.sdk.interfaces.UploadImageCallback;
import com.talvefen.sdk.util.MD5HashUtil;
import com.talvefen.sdk.volley.FetchDataCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.TreeMap;

public class UserAgent extends BaseHelper {

    public UserAgent(Context context) {
        super(context);
    }

    public void login(String user, String password, LoginCallback callback) {
        login(user, null, password, callback);
    }

    /** Answers onSuccess(id, user, token) from result_data, or onFail(envelope). */
    public void login(String user, String areaCode, String password, final LoginCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account", user);
        params.put("area_code", areaCode);
        params.put("password", MD5HashUtil.hashCode(password));
        RequestHelper.getInstance(mContext).sendRequest(1, RequestHelper.LOGIN, null, params, null, new FetchDataCallback() {
            @Override
            public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
                JSONObject o = JSON.parseObject(data);
                String token = o.getString("token");
                Configuration.setToken(token);
                UserInfoCache.getCache(mContext).refreshCache();
                callback.onSuccess(o.getString("id"), o.getString("user"), token);
            }

            @Override
            public void OnFetchDataFailed(int requestCode, Throwable error, String data) {
                callback.onFail(data);
            }
        });
    }

    /** type: "0" login, "1" third-party bind, "2" reset or recharge. Answers 2701 with {ticket}. */
    public void sendMobileVerifyCode(String mobile, String areaCode, String type) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_mobile", mobile);
        params.put("area_code", areaCode);
        params.put("type", type);
        send(RequestHelper.MOBILE_VERIFY_CODE, params);
    }

    public void registerMobile(String password, String ticket, String verifyCode) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("password", MD5HashUtil.hashCode(password));
        params.put("ticket", ticket);
        params.put("valid_code", verifyCode);
        send(RequestHelper.REGISTER_MOBILE, params);
    }

    public void changePasswd(String oldPassword, String newPassword) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("old_password", MD5HashUtil.hashCode(oldPassword));
        params.put("new_password", MD5HashUtil.hashCode(newPassword));
        send(RequestHelper.CHANGE_PASSWD, params);
    }

    /** Null values are left out of the request. */
    public void changeBasicInfo(String email, String mobile, String nickname) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_email", email);
        params.put("user_mobile", mobile);
        params.put("user_nickname", nickname);
        send(RequestHelper.CHANGE_BASIC_INFO, params);
    }

    public void getUserInfo() {
        send(RequestHelper.USER_INFO, new TreeMap<String, String>());
    }

    public void resetPwdByEmail(String email) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_email", email);
        send(RequestHelper.RESET_PWD_BY_EMAIL, params);
    }

    public void resetPwdByMobile(String password, String ticket, String verifyCode) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("password", MD5HashUtil.hashCode(password));
        params.put("ticket", ticket);
        params.put("valid_code", verifyCode);
        send(RequestHelper.RESET_PWD_BY_MOBILE, params);
    }

    /** Sends the image Base64-encoded in "avatar", with the nickname. */
    public void uploadAvatar(File file, String nickname, final UploadImageCallback callback) {
        String avatar;
        try {
            avatar = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            callback.onFail(e.toString());
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("avatar", avatar);
        params.put("user_nickname", nickname);
        RequestHelper.getInstance(mContext).sendRequest(1, RequestHelper.UPLOAD_AVATAR, null, params, null, new FetchDataCallback() {
            @Override
            public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
                callback.onSuccess();
            }

            @Override
            public void OnFetchDataFailed(int requestCode, Throwable error, String data) {
                callback.onFail(data);
            }
        });
    }
}
