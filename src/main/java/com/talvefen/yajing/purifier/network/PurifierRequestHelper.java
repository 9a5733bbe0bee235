/*
 * Pairs purifier, timer, message push, account, red envelope and super-app scene endpoints with
 * integer request codes, and exposes one request method per endpoint. The static block puts each
 * code's full URL into the inherited urlMap once, when the class initializes. Each request method
 * then passes only its code and the caller's params to the inherited sendRequest, and results come
 * back through the FetchDataCallback it is given. Callers get the single instance from
 * getInstance. UserRequestHelper also puts entries into urlMap, and both classes put codes 4214
 * and 4215 with the same URL strings.
 */
package com.talvefen.yajing.purifier.network;

import android.content.Context;

import com.talvefen.sdk.api.v2.network.RequestHelper;
import com.talvefen.sdk.volley.FetchDataCallback;

import java.util.TreeMap;

public class PurifierRequestHelper extends RequestHelper {

    /**
     * Created lazily by getInstance; it is a private static field of this class, so it is separate
     * from UserRequestHelper's instance.
     */
    private static PurifierRequestHelper instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private PurifierRequestHelper(Context context) {
        super(context);
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot both see null and build
     * two helpers. Only the first call's context is used; later calls ignore their argument and
     * return the stored helper. A null context throws NullPointerException on the first call but
     * not on later ones.
     */
    public static synchronized PurifierRequestHelper getInstance(Context context) {
        if (instance == null) {
            // Builds the helper from the application context, not from the one passed in, so the
            // long-lived singleton is not tied to the caller's Activity.
            instance = new PurifierRequestHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Base paths under the inherited DOMAIN, which the static block extends with endpoint
     * suffixes; for example, purifierBaseUrl + "/pay" gives DOMAIN followed by /v2.0/yajing/pay.
     */
    public static final String purifierBaseUrl = DOMAIN + "/v2.0/yajing";
    public static final String msgPushBaseUrl = DOMAIN + "/v2.0/msgpush";
    public static final String timerBaseUrl = DOMAIN + "/v2.0/timer";
    public static final String yunwaBaseUrl = DOMAIN + "/v2.0/yunwa";
    public static final String redEnvelopeBaseUrl = DOMAIN + "/v2.0/redenvelope";


    /**
     * Request codes used as urlMap keys and passed to sendRequest; each one stands for one
     * endpoint, so a number already used elsewhere in urlMap for a different URL would clash.
     */
    public static final int payCode = 2908;
    public static final int filterListCode = 2909;
    public static final int filterModifyCode = 2910;
    public static final int waterCode = 2911;
    public static final int rechargeCode = 2912;
    public static final int msgPushListCode = 2913;
    public static final int smartDeviceListCode=2914;
    public static final int timerListCode = 3000;
    public static final int timerSaveCode = 3001;
    public static final int timerDeleteCode = 3002;
    /**
     * accountInfoCode, rechargeWaterCode and rechargeWaterListCode reach the same yunwa URLs as
     * the constants of the same names in UserRequestHelper, but with different numbers (3003 here,
     * 4218 there), so qualify these names with their class.
     */
    public static final int accountInfoCode = 3003;
    public static final int rechargeWaterCode = 3004;
    public static final int redEnvelopeRemarkCode = 3005;
    public static final int rechargeWaterListCode = 3006;
    /**
     * Both values and their URLs match UserRequestHelper's payStatusCode and redEnvelopeListCode,
     * so the entries for 4214 and 4215 hold the same strings whichever class initializes first.
     */
    public static final int payStatusCode = 4214;
    public static final int redEnvelopeListCode = 4215;

    /**
     * Codes for the endpoints under DOMAIN_SUPERAPP, put into urlMap with their paths in the
     * static block below.
     */
    public static final int productCategoryCode = 3101;
    public static final int productCategoryTypeCode = 3102;
    public static final int productUpdateCode = 3103;
    public static final int superAppDeviceListCode = 3104;
    public static final int sceneListCode = 3105;
    public static final int sceneControlCode = 3106;
    public static final int sceneEditCode = 3107;
    public static final int sceneAddCode = 3108;
    public static final int sceneDeleteCode = 3109;
    public static final int sceneDeviceListCode = 3110;
    public static final int sceneDeviceDeleteCode = 3112;
    public static final int sceneDeviceDetailCode = 3113;
    public static final int gatewayTypeCode = 3114;
    public static final int gatewaySubdeviceCode = 3115;
    public static final int gatewaySafetyListCode = 3116;
    public static final int gatewaySafetyEditCode = 3117;
    public static final int gatewayConfigCode = 3118;
    public static final int currentSceneCode = 3119;
    static {
        // Runs once at class initialization, after the URL fields above, because Java runs static
        // initializers in textual order; a block placed above those declarations could not read
        // the base URLs and would not compile.
        urlMap.put(payCode, purifierBaseUrl + "/pay");
        urlMap.put(filterListCode, purifierBaseUrl + "/filter_list");
        urlMap.put(filterModifyCode, purifierBaseUrl + "/filter_modify");
        urlMap.put(waterCode, purifierBaseUrl + "/water");
        urlMap.put(rechargeCode, purifierBaseUrl + "/recharge");
        urlMap.put(msgPushListCode, msgPushBaseUrl + "/list");
        // The super-app entries are built on DOMAIN_SUPERAPP instead of one of the base URLs
        // declared above.
        urlMap.put(superAppDeviceListCode, DOMAIN_SUPERAPP + "/device/list");
        urlMap.put(productCategoryCode, DOMAIN_SUPERAPP + "/product/category");
        urlMap.put(productCategoryTypeCode, DOMAIN_SUPERAPP + "/product/category_type");
        urlMap.put(productUpdateCode, DOMAIN_SUPERAPP + "/product/update");
        urlMap.put(sceneListCode, DOMAIN_SUPERAPP + "/scene/list");
        urlMap.put(sceneControlCode, DOMAIN_SUPERAPP + "/scene/control");
        urlMap.put(sceneEditCode, DOMAIN_SUPERAPP + "/scene/edit");
        urlMap.put(sceneAddCode, DOMAIN_SUPERAPP + "/scene/add");
        urlMap.put(sceneDeleteCode, DOMAIN_SUPERAPP + "/scene/del");
        urlMap.put(currentSceneCode, DOMAIN_SUPERAPP + "/scene/current");
        urlMap.put(sceneDeviceListCode, DOMAIN_SUPERAPP + "/scene/device/list");
        urlMap.put(sceneDeviceDeleteCode, DOMAIN_SUPERAPP + "/scene/device/del");
        urlMap.put(sceneDeviceDetailCode, DOMAIN_SUPERAPP + "/scene/device/detail");
        urlMap.put(gatewayTypeCode, DOMAIN_SUPERAPP + "/scene/gateway/type");
        urlMap.put(gatewaySubdeviceCode, DOMAIN_SUPERAPP + "/scene/gateway/subdevice");
        urlMap.put(gatewaySafetyListCode, DOMAIN_SUPERAPP + "/scene/gateway/safety/list");
        urlMap.put(gatewaySafetyEditCode, DOMAIN_SUPERAPP + "/scene/gateway/safety/edit");
        urlMap.put(gatewayConfigCode, DOMAIN_SUPERAPP + "/scene/gateway/config");

        // Built inline from DOMAIN. The redEnvelopeRemarkCode entry below is built the same way
        // and gives the same string as redEnvelopeBaseUrl + "/remark".
        urlMap.put(smartDeviceListCode, DOMAIN + "/v2.0/smart/device/list");
        urlMap.put(timerListCode, timerBaseUrl + "/list");
        urlMap.put(timerSaveCode, timerBaseUrl + "/save");
        urlMap.put(timerDeleteCode, timerBaseUrl + "/delete");
        urlMap.put(accountInfoCode, yunwaBaseUrl + "/account/info");
        urlMap.put(rechargeWaterCode, yunwaBaseUrl + "/recharge/water");
        urlMap.put(redEnvelopeRemarkCode, DOMAIN + "/v2.0/redenvelope/remark");
        urlMap.put(rechargeWaterListCode, yunwaBaseUrl + "/recharge/water/list");
        urlMap.put(payStatusCode, yunwaBaseUrl + "/pay_status");
        urlMap.put(redEnvelopeListCode, redEnvelopeBaseUrl + "/list");
    }

    /**
     * Like every request method here, this passes the fixed leading 1 and nulls in the same
     * positions, so requests differ only in their code and params; the reply or error comes back
     * through callback.
     */
    public void getProductCategory(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, productCategoryCode, null, params, null, callback);
    }

    public void getProductCategoryType(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, productCategoryTypeCode, null, params, null,callback);
    }

    public void getSuperAppDeviceList(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, superAppDeviceListCode, null, params, null,callback);
    }

