/*
 * Holds one bill row as public String fields read back by plain getters; being Serializable, a row
 * can travel in an Intent or Bundle.
 */
package com.talvefen.yajing.purifier.network.bean;

import java.io.Serializable;

/**
 * A row of the account bill list (4224).
 */
public class BillInfo implements Serializable {
    public String order_id;
    public String order_type;
    public String order_status;
    public String pay_type;
    /**
     * The amount is kept as a String, so any sum or comparison must parse it first.
     */
    public String recharge_pay;
    public String create_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getRecharge_pay() {
        return recharge_pay;
    }

    public String getCreate_time() {
        return create_time;
    }
}
