// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): a device to bind, rename or describe.
package com.talvefen.sdk.api.v2.bean;

import java.io.Serializable;

public class Device implements Serializable {

    private String id;
    private String key;
    private String type;
    private String model;
    private String hardware_version;
    private String product_id;
    private String title;

    public Device() {
    }

    public Device(String id, String key) {
        this.id = id;
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHardware_version() {
        return hardware_version;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
