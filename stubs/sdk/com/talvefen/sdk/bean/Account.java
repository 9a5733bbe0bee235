// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the saved login (user name, password, token).
package com.talvefen.sdk.bean;

import java.io.Serializable;

public class Account implements Serializable {

    private String userName;
    private String passwd;
    private String token;
    private String id;
    private String user;
    private String flag;

    public Account() {
    }

    public Account(String userName, String passwd, String token, String id, String user, String flag) {
        this.userName = userName;
        this.passwd = passwd;
        this.token = token;
        this.id = id;
        this.user = user;
        this.flag = flag;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
