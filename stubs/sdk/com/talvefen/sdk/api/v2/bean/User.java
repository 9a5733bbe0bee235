// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the logged-in user as the cloud describes it.
package com.talvefen.sdk.api.v2.bean;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.util.LogUtil;

import java.io.Serializable;

public class User implements Serializable {

    private String id;
    private String user_name;
    private String user_mobile;
    private String user_email;
    private String user_nickname;
    private String avatar;

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void log() {
        LogUtil.d("User: " + JSON.toJSONString(this));
    }
}
