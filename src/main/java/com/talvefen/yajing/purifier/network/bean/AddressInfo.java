/*
 * Holds one delivery address as plain public fields with matching getters; being Serializable, it
 * can be put whole into an Intent or Bundle. Until filled, every String field is null and visit is
 * false.
 */
package com.talvefen.yajing.purifier.network.bean;

import java.io.Serializable;

/**
 * A delivery address of the user (4204).
 */
public class AddressInfo implements Serializable {
    public String id;
    public String contact;
    public String contact_mobile;
    /**
     * Province, city and district are each kept as an id and a display name side by side; the
     * getters return both unchanged and nothing checks that a pair agrees.
     */
    public String province_id;
    public String province_name;
    public String city_id;
    public String city_name;
    public String district_id;
    public String district_name;
    public String detail_address;
    /** Whether a visit (installation) is offered at this address. */
    public boolean visit;

    public String getId() {
        return id;
    }

    public String getContact() {
        return contact;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public boolean isVisit() {
        return visit;
    }
}
