// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the logged-in user, kept
// in SharedPreferences and refreshed from the cloud (2106); observers hear every change.
package com.talvefen.sdk.cache.data.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.volley.FetchDataCallback;

import java.util.Observable;
import java.util.TreeMap;

public class UserInfoCache extends Observable {

    private static UserInfoCache cache;

    private final Context context;
    private User user;

    private UserInfoCache(Context context) {
        this.context = context;
    }

    public static synchronized UserInfoCache getCache(Context context) {
        if (cache == null) {
            cache = new UserInfoCache(context.getApplicationContext());
        }
        return cache;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("talvefen_sdk_user", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(Configuration.getToken(context));
    }

    /**
     * The cached user; null when logged out. Logged in before the first refresh has answered: the user
     * that this login saved with its account, or an empty one where the login saved none.
     */
    public User getUserInfo() {
        if (user == null) {
            String s = prefs().getString("user", null);
            if (s != null) {
                user = JSON.parseObject(s, User.class);
            } else if (isLogin()) {
                Account account = PreferenceUtil.getAccount(context);
                String saved = Configuration.getToken(context).equals(account.getToken()) ? account.getUser() : null;
                return saved != null && saved.startsWith("{") ? JSON.parseObject(saved, User.class) : new User();
            }
        }
        return user;
    }

    /** Fetches the user (2106) when logged in, keeps it and tells the observers. */
    public void refreshCache() {
        if (!isLogin()) {
            return;
        }
        RequestHelper.getInstance(context).sendRequest(1, RequestHelper.USER_INFO, null,
                new TreeMap<String, String>(), null, new FetchDataCallback() {
                    @Override
                    public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
                        if (!isLogin()) {
                            return;
                        }
                        user = JSON.parseObject(data, User.class);
                        prefs().edit().putString("user", data).apply();
                        setChanged();
                        notifyObservers(user);
                    }

                    @Override
                    public void OnFetchDataFailed(int requestCode, Throwable error, String data) {
                    }
                });
    }

    /** Logout: forgets the user and both saved tokens. */
    public void removeAccount() {
        user = null;
        prefs().edit().remove("user").apply();
        Configuration.setToken(null);
        PreferenceUtil.saveToken(context, null);
        setChanged();
        notifyObservers();
    }

    /** After a password change: logout, and the saved password no longer fills the login form. */
    public void rmAccountByChangePW() {
        Account account = PreferenceUtil.getAccount(context);
        account.setPasswd(null);
        account.setToken(null);
        PreferenceUtil.saveAccount(context, account);
        removeAccount();
    }
}
