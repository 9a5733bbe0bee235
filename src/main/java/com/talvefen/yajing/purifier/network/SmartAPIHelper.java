/*
 * Builds request parameters for product categories, category types, the device list and scenes,
 * and sends each set through PurifierRequestHelper.getInstance(mContext), using the context
 * inherited from BaseHelper. Every public method fills a new TreeMap, which keeps its keys in
 * sorted order. Each method passes this helper along as the receiver of the response and returns
 * nothing. No state is kept between calls. The paging overloads differ only in whether a page_size
 * key is present.
 */
package com.talvefen.yajing.purifier.network;

import android.content.Context;
import android.text.TextUtils;

import com.talvefen.sdk.api.v2.base.BaseHelper;

import java.io.Serializable;
import java.util.TreeMap;

public class SmartAPIHelper extends BaseHelper implements Serializable {

    public SmartAPIHelper(Context context) {
        super(context);
    }

    /**
     * Page-only form: the map holds just page, so the request carries no page_size key; the
     * two-argument overload below adds it.
     */
    public void getCategoryList(int page) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        PurifierRequestHelper.getInstance(mContext).getProductCategory(params, this);
    }

    public void getCategoryList(int page, int pagesize) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pagesize));
        PurifierRequestHelper.getInstance(mContext).getProductCategory(params, this);
    }

    /**
     * appCategoryId is stored unchanged under app_category_id; a null id becomes a null value,
     * which TreeMap accepts for values but not for keys.
     */
    public void getCategoryTypeList(String appCategoryId, int page) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("app_category_id", appCategoryId);
        params.put("page", String.valueOf(page));
        PurifierRequestHelper.getInstance(mContext).getProductCategoryType(params, this);
    }

    public void getCategoryTypeList(String appCategoryId, int page, int pagesize) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("app_category_id", appCategoryId);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pagesize));
        PurifierRequestHelper.getInstance(mContext).getProductCategoryType(params, this);
    }

    /**
     * Same paging pattern as the category lists, sent to the device-list request of
     * PurifierRequestHelper.
     */
    public void getSmartDeviceList(int page) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        PurifierRequestHelper.getInstance(mContext).getSuperAppDeviceList(params, this);
    }

    public void getSmartDeviceList(int page, int pagesize) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pagesize));
        PurifierRequestHelper.getInstance(mContext).getSuperAppDeviceList(params, this);
    }

    /**
     * An empty map is still built and passed, because the request helper methods take a params map
     * even when there is nothing to send.
     */
    public void getSceneList() {
        final TreeMap<String, String> params = new TreeMap<>();
        PurifierRequestHelper.getInstance(mContext).getSceneList(params, this);
    }

    public void sceneCurrent() {
        final TreeMap<String, String> params = new TreeMap<>();
        PurifierRequestHelper.getInstance(mContext).getCurrentScene(params, this);
    }

    /**
     * The first argument goes under room_id and the second under scene_id, so callers must pass
     * the room identifier first despite the parameter name.
     */
    public void sceneConrol(String userDeviceId, String itemValue) {
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("room_id", userDeviceId);
        params.put("scene_id", itemValue);
        PurifierRequestHelper.getInstance(mContext).controlScene(params, this);
    }

    /**
     * Delegates with null description and command; the three-argument form puts those nulls into
     * the map as they are.
     */
    public void sceneAdd(String title) {
        this.sceneAdd(title, null, null);
    }

    /**
     * All three keys are always put, with no empty check, unlike sceneEdit, so null or empty
     * description and command are still present as keys.
     */
    public void sceneAdd(String title, String scene_desc, String command) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("title", title);
        params.put("scene_desc", scene_desc);
        params.put("command", command);
        PurifierRequestHelper.getInstance(mContext).addScene(params, this);
    }

    public void sceneDel(String itemValue) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("scene_id", itemValue);
        PurifierRequestHelper.getInstance(mContext).deleteScene(params, this);
    }

    /**
     * The device list, device add and device delete calls each send scene_id alone; no device
     * identifier is added to their maps.
     */
    public void sceneDeviceList(String itemValue) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("scene_id", itemValue);
        PurifierRequestHelper.getInstance(mContext).getSceneDeviceList(params, this);
    }

    public void sceneDeviceAdd(String itemValue) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("scene_id", itemValue);
        PurifierRequestHelper.getInstance(mContext).sceneDeviceAdd(params, this);
    }

    public void sceneDeviceDel(String itemValue) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("scene_id", itemValue);
        PurifierRequestHelper.getInstance(mContext).deleteSceneDevice(params, this);
    }

    /**
     * scene_id and title are always sent. scene_desc and command are added only when
     * TextUtils.isEmpty is false, so null or "" leaves them out. For example, sceneEdit("5",
     * "Night", "", null) sends only scene_id and title.
     */
    public void sceneEdit(String scene_id, String title, String scene_desc, String command) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("scene_id", scene_id);
        params.put("title", title);
        if (!TextUtils.isEmpty(scene_desc))
            params.put("scene_desc", scene_desc);

        if (!TextUtils.isEmpty(command))
            params.put("command", command);
        PurifierRequestHelper.getInstance(mContext).editScene(params, this);
    }

}
