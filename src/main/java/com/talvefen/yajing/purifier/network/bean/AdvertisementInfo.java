package com.talvefen.yajing.purifier.network.bean;

/**
 * A row of the advert list (5109).
 */
public class AdvertisementInfo {
    public String image_url;
    public String link_url;

    public String getImage_url() {
        return image_url;
    }

    public String getLink_url() {
        return link_url;
    }
}
