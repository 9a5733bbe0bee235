package com.talvefen.yajing.purifier.network.bean;

import java.io.Serializable;

/**
 * A package offered for a balance top-up (4223 type 2) or a filter booking (4223 type 1).
 */
public class RechargePayInfo implements Serializable {
    public String id;
    public String amount_pay;
    public String desc;
    public String content;

    public String getId() {
        return id;
    }

    public String getAmount_pay() {
        return amount_pay;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }
}
