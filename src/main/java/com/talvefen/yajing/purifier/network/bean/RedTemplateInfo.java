package com.talvefen.yajing.purifier.network.bean;

/**
 * A row of the red-envelope template list (5113): the reward for a registered or an installed
 * invitee ("type" is "1" or "2").
 */
public class RedTemplateInfo {
    public String type;
    public String total_amount;

    public boolean isRegisterType() {
        return "1".equals(type);
    }

    public boolean isInstallType() {
        return "2".equals(type);
    }

    public String getTotal_amount() {
        return total_amount;
    }
}
