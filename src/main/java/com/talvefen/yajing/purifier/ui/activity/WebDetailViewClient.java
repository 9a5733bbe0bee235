/*
 * Keeps every link navigation inside the same WebView: it loads the requested URL itself and
 * returns true to mark the navigation as handled.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebDetailViewClient extends WebViewClient {
    final WebDetailActivity activity;

    WebDetailViewClient(WebDetailActivity webdetailactivity) {
        activity = webdetailactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return true;
    }
}
