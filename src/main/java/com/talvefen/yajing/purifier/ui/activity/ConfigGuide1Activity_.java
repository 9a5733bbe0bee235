/*
 * Extends ConfigGuide1Activity with AndroidAnnotations wiring. It reads the categoryType extra,
 * sets the layout, binds header and button views to the parent's fields, attaches click listeners,
 * and supplies a builder for launching the screen. Creation follows a fixed order: the activity
 * registers on its own notifier, reads extras and drops the title bar before super.onCreate. Then
 * setContentView fires onViewChanged, which binds views and calls the parent's setup hooks. An
 * intent that arrives through onNewIntent passes through setIntent, which reads the extras again.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.CategoryType;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigGuide1Activity_
	extends ConfigGuide1Activity
	implements HasViews, OnViewChangedListener
{

	/**
	 * The builder writes the category under this key and readIntentExtras reads it back, so both
	 * sides must use the same value.
	 */
	public final static String CATEGORY_TYPE_EXTRA = "categoryType";
    /**
     * Owned by this instance; each setContentView override fires it, and that is what runs
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Plain delegation to Activity; onViewChanged reaches it through the HasViews interface.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewNotifier as the static current notifier so the registration done in
        // initBeforeCreate lands on it. The previous notifier is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_config_guide1);
    }

    private void initBeforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readIntentExtras();
        // Has to come before the content view is set, because Android refuses window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static ConfigGuide1ActivityBuilder intent(Context context) {
        return new ConfigGuide1ActivityBuilder(context);
    }

    public static ConfigGuide1ActivityBuilder intent(Fragment fragment) {
        return new ConfigGuide1ActivityBuilder(fragment);
    }

    public static ConfigGuide1ActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ConfigGuide1ActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed, so the
        // first press (repeat count 0) calls it here; the event is still passed on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)
        	&&(keyCode == KeyEvent.KEYCODE_BACK)
        	&&(event.getRepeatCount() == 0)) {
        	onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        // Listeners are attached only to views the layout actually contains, so a missing header
        // view is skipped instead of throwing.
        if (rightText!= null) {
            rightText.setOnClickListener(new ConfigGuide1ClickListener(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new ConfigGuide1SecondClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new ConfigGuide1ThirdClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new ConfigGuide1FourthClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.next_btn);
            if (view!= null) {
                view.setOnClickListener(new ConfigGuide1FifthClickListener(this));
            }
        }
        // Parent hooks run only after every field above is assigned, in the order initAgents,
        // onViewsReady, connectDeviceIfSupported.
        initAgents();
        onViewsReady();
        connectDeviceIfSupported();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, neither categoryType nor onExtrasReady is touched. A bundle
        // without the category key still triggers onExtrasReady but leaves the field as it was.
        if (extras_!= null) {
            if (extras_.containsKey(CATEGORY_TYPE_EXTRA)) {
                categoryType = ((CategoryType) extras_.getSerializable(CATEGORY_TYPE_EXTRA));
            }
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Reading again after each setIntent keeps categoryType matched to the newest intent.
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routing the new intent through setIntent is what makes its extras reach the fields.
        setIntent(intent);
    }

    public static class ConfigGuide1ActivityBuilder
        extends ActivityIntentBuilder<ConfigGuide1ActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ConfigGuide1ActivityBuilder(Context context) {
            super(context, ConfigGuide1Activity_.class);
        }

        public ConfigGuide1ActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), ConfigGuide1Activity_.class);
            this.fragment = fragment;
        }

        public ConfigGuide1ActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConfigGuide1Activity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launcher priority is support fragment, then framework fragment, then an Activity
            // context. A Context that is not an Activity cannot receive results, so it falls back
            // to startActivity and the request code is lost.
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

        /**
         * Writes the category under CATEGORY_TYPE_EXTRA and returns this builder for chaining.
         */
        public ConfigGuide1ActivityBuilder withCategoryType(CategoryType categoryType) {
            return super.extra(CATEGORY_TYPE_EXTRA, categoryType);
        }

    }

}
