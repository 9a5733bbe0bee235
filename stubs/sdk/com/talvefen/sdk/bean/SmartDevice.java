// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): a device of the user's list (Serializable, not Parcelable).
package com.talvefen.sdk.bean;

import com.talvefen.sdk.util.AndroidUtil;

import java.io.Serializable;

public class SmartDevice implements Serializable {

    private String company_id;
    private String device_id;
    private String device_module;
    private String image;
    private String model_name;
    private String online;
    private String plugin_id;
    private String product_id;
    private String s00;
    private String title;
    private String type;
    private String version;

    public SmartDevice() {
    }

    public SmartDevice(String company_id, String type) {
        this.company_id = company_id;
        this.type = type;
        this.plugin_id = AndroidUtil.getPluginId(company_id, type);
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_module() {
        return device_module;
    }

    public void setDevice_module(String device_module) {
        this.device_module = device_module;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getPlugin_id() {
        return plugin_id;
    }

    public void setPlugin_id(String plugin_id) {
        this.plugin_id = plugin_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getS00() {
        return s00;
    }

    public void setS00(String s00) {
        this.s00 = s00;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isOnline() {
        return "1".equals(online);
    }
}
