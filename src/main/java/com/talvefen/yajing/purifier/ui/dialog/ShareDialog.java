/*
 * Shows two tappable labels, one per share target, each tagged with its SHARE_MEDIA. A tap builds
 * a UMWeb from the last stored content, shares it to the tagged platform and closes the dialog.
 * setShareContent must be called before a tap, because onClick reads title, desc, url and thumbUrl
 * as they stand. The outcome of the share comes back through this class's UMShareListener methods
 * as a toast.
 */
package com.talvefen.yajing.purifier.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Offers WeChat and WeChat Moments, and shares the link set by setShareContent there through
 * Umeng.
 */
public class ShareDialog extends Dialog implements View.OnClickListener, UMShareListener {

    final Activity activity;
    String title;
    String desc;
    String url;
    String thumbUrl;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setPadding(40, 40, 40, 40);
        addOption(layout, "微信好友", SHARE_MEDIA.WEIXIN);
        addOption(layout, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
        setContentView(layout);
    }

    /**
     * The tag carries the platform, so a single onClick serves every option and casts the tag back
     * to SHARE_MEDIA.
     */
    private void addOption(LinearLayout layout, String label, SHARE_MEDIA media) {
        TextView option = new TextView(activity);
        option.setText(label);
        option.setPadding(40, 20, 40, 20);
        option.setTag(media);
        option.setOnClickListener(this);
        layout.addView(option);
    }

    /**
     * The one text serves as both the title and the description, and no thumbnail is set.
     */
    public void setShareContent(String text, String url) {
        setShareContent(text, text, url, null);
    }

    public void setShareContent(String title, String desc, String url) {
        setShareContent(title, desc, url, null);
    }

    public void setShareContent(String title, String desc, String url, String thumbUrl) {
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.thumbUrl = thumbUrl;
    }

    @Override
    public void onClick(View v) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // A null thumbUrl, which both shorter overloads pass, shares the link without a thumbnail
        // image.
        if (thumbUrl != null) {
            web.setThumb(new UMImage(activity, thumbUrl));
        }
        new ShareAction(activity).setPlatform((SHARE_MEDIA) v.getTag()).withText(desc).withMedia(web).setCallback(this).share();
        // The dialog closes as soon as share() has started; the listener callbacks build their
        // toasts from the activity, which stays valid after the dialog is gone.
        dismiss();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
    }
}
