/*
 * Pairs user, address, order, red envelope, water recharge and third-party account endpoints with
 * integer request codes, and exposes one request method per endpoint. The static block fills the
 * inherited urlMap once, when the class initializes. Each method passes its code and the caller's
 * params to the inherited sendRequest, and replies arrive at the FetchDataCallback it is given.
 * The single instance comes from getInstance. Some codes are put more than once in the block, so
 * the last put for a code decides its URL.
 */
package com.talvefen.yajing.purifier.network;

import android.content.Context;

import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.volley.FetchDataCallback;

import java.util.TreeMap;

public class UserRequestHelper extends RequestHelper {

    /**
     * Created lazily by getInstance and kept apart from PurifierRequestHelper's instance.
     */
    private static UserRequestHelper instance;

    private UserRequestHelper(Context context) {
        super(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one helper. Only the first call's
     * context is used, and a null context throws NullPointerException on that first call.
     */
    public static synchronized UserRequestHelper getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so that the singleton is not tied to whichever Activity
            // called first.
            instance = new UserRequestHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static final String yunwaBaseUrl = DOMAIN + "/v2.0/yunwa";
    public static final String userBaseUrl = DOMAIN + "/v2.0/user";
    public static final String redEnvelopeBaseUrl = DOMAIN + "/v2.0/redenvelope";
    /**
     * The only base URL here with a notoken segment; the agreement detail path below is also built
     * under notoken.
     */
    public static final String noTokenYunwaBaseUrl=DOMAIN+"/v2.0/notoken/yunwa";

    /**
     * Codes mostly run upward from 4201, with 5109 to 5113 out of sequence. 4214 and 4215 equal
     * PurifierRequestHelper's payStatusCode and redEnvelopeListCode and are put with the same
     * URLs.
     */
    public static final int fastLoginCode = 4201;
    public static final int registerInvitCode = 4202;
    public static final int userInfoCode = 4203;
    public static final int addressListCode = 4204;
    public static final int addressAddCode = 4205;
    public static final int addressModifyCode = 4206;
    public static final int addressDeleteCode = 4207;
    public static final int addressSelectCode = 4208;
    public static final int advertisementListCode = 5109;
    public static final int activityListCode = 4210;
    public static final int userAgreementDetailCode = 4211;
    public static final int remarkCode = 4212;
    public static final int areasListCode = 4213;
    public static final int payStatusCode = 4214;
    public static final int redEnvelopeListCode = 4215;
    public static final int takeListCode = 4216;
    public static final int redEnvelopeShareUrlCode = 4217;
    public static final int accountInfoCode = 4218;
    public static final int rechargeWaterCode = 4219;
    public static final int orderListCode = 4220;
    public static final int reservingAddCode = 4221;
    public static final int takeCode = 4222;
    public static final int packagePayListCode = 4223;
    public static final int userBillListCode = 4224;
    public static final int orderCreateCode = 4225;
    public static final int yunwaPayCode = 4226;

    public static final int invitListCode = 4227;
    /**
     * thirdPartyCheckLegacyCode (4228) and thirdPartyCheckCode (5110) are put with the same
     * /thirdparty/check URL.
     */
    public static final int thirdPartyCheckLegacyCode = 4228;
    public static final int thirdPartyBoundCode = 4229;
    public static final int thirdPartyRegisterCode = 4230;
    public static final int thirdPartyLoginCode = 4231;
    public static final int thirdPartyUnbindCode = 5111;

    public static final int orderDetailCode = 5112;
    public static final int redEnvelopeTemplateListCode = 5113;
    public static final int rechargeWaterListCode = 4232;
    public static final int thirdPartyCheckCode = 5110;


    static {

        // advertisementListCode is put again further down with the same URL, so that second put
        // leaves the entry as it is.
        urlMap.put(advertisementListCode, DOMAIN + "/v2.0/advertisement/list");
        urlMap.put(thirdPartyCheckCode, DOMAIN + "/v2.0/thirdparty/check");
        urlMap.put(fastLoginCode, userBaseUrl + "/login_fast");
        urlMap.put(registerInvitCode, yunwaBaseUrl + "/register_invit");
        urlMap.put(userInfoCode, userBaseUrl + "/info");
        urlMap.put(addressListCode, userBaseUrl + "/address/list");
        urlMap.put(addressAddCode, userBaseUrl + "/address/add");
        urlMap.put(addressModifyCode, userBaseUrl + "/address/modify");
        urlMap.put(addressDeleteCode, userBaseUrl + "/address/delete");
        urlMap.put(advertisementListCode, DOMAIN + "/v2.0/advertisement/list");
        urlMap.put(activityListCode, DOMAIN + "/v2.0/activity/list");
        urlMap.put(userAgreementDetailCode, DOMAIN + "/v2.0/notoken/agreement/detail");
        urlMap.put(areasListCode, DOMAIN + "/v2.0/areas/list");
        urlMap.put(remarkCode, redEnvelopeBaseUrl + "/remark");
        urlMap.put(redEnvelopeListCode, redEnvelopeBaseUrl + "/list");
        urlMap.put(payStatusCode, yunwaBaseUrl + "/pay_status");
        // takeCode is put again below with redEnvelopeBaseUrl + "/take"; that later put is the
        // value left once the block finishes.
        urlMap.put(takeCode, yunwaBaseUrl + "/take");
        urlMap.put(takeListCode, yunwaBaseUrl + "/take_list");
        urlMap.put(redEnvelopeShareUrlCode, yunwaBaseUrl + "/redenvelope/share_url");
        urlMap.put(redEnvelopeTemplateListCode,noTokenYunwaBaseUrl + "/redenvelope/template/list");
        urlMap.put(accountInfoCode, yunwaBaseUrl + "/account/info");
        urlMap.put(rechargeWaterCode, yunwaBaseUrl + "/recharge/water");
        urlMap.put(rechargeWaterListCode, yunwaBaseUrl + "/recharge/water/list");
        urlMap.put(orderListCode, yunwaBaseUrl + "/order/list");
        urlMap.put(reservingAddCode, yunwaBaseUrl + "/reserving/add");
        urlMap.put(takeCode, redEnvelopeBaseUrl + "/take");
        urlMap.put(packagePayListCode, yunwaBaseUrl + "/package/pay/list");
        urlMap.put(userBillListCode, yunwaBaseUrl + "/user/bill/list");
        urlMap.put(orderCreateCode, yunwaBaseUrl + "/order");
        urlMap.put(yunwaPayCode, yunwaBaseUrl + "/pay");
        urlMap.put(invitListCode, yunwaBaseUrl + "/user/invit_list");
        urlMap.put(thirdPartyCheckLegacyCode, DOMAIN + "/v2.0/thirdparty/check");
        // thirdPartyBoundCode is put again two lines down with /thirdparty/bind/exist, so after
        // the block runs, 4229's entry holds that later path, not /thirdparty/bound.
        urlMap.put(thirdPartyBoundCode, DOMAIN + "/v2.0/thirdparty/bound");
        urlMap.put(thirdPartyRegisterCode, DOMAIN + "/v2.0/thirdparty/register");
        urlMap.put(thirdPartyBoundCode, DOMAIN + "/v2.0/thirdparty/bind/exist");
        urlMap.put(thirdPartyLoginCode, DOMAIN + "/v2.0/thirdparty/login");
        urlMap.put(thirdPartyUnbindCode, DOMAIN + "/v2.0/thirdparty/bind/del");
        urlMap.put(orderDetailCode, yunwaBaseUrl + "/order/detail");
    }

    /**
     * Like every method here, this passes the fixed leading 1 and nulls around params, so requests
     * differ only in their code and params.
     */
    public void getAdvertisementList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, advertisementListCode, null, params, null,callback);
    }

