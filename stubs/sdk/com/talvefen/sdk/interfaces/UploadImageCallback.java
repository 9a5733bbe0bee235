// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the answer of UserAgent.uploadAvatar.
package com.talvefen.sdk.interfaces;

public interface UploadImageCallback {

    void onSuccess();

    void onFail(String message);
}
