/*
 * Concrete subclass of PurifierMainTabActivity10553 that fills its annotated fields and provides a
 * way to start it. onCreate makes this instance's view notifier current. init_ then registers the
 * activity with it, loads the tab titles, the four tab drawables and the device extra, and
 * requests a title-less window. Only after super.onCreate and the restore of the previous notifier
 * does setContentView inflate the layout. Every setContentView overload fires onViewChanged, which
 * binds the header views and tab host, attaches click listeners and finally calls onAfterViews.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

public final class PurifierMainTabActivity10553_
        extends PurifierMainTabActivity10553
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. onCreate makes it current only while init_ and super.onCreate run, so
     * listeners registered in that span attach to this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so this swap
        // must come before init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is inflated only after the resource and extra fields are set, so onAfterViews
        // can use them.
        setContentView(R.layout.activity_purifier_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getResources();
        tabTitles = resources_.getStringArray(R.array.purifier_tab_main);
        waterQualityDrawable = resources_.getDrawable(R.drawable.selector_purifier_water_quality);
        waterRechargeDrawable = resources_.getDrawable(R.drawable.selector_purifier_water_recharge);
        waterUsedDrawable = resources_.getDrawable(R.drawable.selector_purifier_water_used);
        filterUsedDrawable = resources_.getDrawable(R.drawable.selector_purifier_filter_used);
        loadDeviceFromIntent();
        // Window features must be requested before any content is set, which holds because
        // setContentView comes later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so replacing the content rebinds the views and runs
        // onAfterViews again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static PurifierMainTabActivity10553_.IntentBuilder intent(Context context) {
        return new PurifierMainTabActivity10553_.IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    /**
     * Views missing from the layout leave their fields null, and the null checks below skip their
     * listeners. tabHost is not checked, and onAfterViews uses it.
     */
    @Override
    public void onViewChanged(HasViews finder_) {
        rightText = ((TextView) finder_.findViewById(R.id.right));
        headerTitle = ((TextView) finder_.findViewById(R.id.header_title));
        rightButton = ((ImageButton) finder_.findViewById(R.id.rightBtn));
        headerTitle2 = ((TextView) finder_.findViewById(R.id.header_title2));
        headerTitle3 = ((TextView) finder_.findViewById(R.id.header_title3));
        leftButton = ((ImageButton) finder_.findViewById(R.id.left));
        tabHost = ((AppFragmentTabHost) finder_.findViewById(R.id.tabhost));
        if (rightText != null) {
            rightText.setOnClickListener(new PurifierMainTabActivity10553ViewClick(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new PurifierMainTabActivity10553ViewClick2(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new PurifierMainTabActivity10553BClick(this));
        }
        // Runs last, so the parent's setup finds every view already bound.
        onAfterViews();
    }

    /**
     * Key read by loadDeviceFromIntent and written by IntentBuilder.withDevice; both use the same
     * literal.
     */
    public final static String EXTRA_DEVICE = "mDevice";

    /**
     * Leaves device unchanged when the intent has no extras or lacks the key.
     */
    private void loadDeviceFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(EXTRA_DEVICE)) {
                device = ((SmartDevice) extras.getSerializable("mDevice"));
            }
        }
    }

    /**
     * A replacement intent that carries the key overrides device; one without it keeps the earlier
     * device.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadDeviceFromIntent();
    }

    /**
     * Keeps the fragment it was built from, so startForResult can deliver the result to that
     * fragment.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PurifierMainTabActivity10553_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Takes its context from the fragment's activity, so the fragment must already be
            // attached.
            super(fragment.getActivity(), PurifierMainTabActivity10553_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), PurifierMainTabActivity10553_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context. A
         * plain context cannot receive a result, so it only starts the activity and ignores
         * requestCode. The support-fragment path drops lastOptions.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(
                        intent,
                        requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(
                                ((Activity) context),
                                intent,
                                requestCode,
                                lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Stores the device under the key that the started activity reads back.
         */
        public IntentBuilder withDevice(SmartDevice mDevice) {
            return super.extra("mDevice", mDevice);
        }

    }

}
