/*
 * Account-level agent that builds TreeMap request fields for advertisements, login and third-party
 * accounts, user info, addresses, areas, activities, red envelopes, water recharge, orders, bills
 * and invitations. Most calls go to UserRequestHelper. Device payment and push messages go to
 * PurifierRequestHelper, and get3PList uses the SDK RequestHelper. This agent receives each
 * response as the FetchDataCallback, unless an overload that takes a callback is used. Fixed codes
 * recur: order_type "1" is used by the reserving list and the book share URL, "2" by the recharge
 * list and the share URL, and page_size is "10" for most fixed-size lists.
 */
package com.talvefen.yajing.purifier.network;

import android.content.Context;

import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.util.MD5HashUtil;
import com.talvefen.sdk.volley.FetchDataCallback;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * Inherits payment handling from OrderPayHelper and overrides both pay and both payForOrder
 * overloads below.
 */
public class YunwaAgent extends OrderPayHelper implements Serializable {

    public YunwaAgent(Context mContext) {
        super(mContext);
    }


    /**
     * type is passed through unchanged; the splash and banner shortcuts fix it at "1" and "2".
     */
    public void getAdvertisementList(String type) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("type", type);
        UserRequestHelper.getInstance(mContext).getAdvertisementList(params, this);
    }

    public void getAdvertisementSplash() {
        getAdvertisementList("1");
    }

    public void getAdvertisementBanner() {
        getAdvertisementList("2");
    }

    /**
     * Sends the third-party type and openid exactly as given, so the server can look up an
     * existing link for that pair.
     */
    public void checkThirdParty(String third_party_type, String third_party_openid) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("third_party_type", third_party_type);
        params.put("third_party_openid", third_party_openid);

        UserRequestHelper.getInstance(mContext).checkThirdParty(params, this);
    }

    /**
     * String.valueOf on a String returns the same text, but a null areaCode becomes the text
     * "null" instead of being left out.
     */
    public void loginFast(String areaCode, String userMobile, String validCode, String ticket) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("area_code", String.valueOf(areaCode));
        params.put("ticket", ticket);
        params.put("user_mobile", userMobile);
        params.put("valid_code", validCode);
        UserRequestHelper.getInstance(mContext).loginFast(params, this);
    }

    /**
     * Same fields as the four-argument loginFast minus area_code.
     */
    public void loginFast(String userMobile, String validCode, String ticket) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("ticket", ticket);
        params.put("user_mobile", userMobile);
        params.put("valid_code", validCode);
        UserRequestHelper.getInstance(mContext).loginFast(params, this);
    }

    /**
     * need_account is always "1" in this request.
     */
    public void getUserBaseInfo() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("need_account", "1");
        UserRequestHelper.getInstance(mContext).getUserInfo(params, this);
    }

    /**
     * Passes null instead of a params map; it is the only call in this class that uses the generic
     * RequestHelper.
     */
    public void get3PList() {
        RequestHelper.getInstance(mContext).get3PList(null, this);
    }

    public void getUserAddrList() {
        TreeMap<String, String> params = new TreeMap<String, String>();

        UserRequestHelper.getInstance(mContext).getAddressList(params, this);
    }

    /**
     * All nine fields are put unconditionally, so a null argument becomes a null map value rather
     * than a missing key.
     */
    public void addUserAddr(String contact, String contact_mobile, String province_id, String province_name,
                            String city_id, String city_name, String district_id, String district_name, String detail_address) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("contact", contact);
        params.put("contact_mobile", contact_mobile);
        params.put("province_id", province_id);
        params.put("province_name", province_name);
        params.put("city_id", city_id);
        params.put("city_name", city_name);
        params.put("district_id", district_id);
        params.put("district_name", district_name);
        params.put("detail_address", detail_address);

        UserRequestHelper.getInstance(mContext).addAddress(params, this);
    }

    /**
     * Same nine fields as addUserAddr plus id, which identifies the address being changed.
     */
    public void editUserAddr(String id, String contact, String contact_mobile, String province_id, String province_name,
                             String city_id, String city_name, String district_id, String district_name, String detail_address) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("id", id);
        params.put("contact", contact);
        params.put("contact_mobile", contact_mobile);
        params.put("province_id", province_id);
        params.put("province_name", province_name);
        params.put("city_id", city_id);
        params.put("city_name", city_name);
        params.put("district_id", district_id);
        params.put("district_name", district_name);
        params.put("detail_address", detail_address);

        UserRequestHelper.getInstance(mContext).modifyAddress(params, this);
    }

    /**
     * Only the address id is sent.
     */
    public void delUserAddr(String id) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("id", id);

        UserRequestHelper.getInstance(mContext).deleteAddress(params, this);
    }

    /**
     * The paging fields go to the activity-list request of UserRequestHelper.
     */
    public void getProductList(int page, int pageSize) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));

        UserRequestHelper.getInstance(mContext).getActivityList(params, this);
    }

    /**
     * Defaults to the first page with three items, as page=1 and page_size=3.
     */
    public void getProductList() {
        this.getProductList(1, 3);
    }

    public void getUserAgreement() {
        TreeMap<String, String> params = new TreeMap<String, String>();

        UserRequestHelper.getInstance(mContext).getUserAgreement(params, this);
    }

    public void getUserAreaList(String parent_id, String code) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("parent_id", parent_id);

        UserRequestHelper.getInstance(mContext).getAreasList(params, this);
    }

    public void getRedenvelopeRemark() {
        TreeMap<String, String> params = new TreeMap<String, String>();

        UserRequestHelper.getInstance(mContext).submitRemark(params, this);
    }

    public void getRedenvelopeStatus() {
        TreeMap<String, String> params = new TreeMap<String, String>();

        UserRequestHelper.getInstance(mContext).getPayStatus(params, this);
    }

    /**
     * Same rules as the red envelope list in YaJingAgent: page_size is fixed at "10", and status
     * is omitted when it is -1, but the request goes through UserRequestHelper.
     */
    public void getRedenvelopeList(int page, int status) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        if (status != -1)
            params.put("status", String.valueOf(status));

        UserRequestHelper.getInstance(mContext).getRedEnvelopeList(params, this);
    }

    public void getRedenvetTemplateList() {
        TreeMap<String, String> params = new TreeMap<String, String>();

        UserRequestHelper.getInstance(mContext).getRedEnvelopeTemplateList(params, this);
    }

    /**
     * Asks for the take list of one red envelope group, selected by red_envelope_group_id.
     */
    public void getRedenvelopeTakeList(String red_envelope_group_id) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("red_envelope_group_id", red_envelope_group_id);

        UserRequestHelper.getInstance(mContext).getTakeList(params, this);
    }

    /**
     * Shares the endpoint with getRedenvelopeBookShareUrl; only order_type differs, "2" here and
     * "1" there.
     */
    public void getRedenvelopeShareUrl(String orderId) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("order_id", orderId);
        params.put("order_type", "2");
        UserRequestHelper.getInstance(mContext).getRedEnvelopeShareUrl(params, this);
    }

    public void getRedenvelopeBookShareUrl(String orderId) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("order_id", orderId);
        params.put("order_type", "1");
        UserRequestHelper.getInstance(mContext).getRedEnvelopeShareUrl(params, this);
    }


    public void getAccountInfo(){
        TreeMap<String, String> params = new TreeMap<String, String>();

        UserRequestHelper.getInstance(mContext).getAccountInfo(params, this);
    }

    /**
     * Two-field recharge; no red_envelope_id key is present.
     */
    public void rechargeWater(String deviceId, String volume) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("device_id", deviceId);
        params.put("volume", volume);

        UserRequestHelper.getInstance(mContext).rechargeWater(params, this);
    }

    /**
     * Unlike YaJingAgent.waterRecharge, red_envelope_id is put even when redPacketId is null or
     * empty.
     */
    public void rechargeWater(String deviceId, String volume, String redPacketId) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("device_id", deviceId);
        params.put("volume", volume);
        params.put("red_envelope_id", redPacketId);

        UserRequestHelper.getInstance(mContext).rechargeWater(params, this);
    }

    /**
     * Builds the same three fields as the three-argument rechargeWater and sends them to the same
     * request.
     */
    public void rechargeWaterByRedenvolope(String deviceId, String volume, String redPacketId) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("device_id", deviceId);
        params.put("volume", volume);
        params.put("red_envelope_id", redPacketId);

        UserRequestHelper.getInstance(mContext).rechargeWater(params, this);
    }

    /**
     * Fixed to the first page of ten entries.
     */
    public void getUserRechargeWaterHistory() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", "1");
        params.put("page_size", "10");

        UserRequestHelper.getInstance(mContext).getRechargeWaterList(params, this);
    }

    /**
     * page_size "1" with order_id narrows the list to the single entry for that order.
     */
    public void getUserRechargeWaterHistory(String orderId) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", "1");
        params.put("page_size", "1");
        params.put("order_id", orderId);

        UserRequestHelper.getInstance(mContext).getRechargeWaterList(params, this);
    }

    /**
     * Reservation orders use order_type "1". A status of -1 drops the order_status filter.
     */
    public void getUserReservingList(int page, int status) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        params.put("order_type", "1");
        if (status != -1)
            params.put("order_status", String.valueOf(status));

        UserRequestHelper.getInstance(mContext).getOrderList(params, this);
    }

    /**
     * Sends both statuses as one comma-joined value: statuses 2 and 3 become order_status_multi
     * "2,3", with no -1 check.
     */
    public void getUserReservingListMulti(int page, int status1, int status2) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        params.put("order_type", "1");
        params.put("order_status_multi", status1 + "," + status2);

        UserRequestHelper.getInstance(mContext).getOrderList(params, this);
    }

    /**
     * Recharge orders use order_type "2", with the same -1 rule for order_status as the reserving
     * list.
     */
    public void getUserRechargeList(int page, int status) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        params.put("order_type", "2");
        if (status != -1)
            params.put("order_status", String.valueOf(status));

        UserRequestHelper.getInstance(mContext).getOrderList(params, this);
    }

    /**
     * Creates a reservation from an address id and a recharge package id.
     */
    public void addrReservingMenu(String user_address_id, String recharge_package_id) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("user_address_id", user_address_id);
        params.put("recharge_package_id", recharge_package_id);

        UserRequestHelper.getInstance(mContext).addReserving(params, this);
    }

    /**
     * order_amount is passed as text unchanged, together with the chosen package id, to
     * createOrder.
     */
    public void addrRechargeMenu(String order_amount, String recharge_package_id) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("order_amount", order_amount);
        params.put("recharge_package_id", recharge_package_id);

        UserRequestHelper.getInstance(mContext).createOrder(params, this);
    }

    /**
     * Takes a red envelope from a group, using the phone number, code and ticket from SMS
     * verification.
     */
    public void takeRedenvelope(String user_mobile, String valid_code, String ticket, String red_envelope_group_id) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("ticket", ticket);
        params.put("user_mobile", user_mobile);
        params.put("valid_code", valid_code);
        params.put("red_envelope_group_id", red_envelope_group_id);

        UserRequestHelper.getInstance(mContext).takeRedEnvelope(params, this);
    }

    /**
     * Equivalent to getUserPackageList("2").
     */
    public void getUserRechargePayList() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("type", "2");

        UserRequestHelper.getInstance(mContext).getPackagePayList(params, this);
    }

    public void getUserPackageList(String type) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("type", type);

        UserRequestHelper.getInstance(mContext).getPackagePayList(params, this);
    }

    /**
     * String form sends page and pageSize as given; the int overload below fixes page_size at
     * "10".
     */
    public void getUserBill(String page, String pageSize) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", page);
        params.put("page_size", pageSize);

        UserRequestHelper.getInstance(mContext).getUserBillList(params, this);
    }

    public void getUserBill(int page) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");

        UserRequestHelper.getInstance(mContext).getUserBillList(params, this);
    }

    public void getUserOrderDetails(String order_id) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("order_id", order_id);

        UserRequestHelper.getInstance(mContext).getOrderDetail(params, this);
    }

    public void getuserInvitList() {
        TreeMap<String, String> params = new TreeMap<String, String>();

        UserRequestHelper.getInstance(mContext).getInvitList(params, this);
    }

    /**
     * The password is not put as typed; MD5HashUtil.hashCode(password) is stored under password
     * instead.
     */
    public void thirdRegisterForTalvefen(String thirdPartyType, String thirdPartyOpenid, String userMobile, String validCode, String ticket, String password) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("third_party_type", thirdPartyType);
        params.put("third_party_openid", thirdPartyOpenid);
        params.put("user_mobile", userMobile);
        params.put("valid_code", validCode);
        params.put("ticket", ticket);
        params.put("password", MD5HashUtil.hashCode(password));

        UserRequestHelper.getInstance(mContext).thirdRegisterForTalvefen(params, this);
    }

    /**
     * Links an existing account to a third-party identity, with the password hashed the same way
     * as in thirdRegisterForTalvefen.
     */
    public void thirdBindForTalvefen(String thirdPartyType, String thirdPartyOpenid, String account, String password) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("third_party_type", thirdPartyType);
        params.put("third_party_openid", thirdPartyOpenid);
        params.put("account", account);
        params.put("password", MD5HashUtil.hashCode(password));

        UserRequestHelper.getInstance(mContext).thirdBoundForTalvefen(params, this);
    }

    /**
     * Same behaviour as YaJingAgent.pay: delegates with this agent as the callback.
     */
    @Override
    public void pay(String deviceId, int payType, String totalFee) {
        pay(deviceId, payType, totalFee, this);
    }

    /**
     * Device payment goes to PurifierRequestHelper.payPurifier, not to UserRequestHelper.
     */
    @Override
    public void pay(String deviceId, int payType, String totalFee, FetchDataCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", deviceId);
        params.put("pay_type", String.valueOf(payType));
        params.put("total_fee", totalFee);
        PurifierRequestHelper.getInstance(mContext).payPurifier(params, callback);
    }

    /**
     * 支付订单
     *
     * @param payType
     * @param orderId
     */
    @Override
    public void payForOrder(int payType, String orderId) {
        super.payForOrder(payType, orderId);
        payForOrder(payType, orderId, this);
    }

    @Override
    public void payForOrder(int payType, String orderId, FetchDataCallback fetchDataCallback) {
        super.payForOrder(payType, orderId, fetchDataCallback);
        // After the parent's version has run, order_id and pay_type are sent to payYunwa with the
        // given callback, pay_type as decimal text.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("order_id", orderId);
        params.put("pay_type", String.valueOf(payType));
        UserRequestHelper.getInstance(mContext).payYunwa(params, fetchDataCallback);
    }

    /**
     * Uses the purifier push-message list, paged by page only.
     */
    public void getPushMsg( int page) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        PurifierRequestHelper.getInstance(mContext).getMsgPushList(params, this);
    }

    /**
     * Only the third-party type is sent; the account is not included here.
     */
    public void unbindThirdParty(String thirdPartyType) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("third_party_type", thirdPartyType);
        UserRequestHelper.getInstance(mContext).unbindThirdParty(params, this);
    }

}
