/*
 * Serializable record of one water recharge order for a device. It carries the amounts, status,
 * update time and purchased volume as strings through plain getters and setters. How volume is
 * read depends on volume_type.
 */
package com.talvefen.yajing.purifier.bean;

import java.io.Serializable;

public class WaterRecharge implements Serializable {
    String device_id;
    String order_id;
    /**
     * Amount, red envelope amount and expense pay are separate strings; this class computes no
     * relation between them.
     */
    String amount;
    String red_envelope_amount;
    String expense_pay;
    String status;
    String update_time;
    /**
     * Counted in litres or in days according to volume_type; the string itself carries no unit.
     */
    String volume;
    /**
     * 1 for litres, otherwise days.
     */
    String volume_type;

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRed_envelope_amount() {
        return red_envelope_amount;
    }

    public void setRed_envelope_amount(String red_envelope_amount) {
        this.red_envelope_amount = red_envelope_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getExpense_pay() {
        return expense_pay;
    }

    public void setExpense_pay(String expense_pay) {
        this.expense_pay = expense_pay;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Null until set, and under the field's rule a null value counts as days.
     */
    public String getVolume_type() {
        return volume_type;
    }

    public void setVolume_type(String volume_type) {
        this.volume_type = volume_type;
    }
}
