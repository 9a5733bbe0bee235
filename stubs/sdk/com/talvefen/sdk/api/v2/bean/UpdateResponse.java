// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): an app or plugin update offered by the cloud.
package com.talvefen.sdk.api.v2.bean;

import java.io.Serializable;

public class UpdateResponse implements Serializable {

    private int version_code;
    private String show_version;
    private String url;
    private String content;

    public UpdateResponse() {
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getShow_version() {
        return show_version;
    }

    public void setShow_version(String show_version) {
        this.show_version = show_version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
