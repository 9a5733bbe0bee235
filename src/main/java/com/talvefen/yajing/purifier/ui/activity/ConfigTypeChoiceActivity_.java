/*
 * Adds AndroidAnnotations wiring to ConfigTypeChoiceActivity. It reads the category and device-try
 * extras, sets the choice layout, binds the header views and both option rows, attaches their
 * click listeners, and supplies an intent builder with one setter per extra. During onCreate the
 * activity registers on its own notifier and reads extras before super.onCreate. Setting the
 * content afterwards fires onViewChanged, which binds views and then runs the parent's setup
 * hooks, ending with initHeader. New intents are routed through setIntent so the extras are read
 * again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.CategoryType;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigTypeChoiceActivity_
	extends ConfigTypeChoiceActivity
	implements HasViews, OnViewChangedListener
{

	/**
	 * These keys are shared by the builder setters and readIntentExtras. Renaming one side alone
	 * means containsKey fails and the field keeps its default.
	 */
	public final static String CATEGORY_TYPE_EXTRA = "categoryType";
	public final static String IS_DEVICE_TRY_EXTRA = "isDeviceTry";
    /**
     * Per-instance notifier that every setContentView override fires to trigger onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initBeforeCreate registers this activity on viewNotifier while it is the static current
        // notifier. The earlier notifier goes back in place once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_config_choose);
    }

    private void initBeforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readIntentExtras();
        // Requested before any content is set, because Android rejects feature requests after that
        // point.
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

    public static ConfigTypeChoiceActivityBuilder intent(Context context) {
        return new ConfigTypeChoiceActivityBuilder(context);
    }

    public static ConfigTypeChoiceActivityBuilder intent(Fragment fragment) {
        return new ConfigTypeChoiceActivityBuilder(fragment);
    }

    public static ConfigTypeChoiceActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ConfigTypeChoiceActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Covers platforms below API level 5, where the back key is not routed to onBackPressed.
        // The first non-repeated press calls it, and super still gets the event.
        if ((SdkVersionHelper.getSdkInt()< 5)
        	&&(keyCode == KeyEvent.KEYCODE_BACK)
        	&&(event.getRepeatCount() == 0)) {
        	onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        // Both rows are looked up by rl_gprs_config and rl_wifi_config, the ids that the parent's
        // onChoiceClicked switches on. A view with any other id would match no case there and do
        // nothing.
        gprsConfigLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_gprs_config));
        wifiConfigLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_wifi_config));
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new ConfigTypeChoiceClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new ConfigTypeChoiceSecondClickListener(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new ConfigTypeChoiceThirdClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new ConfigTypeChoiceFourthClickListener(this));
        }
        if (wifiConfigLayout!= null) {
            wifiConfigLayout.setOnClickListener(new ConfigTypeChoiceFifthClickListener(this));
        }
        if (gprsConfigLayout!= null) {
            gprsConfigLayout.setOnClickListener(new ConfigTypeChoiceSixthClickListener(this));
        }
        // Setup hooks run after all fields are bound. initHeader, the parent's after-views method,
        // runs last.
        onViewsReady();
        initAgents();
        initHeader();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CATEGORY_TYPE_EXTRA)) {
                categoryType = ((CategoryType) extras_.getSerializable(CATEGORY_TYPE_EXTRA));
            }
            // getBoolean is called only when the key is present, so an intent without it leaves
            // isDeviceTry at its default of false. onExtrasReady runs whenever a bundle exists.
            if (extras_.containsKey(IS_DEVICE_TRY_EXTRA)) {
                isDeviceTry = extras_.getBoolean(IS_DEVICE_TRY_EXTRA);
            }
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Extras are read again so the fields follow the latest intent, including one delivered to
        // onNewIntent.
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class ConfigTypeChoiceActivityBuilder
        extends ActivityIntentBuilder<ConfigTypeChoiceActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ConfigTypeChoiceActivityBuilder(Context context) {
            super(context, ConfigTypeChoiceActivity_.class);
        }

        public ConfigTypeChoiceActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), ConfigTypeChoiceActivity_.class);
            this.fragment = fragment;
        }

        public ConfigTypeChoiceActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConfigTypeChoiceActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starts through the support fragment, else the framework fragment, else the context
            // if it is an Activity. Other contexts can only use startActivity, which ignores the
            // request code.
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
         * Each setter writes under the same key that readIntentExtras checks, and returns the
         * builder for chaining.
         */
        public ConfigTypeChoiceActivityBuilder withCategoryType(CategoryType categoryType) {
            return super.extra(CATEGORY_TYPE_EXTRA, categoryType);
        }

        public ConfigTypeChoiceActivityBuilder withIsDeviceTry(boolean isDeviceTry) {
            return super.extra(IS_DEVICE_TRY_EXTRA, isDeviceTry);
        }

    }

}
