/*
 * Shows a web page from the url extra in a com.tencent.smtt WebView, with a shortened header title
 * and an optional share action. After views are bound, setupTitle sets the header and shows the
 * share text when canBeShared is true. It then calls loadUrl, which closes the screen with a toast
 * if the url is empty or lacks an http or https marker. The share dialog reads title, url and
 * thumbUrl from the same extras.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.talvefen.sdk.bean.ADPushData;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.dialog.ShareDialog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_event_detail)
public class WebDetailActivity extends BaseActivity {

    @ViewById
    WebView webView;

    @ViewById
    ProgressBar progressBar;

    @ViewById
    RelativeLayout titleLayout;

    @Extra
    ADPushData pushData;

    @Extra
    String title;

    @Extra
    String url;

    @Extra
    String thumbUrl;

    /**
     * Stays false unless an extra sets it, which keeps the share text hidden.
     */
    @Extra
    boolean canBeShared = false;

    @AfterViews
    void setupTitle() {
        if (!TextUtils.isEmpty(title)) {
            // Titles longer than 10 characters are cut: a 12-character title shows its first 10
            // characters plus "...", while a 10-character title is shown unchanged.
            if (title.length() <= 10) {
                showHeaderTitle((Object) title);
            } else {
                showHeaderTitle((Object) (title.substring(0, 10) + "..."));
            }

        }
        if (canBeShared) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("分享");
        }
        loadUrl();

    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setTitle("分享到");
        // Passes the full title, not the shortened header text.
        shareDialog.setShareContent(title, getString(R.string.message_details), url, thumbUrl);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.show();
    }

    private void loadUrl() {
        if (TextUtils.isEmpty(url)) {
            showToast("无效链接");
            finish();
        } else if (!url.contains("http://") && !url.contains("https://")) {
            showToast("无效链接");
            finish();
        } else {

            // 将消息标记为已阅读
            if (pushData != null) {
                // Runs only for a url that passed the checks and only when pushData came with the
                // intent; the value stored under the message id is false.
                PreferenceUtil.saveBoolean(this, pushData.getMsg_id(), false);
            }

            webView.loadUrl(url);
            LogUtil.d("url-----" + url);
            WebSettings settings = webView.getSettings();
            // Enables DOM storage, zoom with built-in controls, JavaScript, and a wide-viewport
            // overview layout before the clients are attached.
            settings.setDomStorageEnabled(true);
            settings.setSupportZoom(true);
            settings.setJavaScriptEnabled(true);//支持js脚本
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setCacheMode(1);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setWebViewClient(new WebDetailViewClient(this));
            webView.setWebChromeClient(new WebDetailChromeClient(this));
        }
    }

}