    /**
     * Overrides the RequestHelper method and sends code 5110, not 4228, although both are put with
     * the same URL.
     */
    @Override
    public void checkThirdParty(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, thirdPartyCheckCode, null, params, null, callback);
    }


    public void loginFast(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, fastLoginCode, null, params, null,callback);
    }

    public void getUserInfo(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, userInfoCode, null, params, null, callback);
    }

    public void getAddressList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, addressListCode, null, params, null, callback);
    }

    public void addAddress(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, addressAddCode, null, params, null, callback);
    }

    public void modifyAddress(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, addressModifyCode, null, params, null, callback);
    }

    public void deleteAddress(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, addressDeleteCode, null, params, null, callback);
    }

    public void getActivityList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, activityListCode, null, params, null, callback);
    }

    /**
     * Overrides the inherited agreement request; its code points at the notoken agreement detail
     * path.
     */
    @Override
    public void getUserAgreement(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, userAgreementDetailCode, null, params, null, callback);
    }

    public void getAreasList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, areasListCode, null, params, null, callback);
    }

    /**
     * Code 4214 matches PurifierRequestHelper's getPayStatus, and both reach yunwaBaseUrl +
     * "/pay_status".
     */
    public void getPayStatus(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, payStatusCode, null, params, null, callback);
    }

    public void submitRemark(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, remarkCode, null, params, null, callback);
    }

    public void getRedEnvelopeList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, redEnvelopeListCode, null, params, null, callback);
    }

    /**
     * Its URL is built on noTokenYunwaBaseUrl, unlike the other red envelope requests.
     */
    public void getRedEnvelopeTemplateList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, redEnvelopeTemplateListCode, null, params, null, callback);
    }


    public void getTakeList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, takeListCode, null, params, null, callback);
    }

    public void getRedEnvelopeShareUrl(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, redEnvelopeShareUrlCode, null, params, null, callback);
    }

    /**
     * Uses 4218, while PurifierRequestHelper reaches the same /account/info path with 3003.
     */
    public void getAccountInfo(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, accountInfoCode, null, params, null, callback);
    }



    public void rechargeWater(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, rechargeWaterCode, null, params, null, callback);
    }

    public void getRechargeWaterList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, rechargeWaterListCode, null, params, null, callback);
    }

    public void getOrderList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, orderListCode, null, params, null, callback);
    }

    public void addReserving(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, reservingAddCode, null, params, null, callback);
    }

    /**
     * Posts to yunwaBaseUrl + "/order"; getOrderDetail and getOrderList use the /order/detail and
     * /order/list paths beside it.
     */
    public void createOrder(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, orderCreateCode, null, params, null, callback);
    }

    /**
     * takeCode's entry is redEnvelopeBaseUrl + "/take", left by the later of its two puts in the
     * static block, not the yunwa /take path.
     */
    public void takeRedEnvelope(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, takeCode, null, params, null, callback);
    }

    public void getPackagePayList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, packagePayListCode, null, params, null, callback);
    }

    public void getUserBillList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, userBillListCode, null, params, null, callback);
    }

    public void getOrderDetail(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, orderDetailCode, null, params, null, callback);
    }

    /**
     * Pays through yunwaBaseUrl + "/pay" (4226), a different path from PurifierRequestHelper's
     * purifier /pay.
     */
    public void payYunwa(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, yunwaPayCode, null, params, null, callback);
    }

    public void getInvitList(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, invitListCode, null, params, null, callback);
    }

    /**
     * Overrides the inherited method; thirdPartyBoundCode's entry is the /thirdparty/bind/exist
     * path set by its later put in the static block.
     */
    @Override
    public void thirdBoundForTalvefen(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, thirdPartyBoundCode, null, params, null, callback);
    }

    /**
     * Overrides the inherited method and sends 4230, which is put with /thirdparty/register.
     */
    @Override
    public void thirdRegisterForTalvefen(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, thirdPartyRegisterCode, null, params, null, callback);
    }


    /**
     * Overrides the inherited method and sends 5111, which is put with /thirdparty/bind/del.
     */
    @Override
    public void unbindThirdParty(TreeMap<String, String> params, FetchDataCallback callback) {
        sendRequest(1, thirdPartyUnbindCode, null, params, null, callback);
    }
}