    /**
     * Overrides a RequestHelper method, so a call made through a RequestHelper reference that
     * points at this helper goes to productUpdateCode's super-app /product/update path.
     */
    @Override
    public void getSmartPluginUpdate(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, productUpdateCode, null, params, null,callback);
    }

    public void getSceneList(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, sceneListCode, null, params, null,callback);
    }

    public void controlScene(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, sceneControlCode, null, params, null,callback);
    }

    public void addScene(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, sceneAddCode, null, params, null,callback);
    }

    public void getCurrentScene(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, currentSceneCode, null, params, null,callback);
    }

    public void deleteScene(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, sceneDeleteCode, null, params, null,callback);
    }

    public void getSceneDeviceList(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, sceneDeviceListCode, null, params, null,callback);
    }

    /**
     * Passes the literal code 3100, which has no constant or urlMap entry in this class.
     */
    @Override
    public void sceneDeviceAdd(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, 3100, null, params, null,callback);
    }

    public void deleteSceneDevice(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, sceneDeviceDeleteCode, null, params, null,callback);
    }

    public void editScene(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, sceneEditCode, null, params, null,callback);
    }

    /**
     * Sends purifier payment to purifierBaseUrl + "/pay" (code 2908), a different path from the
     * yunwa pay endpoint in UserRequestHelper.
     */
    public void payPurifier(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, payCode, null, params, null,callback);
    }

    public void getFilterList(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, filterListCode, null, params, null,callback);
    }

    public void modifyFilter(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, filterModifyCode, null, params, null,callback);
    }

    public void requestWater(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, waterCode, null, params, null,callback);
    }

    public void rechargePurifier(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, rechargeCode, null, params, null,callback);
    }

    public void getMsgPushList(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, msgPushListCode, null, params, null,callback);
    }

    /**
     * Overrides the inherited device list request so that it uses smartDeviceListCode, whose URL
     * is DOMAIN + "/v2.0/smart/device/list".
     */
    @Override
    public void getDeviceList(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, smartDeviceListCode, null, params, null, callback);
    }

    public void getTimerList(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, timerListCode, null, params, null,callback);
    }

    public void saveTimer(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, timerSaveCode, null, params, null,callback);
    }

    public void deleteTimer(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, timerDeleteCode, null, params, null,callback);
    }

    public void getAccountInfo(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, accountInfoCode, null, params, null,callback);
    }

    public void rechargeWater(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, rechargeWaterCode, null, params, null,callback);
    }

    /**
     * Takes no params; sendRequest gets null in the params position, unlike every other method in
     * this class.
     */
    public void submitRedEnvelopeRemark(FetchDataCallback callback){
        sendRequest(1, redEnvelopeRemarkCode, null, null, null,callback);
    }

    public void getRechargeWaterList(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, rechargeWaterListCode, null, params, null,callback);
    }

    /**
     * UserRequestHelper puts code 4214 with the same pay_status URL, so getPayStatus in either
     * helper reaches one endpoint.
     */
    public void getPayStatus(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, payStatusCode, null, params, null,callback);
    }

    /**
     * Code 4215 is put by both helpers with redEnvelopeBaseUrl + "/list", and the two base strings
     * are equal.
     */
    public void getRedEnvelopeList(TreeMap<String, String> params, FetchDataCallback callback){
        sendRequest(1, redEnvelopeListCode, null, params, null,callback);
    }
}
