/*
 * Keeps the WebDetailActivity progress bar in step with page loading: the bar is hidden when
 * progress reaches 100 and shown for any other value, so a later load below 100 makes it visible
 * again.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class WebDetailChromeClient extends WebChromeClient {
    final WebDetailActivity activity;

    WebDetailChromeClient(WebDetailActivity webdetailactivity) {
        activity = webdetailactivity;
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        if(i == 100)
            activity.progressBar.setVisibility(View.GONE);
        else
            activity.progressBar.setVisibility(View.VISIBLE);
    }
}
