// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the answer of one request.
package com.talvefen.sdk.volley;

public interface FetchDataCallback {

    void OnFetchDataSuccess(int requestCode, int resultCode, String data);

    void OnFetchDataFailed(int requestCode, Throwable error, String data);
}
