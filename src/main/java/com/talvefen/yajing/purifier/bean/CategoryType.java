/*
 * Describes a device category type: its display, ordering, company and network-setup fields, all
 * strings except order_num. getTaskType turns the smart_config string into an integer task code,
 * log() dumps every field to the debug log, and compareTo orders types by ascending order_num in
 * the same way Category does.
 */
package com.talvefen.yajing.purifier.bean;

import com.talvefen.sdk.util.LogUtil;

import java.io.Serializable;

public class CategoryType implements Serializable, Comparable{
    String name;
    String icon_type;
    String version_android;
    int order_num;
    String company_id;
    String smart_config;
    String type;
    String ap_head;

    public String getVersion_android() {
        return version_android;
    }

    public void setVersion_android(String version_android) {
        this.version_android = version_android;
    }

    public String getIcon_type() {
        return icon_type;
    }

    public void setIcon_type(String icon_type) {
        this.icon_type = icon_type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }


    public String getSmart_config() {
        return smart_config;
    }

    public void setSmart_config(String smart_config) {
        this.smart_config = smart_config;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAp_head() {
        return ap_head;
    }

    public void setAp_head(String ap_head) {
        this.ap_head = ap_head;
    }

    /**
     * Maps smart_config to a task code by exact, case-sensitive string match: "7681" gives 3,
     * "601" gives 2, "wire" gives 5 and "601mix7681" gives 7.
     */
    public int getTaskType() {
        LogUtil.d("-smart_config--getTaskType-----" + smart_config);

        // Any other value gives this default, including null. Each equals call is made on the
        // literal, so smart_config is never dereferenced.
        int taskType = 1;
        if ("7681".equals(smart_config)) {
            taskType = 3;
        } else if ("601".equals(smart_config)) {
            taskType = 2;
        } else if ("wire".equals(smart_config)) {
            LogUtil.d("---------------------------wire---------------");
            taskType = 5;
        } else if ("601mix7681".equals(smart_config)) {
            LogUtil.d("---------------------------601mix7681---------------");
            taskType = 7;
        }
        return taskType;
    }

    /**
     * Lists all eight fields between dashed rulers; a field added to the class shows up in this
     * dump only if a line is added here.
     */
    public void log() {
        LogUtil.d("------------------------------------------");
        LogUtil.d("name                          =" + name);
        LogUtil.d("icon_type                     =" + icon_type);
        LogUtil.d("version_android               =" + version_android);
        LogUtil.d("order_num                     =" + order_num);
        LogUtil.d("company_id                    =" + company_id);
        LogUtil.d("smart_config                  =" + smart_config);
        LogUtil.d("type                          =" + type);
        LogUtil.d("ap_head                       =" + ap_head);
        LogUtil.d("------------------------------------------");
    }

    @Override
    public int compareTo(Object o) {
        // Orders by ascending order_num: 4 against 1 gives 3, so this type sorts after the other.
        // An argument that is not a CategoryType counts as equal.
        if (o instanceof CategoryType) {
            return (this.order_num - ((CategoryType) o).getOrder_num());
        } else return 0;
    }
}
