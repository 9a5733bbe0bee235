/*
 * Concrete activity that adds the AndroidAnnotations wiring to PurifierMainTabActivity10552.
 * Before the base onCreate, it registers itself for view changes, loads the tab titles and icons
 * and copies the "mDevice" extra into device. setContentView then fires onViewChanged, which binds
 * the header views and tab host, attaches click listeners and finally calls onAfterViews. A nested
 * builder creates intents that target this class and can attach the device under the same key.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.sdk.ui.widget.AppFragmentTabHost;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PurifierMainTabActivity10552_
    extends PurifierMainTabActivity10552
    implements HasViews, OnViewChangedListener
{

    /**
     * The one extra key this activity reads; the builder's device method writes under it, so
     * launching with any other key leaves device unset.
     */
    public final static String EXTRA_DEVICE = "mDevice";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current so that initActivity's registration goes into it; the
        // previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_purifier_main);
    }

    private void initActivity(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Resources are loaded before super.onCreate and before any content exists, so tabTitles
        // and the icons are ready when onAfterViews builds the tabs.
        tabTitles = resources_.getStringArray(R.array.purifier_tab_main);
        waterQualityIcon = resources_.getDrawable(R.drawable.selector_purifier_water_quality);
        waterRechargeIcon = resources_.getDrawable(R.drawable.selector_purifier_water_recharge);
        waterUsedIcon = resources_.getDrawable(R.drawable.selector_purifier_water_used);
        filterUsedIcon = resources_.getDrawable(R.drawable.selector_purifier_filter_used);
        // device is injected before the content is set, so onAfterViews can already put it into
        // the tab bundle.
        injectExtras_();
        // The no-title feature must be requested before content is added, and setContentView only
        // runs after initActivity returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change notifies the listener, so views are rebound and onAfterViews runs
        // again after every setContentView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Factories for the intent builder; the fragment forms start the activity from that fragment
     * so any result returns to it.
     */
    public static PurifierMainTabActivity10552Builder intent(Context context) {
        return new PurifierMainTabActivity10552Builder(context);
    }

    public static PurifierMainTabActivity10552Builder intent(android.app.Fragment fragment) {
        return new PurifierMainTabActivity10552Builder(fragment);
    }

    public static PurifierMainTabActivity10552Builder intent(android.support.v4.app.Fragment fragment) {
        return new PurifierMainTabActivity10552Builder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        // tabHost is assigned here, before onAfterViews calls tabHost.setup, so the lookup must
        // come first.
        tabHost = ((AppFragmentTabHost) hasViews.findViewById(R.id.tabhost));
        // Listeners are attached only to views the layout actually contains, since findViewById
        // returns null for a missing id.
        if (rightText!= null) {
            rightText.setOnClickListener(new PurifierMainTabActivity10552ViewClick(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new PurifierMainTabActivity10552ViewClick2(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new PurifierMainTabActivity10552BClick(this));
        }
        // Runs last, once every header view and the tab host are bound.
        onAfterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Only a present key overwrites device: a new intent without "mDevice" leaves the
            // earlier value, and the first create leaves it null.
            if (extras_.containsKey(EXTRA_DEVICE)) {
                device = ((SmartDevice) extras_.getSerializable(EXTRA_DEVICE));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Setting a new intent re-runs injection, so device follows the latest intent that carries
        // the key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class PurifierMainTabActivity10552Builder
        extends ActivityIntentBuilder<PurifierMainTabActivity10552Builder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public PurifierMainTabActivity10552Builder(Context context) {
            super(context, PurifierMainTabActivity10552_.class);
        }

        public PurifierMainTabActivity10552Builder(android.app.Fragment fragment) {
            super(fragment.getActivity(), PurifierMainTabActivity10552_.class);
            this.fragment = fragment;
        }

        public PurifierMainTabActivity10552Builder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PurifierMainTabActivity10552_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order: a support fragment first (without options), then a platform fragment
            // with lastOptions, then an Activity through ActivityCompat; any other Context only
            // starts the activity, because it cannot receive results.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Stores the device under EXTRA_DEVICE and returns the builder for chaining; injectExtras_
         * reads it back with getSerializable.
         */
        public PurifierMainTabActivity10552Builder device(SmartDevice device) {
            return super.extra(EXTRA_DEVICE, device);
        }

    }

}
