// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): feedback (2602), and the
// listener of the app-update check.
package com.talvefen.sdk.api.v2.base;

import android.content.Context;

import com.talvefen.sdk.api.v2.bean.UpdateResponse;
import com.talvefen.sdk.api.v2.network.RequestHelper;

import java.util.TreeMap;

public class ToolAPIHelper extends BaseHelper {

    /** status 0: the cloud answered (response present, its url empty when no update); else null. */
    public interface TalvefenUpdateListener {
        void onUpdateReturned(int status, UpdateResponse response);
    }

    public ToolAPIHelper(Context context) {
        super(context);
    }

    public void addSuggestion(String type, String mobile, String email, String content) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", type);
        params.put("user_mobile", mobile);
        params.put("user_email", email);
        params.put("content", content);
        send(RequestHelper.ADD_SUGGESTION, params);
    }
}
