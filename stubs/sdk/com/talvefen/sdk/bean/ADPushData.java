// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): an advert or message pushed by the cloud (Serializable, not Parcelable).
package com.talvefen.sdk.bean;

import java.io.Serializable;
import java.util.Objects;

public class ADPushData implements Serializable, Comparable<ADPushData> {

    private String msg_id;
    private String title;
    private String content;
    private String icon_url;
    private String image_url;
    private String link_url;
    private String push_describe;
    private String push_time;
    private int push_type;

    public ADPushData() {
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPush_describe() {
        return push_describe;
    }

    public void setPush_describe(String push_describe) {
        this.push_describe = push_describe;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public int getPush_type() {
        return push_type;
    }

    public void setPush_type(int push_type) {
        this.push_type = push_type;
    }

    /** Newest first (push_time "yyyy-MM-dd HH:mm:ss" descending), then by msg_id. */
    @Override
    public int compareTo(ADPushData o) {
        String a = push_time == null ? "" : push_time;
        String b = o.push_time == null ? "" : o.push_time;
        int c = b.compareTo(a);
        if (c != 0) {
            return c;
        }
        return (msg_id == null ? "" : msg_id).compareTo(o.msg_id == null ? "" : o.msg_id);
    }

    /** One message per msg_id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ADPushData && Objects.equals(msg_id, ((ADPushData) o).msg_id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(msg_id);
    }
}
