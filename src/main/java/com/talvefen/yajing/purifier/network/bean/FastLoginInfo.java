package com.talvefen.yajing.purifier.network.bean;

/**
 * The answer to the SMS-code login (4201).
 */
public class FastLoginInfo {
    public String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
