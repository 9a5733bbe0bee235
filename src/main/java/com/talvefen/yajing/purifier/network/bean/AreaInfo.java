package com.talvefen.yajing.purifier.network.bean;

import java.io.Serializable;

/**
 * A row of the area list (4213): level 1 province, 2 city, 3 district.
 */
public class AreaInfo implements Serializable {
    public String id;
    public String area_name;
    public String level;

    public String getId() {
        return id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getLevel() {
        return level;
    }
}
