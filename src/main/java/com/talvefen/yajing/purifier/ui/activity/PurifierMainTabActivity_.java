/*
 * Concrete subclass of PurifierMainTabActivity that supplies its annotated fields and a way to
 * start it. onCreate makes a private view notifier current. init_ then registers this activity,
 * loads the tab title array, four drawables and the device extra, and asks for a window without a
 * title. After super.onCreate the previous notifier is put back, and setContentView inflates the
 * layout. Each setContentView overload triggers onViewChanged, which looks up the header views and
 * tab host, sets click listeners and ends by calling onAfterViews.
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

public final class PurifierMainTabActivity_
        extends PurifierMainTabActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Current only during init_ and super.onCreate, so listener registrations made then go to this
     * instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to happen first, because registerOnViewChangedListener binds to the
        // notifier that is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating last means the resource and extra fields are already filled when onAfterViews
        // runs.
        setContentView(R.layout.activity_purifier_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getResources();
        tabTitles = resources_.getStringArray(R.array.purifier_tab_main);
        waterQualityIcon = resources_.getDrawable(R.drawable.selector_purifier_water_quality);
        waterRechargeIcon = resources_.getDrawable(R.drawable.selector_purifier_water_recharge);
        filterUsedIcon = resources_.getDrawable(R.drawable.selector_purifier_filter_used);
        waterUsedIcon = resources_.getDrawable(R.drawable.selector_purifier_water_used);
        loadDeviceFromIntent();
        // Has to run before content is set, which the later setContentView call in onCreate
        // guarantees.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying from every overload means any content replacement rebinds views and reruns
        // onAfterViews.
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

    public static PurifierMainTabActivity_.IntentBuilder intent(Context context) {
        return new PurifierMainTabActivity_.IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    /**
     * Any view id absent from the layout leaves its field null, and the guarded listener setup
     * below is skipped for it. tabHost gets no such guard.
     */
    @Override
    public void onViewChanged(HasViews finder_) {
        headerTitle = ((TextView) finder_.findViewById(R.id.header_title));
        rightText = ((TextView) finder_.findViewById(R.id.right));
        leftButton = ((ImageButton) finder_.findViewById(R.id.left));
        rightButton = ((ImageButton) finder_.findViewById(R.id.rightBtn));
        headerTitle2 = ((TextView) finder_.findViewById(R.id.header_title2));
        headerTitle3 = ((TextView) finder_.findViewById(R.id.header_title3));
        tabHost = ((AppFragmentTabHost) finder_.findViewById(R.id.tabhost));
        if (rightText != null) {
            rightText.setOnClickListener(new PurifierMainTabActivityViewClick(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new PurifierMainTabActivityViewClick2(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new PurifierMainTabActivityBClick(this));
        }
        // Called after all lookups, so setup code in the parent sees bound views.
        onAfterViews();
    }

    /**
     * Shared by loadDeviceFromIntent and IntentBuilder.withDevice through the same literal.
     */
    public final static String EXTRA_DEVICE = "mDevice";

    /**
     * Without extras or without the key, device keeps whatever value it had.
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
     * Re-reads the device on a replacement intent; an intent lacking the key leaves the old device
     * in place.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadDeviceFromIntent();
    }

    /**
     * Remembers the originating fragment so a requested result returns to that fragment.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PurifierMainTabActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // this runs.
            super(fragment.getActivity(), PurifierMainTabActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), PurifierMainTabActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Order of preference is support fragment, platform fragment, then an Activity context.
         * Any other context cannot return a result, so the activity is simply started and
         * requestCode is unused. lastOptions is not passed on the support-fragment path.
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
         * Writes the device under the key the launched activity reads.
         */
        public IntentBuilder withDevice(SmartDevice mDevice) {
            return super.extra("mDevice", mDevice);
        }

    }

}
