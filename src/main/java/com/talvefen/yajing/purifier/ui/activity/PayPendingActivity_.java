/*
 * Subclass of PayPendingActivity that builds its screen, binds the header views and click
 * listeners, and copies the order id extra into the inherited `message` field. onCreate registers
 * this object as a view listener on its own notifier, reads extras, calls initTag, runs the
 * superclass onCreate and then sets R.layout.activity_paypending. That setContentView fires
 * onViewChanged, which looks up the header views, attaches listeners and then calls onViewsReady,
 * initAgents and initView in that order. The nested builder puts the order id under the key that
 * readExtras reads, and starts the activity from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;

public final class PayPendingActivity_
        extends PayPendingActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Key shared by readExtras and PayPendingActivityBuilder.orderId, which writes the same
     * "mOrderId" literal; changing one without the other drops the order id.
     */
    public final static String EXTRA_ORDER_ID = "mOrderId";
    /**
     * Per-instance notifier; every setContentView overload calls it, so onViewChanged rebinds the
     * view fields after any layout change.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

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
        // Called after super.onCreate, so the superclass's onCreate has already run when
        // onViewChanged binds views and calls onViewsReady.
        setContentView(R.layout.activity_paypending);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readExtras();
        // Must come before any content is set, which holds because onCreate calls setContentView
        // only after init_.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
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

    public static PayPendingActivityBuilder intent(Context context) {
        return new PayPendingActivityBuilder(context);
    }

    public static PayPendingActivityBuilder intent(android.app.Fragment fragment) {
        return new PayPendingActivityBuilder(fragment);
    }

    public static PayPendingActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new PayPendingActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is an unrepeated back key turned into onBackPressed; the event still
        // reaches super.onKeyDown in every case.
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
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        // A listener is attached only if the layout contains that view; a missing id leaves its
        // field null and is skipped.
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new PayPendingActivityJClick(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new PayPendingActivityIClick(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new PayPendingActivityCClick(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new PayPendingActivityCClick2(this));
        }
        // Runs only after all views are bound and listeners attached.
        onViewsReady();
        initAgents();
        initView();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // If the key is absent, `message` keeps its earlier value; onExtrasReady still runs
            // whenever the intent has any extras bundle.
            if (extras_.containsKey(EXTRA_ORDER_ID)) {
                message = extras_.getString(EXTRA_ORDER_ID);
            }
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
        // Replacing the held intent makes a reused instance re-read its extras through the
        // setIntent override.
        setIntent(intent);
    }

    public static class PayPendingActivityBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<PayPendingActivityBuilder> {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PayPendingActivityBuilder(Context context) {
            super(context, PayPendingActivity_.class);
        }

        public PayPendingActivityBuilder(android.app.Fragment fragment) {
            // Uses the fragment's activity as the Context and keeps the fragment so startForResult
            // can route the result back to it.
            super(fragment.getActivity(), PayPendingActivity_.class);
            this.fragment = fragment;
        }

        public PayPendingActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayPendingActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence is support fragment, platform fragment, Activity context, then any other
            // Context; the support-fragment call drops lastOptions, and the last path starts with
            // no request code, so no result comes back.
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

        public PayPendingActivityBuilder orderId(String orderId) {
            return super.extra("mOrderId", orderId);
        }

    }

}
