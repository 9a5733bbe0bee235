/*
 * Image-load callback that posts a push notification once the image requested for it has a bitmap.
 * The URL check ignores callbacks whose container holds a different request. onErrorResponse is
 * empty, so a failed load shows no notification at all.
 */
package com.talvefen.yajing.purifier.receiver;

import android.content.Context;

import com.talvefen.sdk.bean.ADPushData;
import com.talvefen.sdk.volley.VolleyError;
import com.talvefen.sdk.volley.toolbox.ImageLoader;

class PushImageListener implements ImageLoader.ImageListener {
    final NotifyReceiver receiver;
    final ADPushData data;
    final Context context;

    PushImageListener(NotifyReceiver receiver, ADPushData data, Context context) {
        this.receiver = receiver;
        this.data = data;
        this.context = context;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        if (container.getBitmap() != null && container.getRequestUrl().equals(data.getImage_url())) {
            receiver.showNotification(context, data);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
