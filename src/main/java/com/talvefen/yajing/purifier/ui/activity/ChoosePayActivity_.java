/*
 * Subclass of ChoosePayActivity that copies launch extras into its fields, binds its views and
 * provides a builder to start it. onCreate installs its own view-change notifier, registers itself
 * and reads the extras. After the parent's onCreate it sets activity_choose_pay, which fires
 * onViewChanged. That callback looks up the header and order views, attaches click listeners, and
 * runs onViewsReady, initAgents and setUpViews. The _EXTRA constants are the one set of keys
 * shared by the builder setters that write extras and loadIntentExtras that reads them. A new
 * intent sent to a running instance passes through setIntent, so the fields are reloaded from it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.RechargePayInfo;

import org.androidannotations.api.SdkVersionHelper;

public final class ChoosePayActivity_ extends ChoosePayActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Key names differ from the fields they fill: "where" sets payType and "mMoney" sets
     * payAmount.
     */
    public static final String ORDER_ID_EXTRA = "mOrderId";
    public static final String ORDER_CONTENT_EXTRA = "mOrderContent";
    public static final String WHERE_EXTRA = "where";
    public static final String MONEY_EXTRA = "mMoney";
    public static final String ORDER_DETAIL_EXTRA = "mOrderDetail";
    public static final String RECHARGE_PAY_INFO_EXTRA = "mRechargePayInfo";

    /**
     * Belongs to this instance. It holds this activity as its listener because the registration in
     * initAndroidAnnotations happens while it is the installed notifier.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewChangeNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install this notifier for the setup and the parent's onCreate, then put the previous one
        // back so the static slot is left as found.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        this.initAndroidAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so setUpViews sees fields already filled from
        // extras and the flags set in the parent's onCreate.
        setContentView(R.layout.activity_choose_pay);
    }

    private void initAndroidAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Extras are read before anything else runs, so payType, the texts and orderId are settled
        // before setUpViews and before the first onResume fetch.
        loadIntentExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Example: intent(ctx).setMoney("99.00").setWhere(1).start() puts mMoney and where into the
     * intent. loadIntentExtras then sets payAmount to "99.00" and payType to SOURCE_RECHARGE, so
     * setUpViews shows the address block and "¥ 99.00".
     */
    public static ChoosePayActivityBuilder intent(Context context) {
        return new ChoosePayActivityBuilder(context);
    }

    public static ChoosePayActivityBuilder intent(Fragment supportFragment) {
        return new ChoosePayActivityBuilder(supportFragment);
    }

    public static ChoosePayActivityBuilder intent(android.support.v4.app.Fragment fragment) {
        return new ChoosePayActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Devices below API 5 do not route the back key to onBackPressed themselves
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // A lookup returns null when an id is missing from the layout. Listeners are attached only
        // to views that were found.
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        addressLayout = ((LinearLayout) hasViews.findViewById(R.id.addrLayout));
        phoneView = ((TextView) hasViews.findViewById(R.id.phone));
        contactView = ((TextView) hasViews.findViewById(R.id.contact));
        orderDetailView = ((TextView) hasViews.findViewById(R.id.orderDetail));
        addressView = ((TextView) hasViews.findViewById(R.id.addr));
        orderContentView = ((TextView) hasViews.findViewById(R.id.orderContent));
        orderContentLayout = ((RelativeLayout) hasViews.findViewById(R.id.orderContentLayout));
        orderAmountView = ((TextView) hasViews.findViewById(R.id.orderAmount));
        orderLayout = ((LinearLayout) hasViews.findViewById(R.id.orderLayout));
        if (leftButton != null) {
            leftButton.setOnClickListener(new ChoosePayClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new ChoosePaySecondClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new ChoosePayThirdClickListener(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new ChoosePayFourthClickListener(this));
        }
        // The two pay buttons are looked up only to attach listeners and are not stored in fields.
        View view_alipayButton = hasViews.findViewById(R.id.alipayButton);
        if (view_alipayButton != null) {
            view_alipayButton.setOnClickListener(new ChoosePayFifthClickListener(this));
        }
        View view_weixinPayButton = hasViews.findViewById(R.id.weixinPayButton);
        if (view_weixinPayButton != null) {
            view_weixinPayButton.setOnClickListener(new ChoosePaySixthClickListener(this));
        }
        // These run after every field above is bound and in this order, so setUpViews, which
        // registers with yunwaAgent, comes after initAgents.
        onViewsReady();
        initAgents();
        setUpViews();
    }

    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, every field keeps its initial value and onExtrasReady is skipped.
        // With a bundle, each field changes only if its key is present, so a missing "where"
        // leaves payType at SOURCE_ORDER.
        if (extras_ != null) {
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                orderId = extras_.getString(ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(ORDER_CONTENT_EXTRA)) {
                orderContentText = extras_.getString(ORDER_CONTENT_EXTRA);
            }
            if (extras_.containsKey(WHERE_EXTRA)) {
                payType = extras_.getInt(WHERE_EXTRA);
            }
            if (extras_.containsKey(MONEY_EXTRA)) {
                payAmount = extras_.getString(MONEY_EXTRA);
            }
            if (extras_.containsKey(ORDER_DETAIL_EXTRA)) {
                orderDetailText = extras_.getString(ORDER_DETAIL_EXTRA);
            }
            if (extras_.containsKey(RECHARGE_PAY_INFO_EXTRA)) {
                // Read back with getSerializable, so the value stored by setRechargePayInfo must
                // come back as a RechargePayInfo for the cast to hold.
                rechargePayInfo = ((RechargePayInfo) extras_.getSerializable(RECHARGE_PAY_INFO_EXTRA));
            }
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloading here means a replacement intent overwrites only the fields whose keys it
        // carries. The other fields keep their earlier values.
        loadIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routing through setIntent updates getIntent and reloads the extras from the new intent.
        this.setIntent(intent);
    }

    public static class ChoosePayActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ChoosePayActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ChoosePayActivityBuilder(Context context) {
            super(context, ChoosePayActivity_.class);
        }

        public ChoosePayActivityBuilder(Fragment fragment) {
            // The host activity becomes the context, so the fragment must be attached. The
            // fragment is kept so that the result returns to it.
            super(fragment.getActivity(), ChoosePayActivity_.class);
            this.fragment = fragment;
        }

        public ChoosePayActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChoosePayActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launcher priority is support fragment, then platform fragment, then activity. A
            // context that is not an activity cannot receive a result, so it falls back to
            // startActivity and requestCode goes unused.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public ChoosePayActivityBuilder setOrderId(String orderId) {
            // Each setter stores its value under the matching _EXTRA key and returns the builder
            // for chaining.
            return super.extra(ORDER_ID_EXTRA, orderId);
        }

        public ChoosePayActivityBuilder setOrderContent(String orderContent) {
            return super.extra(ORDER_CONTENT_EXTRA, orderContent);
        }

        public ChoosePayActivityBuilder setWhere(int where) {
            return super.extra(WHERE_EXTRA, where);
        }

        public ChoosePayActivityBuilder setMoney(String money) {
            return super.extra(MONEY_EXTRA, money);
        }

        public ChoosePayActivityBuilder setOrderDetail(String orderDetail) {
            return super.extra(ORDER_DETAIL_EXTRA, orderDetail);
        }

        public ChoosePayActivityBuilder setRechargePayInfo(RechargePayInfo rechargePayInfo) {
            return super.extra(RECHARGE_PAY_INFO_EXTRA, rechargePayInfo);
        }

    }

}
