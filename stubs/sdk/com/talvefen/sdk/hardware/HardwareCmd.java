// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): a device push, parsed.
package com.talvefen.sdk.hardware;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * A device push payload {"deviceId":"…","optionCode":0,"data":"<status>"} (stubs/PROTOCOL.md).
 */
public class HardwareCmd {

    public String deviceId;
    public int optionCode;
    public String data;

    /** The command in a push payload, or null when the payload is not one. */
    public static HardwareCmd parse(String payload) {
        try {
            JSONObject json = JSON.parseObject(payload);
            if (json == null || json.getString("deviceId") == null) {
                return null;
            }
            HardwareCmd cmd = new HardwareCmd();
            cmd.deviceId = json.getString("deviceId");
            cmd.optionCode = json.getIntValue("optionCode");
            cmd.data = json.getString("data");
            return cmd;
        } catch (Exception e) {
            return null;
        }
    }
}
