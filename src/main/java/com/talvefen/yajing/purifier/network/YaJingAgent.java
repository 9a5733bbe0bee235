/*
 * Purifier device agent. Each method turns its arguments into a TreeMap of request fields and
 * hands it to PurifierRequestHelper, covering payment, filters, water usage, recharge, push
 * messages and red envelopes. Responses go to the agent itself as the FetchDataCallback. The one
 * exception is the four-argument pay, which lets the caller supply another callback. Optional
 * fields are added only when present: red_envelope_id when non-empty, and status when it is not
 * -1.
 */
package com.talvefen.yajing.purifier.network;

import android.content.Context;
import android.text.TextUtils;

import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.volley.FetchDataCallback;

import java.io.Serializable;
import java.util.TreeMap;

public class YaJingAgent extends DeviceAgent implements Serializable {

    public YaJingAgent(Context context) {
        super(context);
    }

    /**
     * Routes through the four-argument pay with this agent as the callback, so both overloads send
     * the same three fields.
     */
    @Override
    public void pay(String deviceId, int payType, String totalFee) {
        pay(deviceId, payType, totalFee, this);
    }

    @Override
    public void pay(String deviceId, int payType, String totalFee, FetchDataCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", deviceId);
        params.put("pay_type", String.valueOf(payType));
        params.put("total_fee", totalFee);
        PurifierRequestHelper.getInstance(mContext).payPurifier(params, callback);
    }

    public void getFilterList(String deviceId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", deviceId);
        PurifierRequestHelper.getInstance(mContext).getFilterList(params, this);
    }

    /**
     * Renames one filter: sensorId selects the filter on the device and sensorName is the new
     * name, all three sent as given.
     */
    public void setFilterName(String deviceId, String sensorId, String sensorName) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", deviceId);
        params.put("sensor_id", sensorId);
        params.put("sensor_name", sensorName);
        PurifierRequestHelper.getInstance(mContext).modifyFilter(params, this);
    }

    public void getWaterRecord(String deviceId, String reportType) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", deviceId);
        params.put("report_type", reportType);
        PurifierRequestHelper.getInstance(mContext).requestWater(params, this);
    }

    /**
     * This request names its page key page_number, not page as the other paged calls here do, so
     * the key must match what payPurifier's sibling rechargePurifier expects.
     */
    public void getRecharge(String deviceId, int page) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", deviceId);
        params.put("page_number", String.valueOf(page));
        PurifierRequestHelper.getInstance(mContext).rechargePurifier(params, this);
    }

    public void getPushMsg( int page) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        PurifierRequestHelper.getInstance(mContext).getMsgPushList(params, this);
    }

    /**
     * Sends device_id alone to PurifierRequestHelper's getAccountInfo request.
     */
    public void getWaterDetail(String deviceId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", deviceId);
        PurifierRequestHelper.getInstance(mContext).getAccountInfo(params, this);
    }

    /**
     * The other five fields are always put, with volume converted to text (20 becomes "20").
     * red_envelope_id is added only for a non-empty redEnvelopeId.
     */
    public void waterRecharge(String deviceId, int volume, String redEnvelopeId, String user_mobile, String valid_code, String ticket) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", deviceId);
        params.put("user_mobile", user_mobile);
        params.put("valid_code", valid_code);
        params.put("ticket", ticket);
        params.put("volume", String.valueOf(volume));
        if (!TextUtils.isEmpty(redEnvelopeId)) {
            params.put("red_envelope_id", redEnvelopeId);
        }
        PurifierRequestHelper.getInstance(mContext).rechargeWater(params, this);
    }

    /**
     * Passes null for the red envelope, so the six-argument form leaves red_envelope_id out of the
     * request.
     */
    public void waterRecharge(String deviceId, int volume, String user_mobile, String valid_code, String ticket) {
        waterRecharge(deviceId, volume, null, user_mobile, valid_code, ticket);
    }

    /**
     * No params map is built here; only this agent is handed over as the callback.
     */
    public void getRedPacketInfo(){
        PurifierRequestHelper.getInstance(mContext).submitRedEnvelopeRemark(this);
    }

    /**
     * Device-scoped history; the overload without deviceId below sends the same paging fields
     * without device_id.
     */
    public void getUserRechargeWaterHistory(String deviceId, int page, int pageSize) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("device_id", deviceId);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));

        PurifierRequestHelper.getInstance(mContext).getRechargeWaterList(params, this);
    }

    public void getRedenvelopeStatus() {
        TreeMap<String, String> params = new TreeMap<String, String>();

        PurifierRequestHelper.getInstance(mContext).getPayStatus(params, this);
    }

    /**
     * page_size is fixed at 10. A status of -1 means no status filter, and any other value is
     * sent: (2, -1) sends page=2 and page_size=10 only, while (2, 1) also sends status=1.
     */
    public void getRedenvelopeList(int page, int status) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        if (status != -1)
            params.put("status", String.valueOf(status));

        PurifierRequestHelper.getInstance(mContext).getRedEnvelopeList(params, this);
    }

    public void getUserRechargeWaterHistory(int page, int pageSize) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));

        PurifierRequestHelper.getInstance(mContext).getRechargeWaterList(params, this);
    }
}
