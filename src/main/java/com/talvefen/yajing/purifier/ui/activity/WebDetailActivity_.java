/*
 * Prepares WebDetailActivity before its own logic runs. It copies five intent extras into the
 * inherited fields, inflates the layout, binds the header, web and progress views with click
 * listeners, and offers builders that write the same extras. onCreate reads the extras and calls
 * initTag before super.onCreate. setContentView then triggers onViewChanged, which calls
 * initAgents, onViewsReady and setupTitle in that order, so loadUrl runs only once url, title and
 * webView are all set. A new intent delivered to a running instance updates the fields through
 * setIntent but does not reload the page.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.sdk.bean.ADPushData;
import com.talvefen.yajing.purifier.R;
import com.tencent.smtt.sdk.WebView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebDetailActivity_
    extends WebDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The five keys must match the literals passed to extra() in the builder setters; a mismatch
     * leaves the field at its default.
     */
    public final static String EXTRA_DATA = "data";
    public final static String EXTRA_IS_CAN_BE_SHARE = "isCanbeShare";
    public final static String EXTRA_URL = "mUrl";
    public final static String EXTRA_THUMB_URL = "mThumbUrl";
    public final static java.lang.String EXTRA_TITLE = "mTitle";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewHelper the current notifier during initActivity and super.onCreate makes
        // registerOnViewChangedListener(this) register with it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // This fires onViewChanged, which ends in setupTitle and the page load; that is why the
        // extras are read earlier, in initActivity.
        setContentView(R.layout.activity_event_detail);
    }

    private void initActivity(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The inherited initTag runs after extras are injected and before super.onCreate.
        initTag();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static WebDetailActivity_.WebDetailActivityBuilder builder(Context context) {
        return new WebDetailActivity_.WebDetailActivityBuilder(context);
    }

    public static WebDetailActivity_.WebDetailActivityBuilder builder(Fragment fragment) {
        return new WebDetailActivity_.WebDetailActivityBuilder(fragment);
    }

    public static WebDetailActivity_.WebDetailActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new WebDetailActivity_.WebDetailActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDKs older than ECLAIR does the first back press (repeat count 0) go to
        // onBackPressed; super.onKeyDown still runs afterwards in every case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        this.headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        this.headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        this.leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        this.headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        this.rightText = ((TextView) hasViews.findViewById(R.id.right));
        // The field titleLayout is bound from the id titleContent, so renaming either side must
        // keep this lookup in step.
        this.titleLayout = ((RelativeLayout) hasViews.findViewById(R.id.titleContent));
        this.webView = ((WebView) hasViews.findViewById(R.id.webView));
        this.progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        // Listeners are attached only to views present in the layout; what each click does is
        // decided inside the listener classes.
        if (rightText!= null) {
            rightText.setOnClickListener(new WebDetailClickOne(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new WebDetailClickTwo(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new WebDetailClickThree(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new WebDetailClickFour(this));
        }
        // setupTitle loads the page, so it must stay after the two inherited hooks and after every
        // field above is bound.
        initAgents();
        onViewsReady();
        setupTitle();
    }

    private void injectExtras() {
        // Each field is overwritten only when its key is present, so canBeShared stays false and
        // the strings stay null when a key is absent.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_DATA)) {
                pushData = ((ADPushData) extras_.getSerializable(EXTRA_DATA));
            }
            if (extras_.containsKey(EXTRA_IS_CAN_BE_SHARE)) {
                canBeShared = extras_.getBoolean(EXTRA_IS_CAN_BE_SHARE);
            }
            if (extras_.containsKey(EXTRA_URL)) {
                url = extras_.getString(EXTRA_URL);
            }
            if (extras_.containsKey(EXTRA_THUMB_URL)) {
                thumbUrl = extras_.getString(EXTRA_THUMB_URL);
            }
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
            // Called only when the intent carries an extras bundle; with no extras at all,
            // onExtrasReady is skipped.
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reached from onNewIntent too, so the fields always reflect the latest intent.
        injectExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent. With it the new
        // extras replace the fields, but setupTitle and loadUrl do not run again.
        setIntent(intent);
    }

    public static class WebDetailActivityBuilder
        extends ActivityIntentBuilder<WebDetailActivity_.WebDetailActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public WebDetailActivityBuilder(Context context) {
            super(context, WebDetailActivity_.class);
        }

        public WebDetailActivityBuilder(Fragment fragment) {
            // The fragment's current activity becomes the context; getActivity returns null for a
            // fragment that is not attached.
            super(fragment.getActivity(), WebDetailActivity_.class);
            this.fragment = fragment;
        }

        public WebDetailActivityBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), WebDetailActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Priority is support fragment, then platform fragment, then an Activity context. A
            // non-Activity context falls back to startActivity, so requestCode is dropped and no
            // result comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        public WebDetailActivity_.WebDetailActivityBuilder setData(ADPushData data) {
            // Example: builder(context).setUrl(u).setTitle(t) writes "mUrl" and "mTitle", which
            // injectExtras maps to url and title.
            return super.extra("data", data);
        }

        public WebDetailActivity_.WebDetailActivityBuilder setCanBeShare(boolean canBeShare) {
            // Written under "isCanbeShare" and read back into canBeShared with getBoolean.
            return super.extra("isCanbeShare", canBeShare);
        }

        public WebDetailActivity_.WebDetailActivityBuilder setUrl(String url) {
            return super.extra("mUrl", url);
        }

        public WebDetailActivity_.WebDetailActivityBuilder setThumbUrl(String thumbUrl) {
            return super.extra("mThumbUrl", thumbUrl);
        }

        public WebDetailActivity_.WebDetailActivityBuilder setTitle(String title) {
            return super.extra("mTitle", title);
        }

    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
