/*
 * Holds one activity row as four public Strings with plain getters; detail_url and thumb_url are
 * kept as text and are never checked as URLs.
 */
package com.talvefen.yajing.purifier.network.bean;

/**
 * A row of the activity (product) list (4210).
 */
public class ProductInfo {
    public String title;
    public String summary;
    public String detail_url;
    public String thumb_url;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }
}
