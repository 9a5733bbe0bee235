// Stand-in for Umeng's com.umeng.socialize.media.UMImage (not served by any registry): an image (a URL
// or a drawable resource id) attached to a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
