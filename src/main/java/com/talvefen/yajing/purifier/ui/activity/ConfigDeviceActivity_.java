/*
 * Subclass that wires ConfigDeviceActivity to Android. It reads the intent extras into the
 * parent's fields, removes the window title and sets the content layout. Setting content notifies
 * viewNotifier, which calls onViewChanged; onViewChanged binds every view by id, attaches the
 * listener objects, and then runs onViewsReady, initAgents and initConfigUi in that order. Because
 * the extras are loaded before super.onCreate and the views are bound before initConfigUi, the
 * parent's setup sees both already filled in. IntentBuilder builds the matching intent, using the
 * same extra keys that loadExtras reads.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.CircleProgressBar;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.CategoryType;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigDeviceActivity_
        extends ConfigDeviceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Intent extra keys; the with* builder methods and loadExtras must use the same strings.
     */
    public static final String EXTRA_QRCODE_CODE = "SCAN_QRCODE_CODE";
    public static final String EXTRA_NETWORK_ID = "currentNetworkId";
    public static final String EXTRA_CATEGORY_TYPE = "categoryType";
    public static final String EXTRA_DEVICE_SSID = "deviceSSID";
    public static final String EXTRA_ALL_SSID = "allSSID";
    /**
     * Holds this activity as its view-change listener; each setContentView variant notifies it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * viewNotifier is swapped in while initBeforeCreate registers this activity, so the
     * registration lands on this instance's notifier; the previous notifier is then restored. The
     * content view is set only after super.onCreate has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_connectdevice);
    }

    /**
     * Window feature 1 is FEATURE_NO_TITLE in the Android API, and features must be requested
     * before any content is set.
     */
    private void initBeforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        requestWindowFeature(1);
        initTag();
    }

    /**
     * Each of the three setContentView variants triggers onViewChanged, so the views are bound
     * again whenever the content is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static ConfigDeviceActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new ConfigDeviceActivity_.IntentBuilder(context);
    }

    public static ConfigDeviceActivity_.IntentBuilder newIntentBuilder(android.app.Fragment fragment) {
        return new ConfigDeviceActivity_.IntentBuilder(fragment);
    }

    public static ConfigDeviceActivity_.IntentBuilder newIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new ConfigDeviceActivity_.IntentBuilder(fragment);
    }

    /**
     * Before API level 5 the framework doesn't route the back key to onBackPressed, so keyCode 4
     * (KEYCODE_BACK) with no repeat is forwarded by hand; the event still goes on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4
                    && keyEvent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Each lookup may return null when the layout lacks that id, which is why each listener is
     * attached only after a null check. The three init calls come last because initConfigUi uses
     * the fields bound here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        tipText = ((TextView) hasViews.findViewById(R.id.tipTV));
        ssidSpinner = ((Spinner) hasViews.findViewById(R.id.ssidSpinner));
        titleLayout = ((LinearLayout) hasViews.findViewById(R.id.titleLayout));
        titleContent = ((RelativeLayout) hasViews.findViewById(R.id.titleContent));
        connectStartButton = ((Button) hasViews.findViewById(R.id.connectStart));
        ssidEdit = ((EditText) hasViews.findViewById(R.id.ssidEdit));
        pwEdit = ((EditText) hasViews.findViewById(R.id.pwEdit));
        connectProgress = ((CircleProgressBar) hasViews.findViewById(R.id.connectProgress));
        pwCheckBox = ((CheckBox) hasViews.findViewById(R.id.pwCheckbox));
        connectWaitingLayout = ((LinearLayout) hasViews.findViewById(R.id.connectWaiting));
        connectConfigLayout = ((LinearLayout) hasViews.findViewById(R.id.connectConfig));
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new ConfigDeviceSecondClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new ConfigDeviceClickListener(this));
            leftButton.setOnClickListener(new ConfigDeviceThirdClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new ConfigDeviceFourthClickListener(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new ConfigDeviceFifthClickListener(this));
        }
        View view = hasViews.findViewById(R.id.configHelp);
        if (view != null) {
            view.setOnClickListener(new ConfigDeviceSixthClickListener(this));
        }
        if (connectStartButton != null) {
            connectStartButton.setOnClickListener(new ConfigDeviceSeventhClickListener(this));
        }
        if (pwCheckBox != null) {
            pwCheckBox.setOnCheckedChangeListener(new ConfigDeviceCheckedChangeListener(this));
        }
        if (ssidSpinner != null) {
            ssidSpinner.setOnItemSelectedListener(new ConfigDeviceItemSelectedListener(this));
        }
        onViewsReady();
        initAgents();
        initConfigUi();
    }

    /**
     * Only keys present in the bundle overwrite fields, so a missing key leaves null or 0.
     * onExtrasReady runs only when the intent has extras.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_QRCODE_CODE)) {
                qrcodeCode = extras_.getString(EXTRA_QRCODE_CODE);
            }
            if (extras_.containsKey(EXTRA_NETWORK_ID)) {
                networkId = extras_.getInt(EXTRA_NETWORK_ID);
            }
            if (extras_.containsKey(EXTRA_CATEGORY_TYPE)) {
                categoryType = ((CategoryType) extras_.getSerializable(EXTRA_CATEGORY_TYPE));
            }
            if (extras_.containsKey(EXTRA_DEVICE_SSID)) {
                deviceSsid = extras_.getString(EXTRA_DEVICE_SSID);
            }
            if (extras_.containsKey(EXTRA_ALL_SSID)) {
                allSsids = extras_.getStringArray(EXTRA_ALL_SSID);
            }
            onExtrasReady();
        }
    }

    /**
     * Reloads the extras so the fields follow the new intent; onNewIntent goes through here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * The fragment constructors take the context from the fragment's activity and keep the
     * fragment, so a result can be delivered to it.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<ConfigDeviceActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ConfigDeviceActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), ConfigDeviceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConfigDeviceActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Precedence: support fragment, then framework fragment, then an Activity context; any
         * other context starts the activity with no result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Each with* method stores one extra under the key that loadExtras reads.
         */
        public ConfigDeviceActivity_.IntentBuilder withQrcodeCode(String qrcodeCode) {
            return super.extra(EXTRA_QRCODE_CODE, qrcodeCode);
        }

        public ConfigDeviceActivity_.IntentBuilder withNetworkId(int networkId) {
            return super.extra(EXTRA_NETWORK_ID, networkId);
        }

        public ConfigDeviceActivity_.IntentBuilder withCategoryType(CategoryType categoryType) {
            return super.extra(EXTRA_CATEGORY_TYPE, categoryType);
        }

        public ConfigDeviceActivity_.IntentBuilder withDeviceSsid(String deviceSsid) {
            return super.extra(EXTRA_DEVICE_SSID, deviceSsid);
        }

        public ConfigDeviceActivity_.IntentBuilder withAllSsid(String[] allSsid) {
            return super.extra(EXTRA_ALL_SSID, allSsid);
        }

    }
}
