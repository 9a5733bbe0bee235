/*
 * Adds the startup wiring for the recharge-history screen. It reads a serialized SmartDevice from
 * the launching intent into the inherited device field, inflates the layout, finds the header and
 * list views, attaches click listeners, and builds launch intents. In onCreate the device is read
 * before super.onCreate runs. setContentView then fires notifyViewChanged, which calls
 * onViewChanged to bind views and finally onAfterViews. The nested builder writes the device under
 * the same key that loadHistory reads, so the two strings must stay equal.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WaterRechargeHistoryActivity_
    extends WaterRechargeHistoryActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Must equal the literal "mSmartDevice" used by setSmartDevice in the builder; otherwise
     * loadHistory never finds the key and device keeps its prior value.
     */
    public final static String EXTRA_SMART_DEVICE = "mSmartDevice";
    /**
     * A per-instance notifier. onCreate makes it the current notifier so that
     * registerOnViewChangedListener(this) lands in it, and every setContentView overload uses it
     * to call onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier and keeps the previous one so it can be restored after
        // super.onCreate; any listener registered in between goes to viewHelper.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Inflating here triggers notifyViewChanged, so view binding and onAfterViews happen at
        // the very end of onCreate, after the superclass onCreate and with device already loaded.
        setContentView(R.layout.activity_water_recharge_history);
    }

    private void initActivity(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadHistory();
        // requestWindowFeature has to run before any content is set, which is why it sits here and
        // not after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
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

    /**
     * Each static entry point returns a builder whose intent targets this class.
     */
    public static WaterRechargeHistoryActivity_.WaterRechargeHistoryActivityBuilder builder(Context context) {
        return new WaterRechargeHistoryActivity_.WaterRechargeHistoryActivityBuilder(context);
    }

    public static WaterRechargeHistoryActivity_.WaterRechargeHistoryActivityBuilder builder(Fragment fragment) {
        return new WaterRechargeHistoryActivity_.WaterRechargeHistoryActivityBuilder(fragment);
    }

    public static WaterRechargeHistoryActivity_.WaterRechargeHistoryActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new WaterRechargeHistoryActivity_.WaterRechargeHistoryActivityBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the current layout has no view with that id; the listener
        // blocks below skip nulls, but the fields themselves are still stored as null.
        this.headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        this.leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        this.headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        this.rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        this.headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        this.rightText = ((TextView) hasViews.findViewById(R.id.right));
        this.listView = ((ListView) hasViews.findViewById(R.id.historyLV));
        this.refreshView = ((PullToRefreshView) hasViews.findViewById(R.id.historyPullView));
        this.titleView = ((TextView) hasViews.findViewById(R.id.currLeftWater));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new WaterRechargeHistoryClickFour(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new WaterRechargeHistoryClickFive(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new WaterRechargeHistoryClickSix(this));
        }
        // Runs last, so the superclass hook sees every field above already assigned.
        onAfterViews();
    }

    private void loadHistory() {
        // When the intent has no extras or no device key, device is left as it was rather than
        // cleared.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_SMART_DEVICE)) {
                device = ((SmartDevice) extras_.getSerializable(EXTRA_SMART_DEVICE));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the device whenever the intent is replaced; views are not rebound and
        // onAfterViews does not run again.
        super.setIntent(newIntent);
        loadHistory();
    }

    public static class WaterRechargeHistoryActivityBuilder
        extends ActivityIntentBuilder<WaterRechargeHistoryActivity_.WaterRechargeHistoryActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public WaterRechargeHistoryActivityBuilder(Context context) {
            super(context, WaterRechargeHistoryActivity_.class);
        }

        public WaterRechargeHistoryActivityBuilder(Fragment fragment) {
            // The fragment's current activity becomes the builder's context; getActivity returns
            // null for a fragment that is not attached.
            super(fragment.getActivity(), WaterRechargeHistoryActivity_.class);
            this.fragment = fragment;
        }

        public WaterRechargeHistoryActivityBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), WaterRechargeHistoryActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Chooses the starter in priority order: support fragment, then platform fragment,
            // then the context if it is an Activity. Otherwise plain startActivity is used and
            // requestCode is dropped, so no result comes back.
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

        public WaterRechargeHistoryActivity_.WaterRechargeHistoryActivityBuilder setSmartDevice(SmartDevice smartDevice) {
            // Stores the device under "mSmartDevice", which loadHistory reads back with
            // getSerializable.
            return super.extra("mSmartDevice", smartDevice);
        }

    }

}
