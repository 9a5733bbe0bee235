/*
 * Holds one category's name, icon, id and order_num, set and read through plain accessors and
 * written to the debug log by log(). compareTo sorts categories by ascending order_num and treats
 * anything that is not a Category as equal.
 */
package com.talvefen.yajing.purifier.bean;

import com.talvefen.sdk.util.LogUtil;

import java.io.Serializable;

public class Category implements Serializable, Comparable{
    String name;
    String icon;
    String app_category_id;
    int order_num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getApp_category_id() {
        return app_category_id;
    }

    public void setApp_category_id(String app_category_id) {
        this.app_category_id = app_category_id;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    /**
     * Writes each of the four fields between dashed rulers, for debugging only.
     */
    public void log() {
        LogUtil.d("------------------------------------------");
        LogUtil.d("name                          =" + name);
        LogUtil.d("icon                          =" + icon);
        LogUtil.d("app_category_id               =" + app_category_id);
        LogUtil.d("order_num                     =" + order_num);
        LogUtil.d("------------------------------------------");
    }

    @Override
    public int compareTo(Object o) {
        // Returns the order_num difference, so 3 against 5 gives -2 and the receiver sorts first;
        // an argument of another type compares as 0.
        if (o instanceof Category) {
            return (this.order_num - ((Category) o).getOrder_num());
        } else return 0;
    }
}
