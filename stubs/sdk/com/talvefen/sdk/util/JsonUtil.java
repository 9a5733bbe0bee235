// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): reads the cloud's answer
// envelopes ({"result_code":…,"result_message":…,"result_data":…}).
package com.talvefen.sdk.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonUtil {

    private static JSONObject parse(String json) {
        try {
            Object o = JSON.parse(json);
            return o instanceof JSONObject ? (JSONObject) o : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String parseErrorMsg(String json) {
        JSONObject o = parse(json);
        if (o == null) {
            return json;
        }
        return o.getString("result_message");
    }

    /** result_code of the envelope; 0 when the text has none, -1 when it is no JSON object. */
    public static int getResultCode(String json) {
        JSONObject o = parse(json);
        if (o == null) {
            return -1;
        }
        Integer code = o.getInteger("result_code");
        return code == null ? 0 : code;
    }

    /** error_code of the envelope (or of its result_data); -1 when absent. */
    public static int getErrorMsgCode(String json) {
        JSONObject o = parse(json);
        if (o == null) {
            return -1;
        }
        if (o.containsKey("error_code")) {
            return o.getIntValue("error_code");
        }
        JSONObject data = o.getJSONObject("result_data");
        if (data != null && data.containsKey("error_code")) {
            return data.getIntValue("error_code");
        }
        return -1;
    }

    /** token inside result_data, or at the top level. */
    public static String getToken(String json) {
        JSONObject o = parse(json);
        if (o == null) {
            return null;
        }
        Object data = o.get("result_data");
        if (data instanceof JSONObject && ((JSONObject) data).containsKey("token")) {
            return ((JSONObject) data).getString("token");
        }
        return o.getString("token");
    }

    public static String parseJsonStringValue(String json, String key) {
        JSONObject o = parse(json);
        return o == null ? null : o.getString(key);
    }
}
