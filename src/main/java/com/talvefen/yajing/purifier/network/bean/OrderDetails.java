/*
 * Carries one order as public fields that the getters return untouched, so one class serves both
 * order types. No getter converts a value or fills in a default, so callers compare status and
 * type codes as Strings and parse amounts and times themselves. Being Serializable, a whole order
 * can be passed between screens in an Intent or Bundle.
 */
package com.talvefen.yajing.purifier.network.bean;

import java.io.Serializable;

/**
 * An order (booking order_type 1, balance top-up order_type 2) as the cloud returns it (5112,
 * 4220); all values are Strings as received.
 */
public class OrderDetails implements Serializable {
    public String order_id;
    public String order_status;
    /**
     * order_type is a String, so a top-up is picked with "2".equals(getOrder_type()); unlike
     * RedTemplateInfo, no typed check such as isRegisterType is offered here.
     */
    public String order_type;
    public String order_detail;
    /**
     * The amount is text, so parse it before doing arithmetic, for example new
     * BigDecimal(getRecharge_pay()).
     */
    public String recharge_pay;
    public String pay_type;
    public String red_envelope_group_status;
    public String home_inst;
    public String package_content;
    public String contact;
    public String contact_mobile;
    public String contact_address;
    public String express_order_id;
    public String express_company;
    public String create_time;
    public String pay_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_detail() {
        return order_detail;
    }

    public String getRecharge_pay() {
        return recharge_pay;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getRed_envelope_group_status() {
        return red_envelope_group_status;
    }

    public String getHome_inst() {
        return home_inst;
    }

    public String getPackage_content() {
        return package_content;
    }

    public String getContact() {
        return contact;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getContact_address() {
        return contact_address;
    }

    public String getExpress_order_id() {
        return express_order_id;
    }

    public String getExpress_company() {
        return express_company;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }
}
