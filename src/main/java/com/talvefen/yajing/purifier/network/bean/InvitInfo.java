package com.talvefen.yajing.purifier.network.bean;

/**
 * A row of the invited-friends list (4227).
 */
public class InvitInfo {
    public String user_mobile;

    public String getUser_mobile() {
        return user_mobile;
    }
}
