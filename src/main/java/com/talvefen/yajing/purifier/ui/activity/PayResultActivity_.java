/*
 * Subclass of PayResultActivity that builds the screen, binds every view field and click listener,
 * and moves goToPendingActivity onto the main thread. onCreate registers this object with its own
 * notifier, runs init_ and the superclass onCreate, and then sets R.layout.activity_payresult.
 * Each setContentView overload fires onViewChanged, which looks up the views, attaches listeners,
 * and calls initAgents, onViewsReady and loadOrderInfo in that order. goToPendingActivity is
 * overridden to post a runnable to a main-looper Handler, so it can be called from a non-UI thread
 * such as a Timer thread. The nested builder starts the activity from a Context or either kind of
 * Fragment.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;

public final class PayResultActivity_ extends PayResultActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Per-instance notifier; calling it from every setContentView overload makes onViewChanged
     * rebind all view fields after any layout change.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted by goToPendingActivity run on the UI thread
     * whatever the caller's thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ and super.onCreate run, this activity's notifier is the current one, so the
        // listener registered in init_ goes to viewNotifier; the previous notifier is then
        // restored.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier
                .replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the showTitle and showRight flags set there are already
        // in place when onViewChanged runs.
        setContentView(R.layout.activity_payresult);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Must come before any content is set, which holds because setContentView runs only after
        // init_.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static PayResultActivityBuilder intent(Context context) {
        return new PayResultActivityBuilder(context);
    }

    public static PayResultActivityBuilder intent(android.app.Fragment fragment) {
        return new PayResultActivityBuilder(fragment);
    }

    public static PayResultActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new PayResultActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 an unrepeated back key calls onBackPressed; the key still reaches
        // super.onKeyDown either way.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // A missing id leaves its field null; listeners are attached only to views that were
        // found.
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        goToPayTv = ((TextView) hasViews.findViewById(R.id.goToPayTV));
        orderContentTv = ((TextView) hasViews.findViewById(R.id.orderContentTv));
        bookRecordLayout = ((RelativeLayout) hasViews.findViewById(R.id.bookRecordLayout));
        addrTv = ((TextView) hasViews.findViewById(R.id.addr));
        shareInfoTv = ((TextView) hasViews.findViewById(R.id.shareInfoTV));
        createTimeTv = ((TextView) hasViews.findViewById(R.id.createTime));
        logisticsNameTv = ((TextView) hasViews.findViewById(R.id.logisticsName));
        phoneTv = ((TextView) hasViews.findViewById(R.id.phone));
        orderIdTv = ((TextView) hasViews.findViewById(R.id.orderidTv));
        bookStatusLayout = ((RelativeLayout) hasViews.findViewById(R.id.bookStatusLayout));
        orderDetailTv = ((TextView) hasViews.findViewById(R.id.orderDetailTv));
        rechargeStatusTv = ((TextView) hasViews.findViewById(R.id.rechargeStatusTv));
        orderMountTv = ((TextView) hasViews.findViewById(R.id.orderMountTv));
        logisticLayout = ((LinearLayout) hasViews.findViewById(R.id.logisticLayout));
        orderPayWayTv = ((TextView) hasViews.findViewById(R.id.orderPayWayTv));
        rechargeStatusLayout = ((RelativeLayout) hasViews.findViewById(R.id.rechargeStatusLayout));
        orderStatusTv = ((TextView) hasViews.findViewById(R.id.orderSatatusTv));
        payTimeTv = ((TextView) hasViews.findViewById(R.id.payTime));
        logisticsIdTv = ((TextView) hasViews.findViewById(R.id.logisticsId));
        bookStatusTv = ((TextView) hasViews.findViewById(R.id.bookStatusTv));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content));
        contactTv = ((TextView) hasViews.findViewById(R.id.contact));
        orderContentLayout = ((RelativeLayout) hasViews.findViewById(R.id.orderContentLayout));
        addrLayout = ((LinearLayout) hasViews.findViewById(R.id.addrLayout));
        if (leftButton != null) {
            leftButton.setOnClickListener(new PayResultActivityIClick(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new PayResultActivityJClick(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new PayResultActivityCClick(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new PayResultActivityCClick2(this));
        }
        if (shareInfoTv != null) {
            shareInfoTv.setOnClickListener(new PayResultActivityOClick(this));
        }
        // initAgents is called before loadOrderInfo, which uses yunwaAgent to register the API
        // listener.
        initAgents();
        onViewsReady();
        loadOrderInfo();
    }

    private void readExtras() {
        // Reads no values and only calls onExtrasReady when the intent has an extras bundle; the
        // order id is read from preferences in loadOrderInfo instead.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets the new intent through setIntent, which reruns readExtras.
        setIntent(intent);
    }

    @Override
    public void goToPendingActivity(boolean isFinish) {
        // Does not run the superclass body directly; it posts a PayResultActivityUpdateRunnable
        // carrying isFinish to the main thread, so stopPolling and any activity start happen on
        // the UI thread.
        handler.post(new PayResultActivityUpdateRunnable(this, isFinish));
    }

    /**
     * Static entry point that reaches the superclass goToPendingActivity through the private
     * superGoToPendingActivity, bypassing the posting override above.
     */
    static void accessGoToPendingActivity(PayResultActivity_ activity, boolean isFinish) {
        activity.superGoToPendingActivity(isFinish);
    }

    private void superGoToPendingActivity(boolean isFinish) {
        super.goToPendingActivity(isFinish);
    }

    public static class PayResultActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PayResultActivityBuilder> {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PayResultActivityBuilder(Context context) {
            super(context, PayResultActivity_.class);
        }

        public PayResultActivityBuilder(android.app.Fragment fragment) {
            // Uses the fragment's activity as the Context and keeps the fragment so startForResult
            // can deliver the result to it.
            super(fragment.getActivity(), PayResultActivity_.class);
            this.fragment = fragment;
        }

        public PayResultActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayResultActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence is support fragment, platform fragment, Activity context, then any other
            // Context; the support-fragment path drops lastOptions, and the last path starts
            // without a request code, so no result is returned.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
        }

    }

}
