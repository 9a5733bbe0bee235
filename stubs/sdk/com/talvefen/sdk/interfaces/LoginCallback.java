// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the answer of UserAgent.login.
package com.talvefen.sdk.interfaces;

public interface LoginCallback {

    void onSuccess(String id, String user, String token);

    /** msg is the cloud's error envelope (result_code, result_message). */
    void onFail(String msg);
}
