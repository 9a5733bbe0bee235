/*
 * Subclass that wires the activity up. onCreate reads the orderId and orderType extras and removes
 * the window title. Setting the layout then fires a view-changed notice. Its handler looks up
 * every view field, attaches click handlers and finally calls initData. Extras are read again
 * whenever a new intent is set, so a reused instance picks up a new order id. The nested
 * IntentBuilder writes those same extra keys and starts the activity from a context, a framework
 * fragment or a support fragment.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailsActivity_
    extends OrderDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The setters below write these keys as literals, so each constant must keep the same text or
     * readIntentExtras will not find the value.
     */
    public final static String EXTRA_ORDER_TYPE = "mOrderType";
    public final static String EXTRA_ORDER_ID = "mOrderid";
    /**
     * Collects listeners registered while it is the current notifier and calls them each time a
     * content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ land on this instance's notifier; the
        // previous notifier is restored once the parent onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Running before super.onCreate puts the extras in their fields first, and the platform
        // requires requestWindowFeature to be called before any content is set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, so the override below triggers onViewChanged only after the parent onCreate
        // has finished.
        setContentView(R.layout.activity_order_details);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
    }

    /**
     * Typical use is intent(context).setOrderId(id) followed by a start call from the builder's
     * base class.
     */
    public static OrderDetailsActivity_.IntentBuilder intent(Context context) {
        return new OrderDetailsActivity_.IntentBuilder(context);
    }

    public static OrderDetailsActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new OrderDetailsActivity_.IntentBuilder(supportFragment);
    }

    public static OrderDetailsActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new OrderDetailsActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platform versions before ECLAIR is the first back press routed to onBackPressed
        // here; the key event always goes on to super.
        if ((SdkVersionHelper.getSdkInt() <(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(((keyCode)), event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The header fields come from a superclass and are bound here too; any lookup returns null
        // when the layout has no view with that id.
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        addrTv = ((TextView) hasViews.findViewById(R.id.addr));
        orderStatusImg = ((ImageView) hasViews.findViewById(R.id.orderStatusImg));
        contactTv = ((TextView) hasViews.findViewById(R.id.contact));
        shareInfoTv = ((TextView) hasViews.findViewById(R.id.shareInfoTV));
        logisticsIdTv = ((TextView) hasViews.findViewById(R.id.logisticsId));
        orderPayWayTv = ((TextView) hasViews.findViewById(R.id.orderPayWayTv));
        createTimeTv = ((TextView) hasViews.findViewById(R.id.createTime));
        addrLayout = ((LinearLayout) hasViews.findViewById(R.id.addrLayout));
        bookStatusLayout = ((RelativeLayout) hasViews.findViewById(R.id.bookStatusLayout));
        logisticLayout = ((LinearLayout) hasViews.findViewById(R.id.logisticLayout));
        payTimeTv = ((TextView) hasViews.findViewById(R.id.payTime));
        rechargeStatusLayout = ((RelativeLayout) hasViews.findViewById(R.id.rechargeStatusLayout));
        bookRecordLayout = ((RelativeLayout) hasViews.findViewById(R.id.bookRecordLayout));
        phoneTv = ((TextView) hasViews.findViewById(R.id.phone));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content));
        orderIdTv = ((TextView) hasViews.findViewById(R.id.orderidTv));
        goToPayTv = ((TextView) hasViews.findViewById(R.id.goToPayTV));
        orderContentLayout = ((RelativeLayout) hasViews.findViewById(R.id.orderContentLayout));
        logisticsNameTv = ((TextView) hasViews.findViewById(R.id.logisticsName));
        orderContentTv = ((TextView) hasViews.findViewById(R.id.orderContentTv));
        orderDetailTv = ((TextView) hasViews.findViewById(R.id.orderDetailTv));
        rechargeStatusTv = ((TextView) hasViews.findViewById(R.id.rechargeStatusTv));
        bookStatusTv = ((TextView) hasViews.findViewById(R.id.bookStatusTv));
        orderStatusTv = ((TextView) hasViews.findViewById(R.id.orderSatatusTv));
        orderMountTv = ((TextView) hasViews.findViewById(R.id.orderMountTv));
        orderLayout = ((LinearLayout) hasViews.findViewById(R.id.orderLayout));
        // Each handler is attached only when its view was found, so a layout without that id has
        // no click action.
        if (leftButton!= null) {
            leftButton.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    OrderDetailsActivity_.this.finish();
                }

            }
            );
        }
        if (rightText!= null) {
            // The right-hand text reloads the order through onDataRefresh, the same path onResume
            // takes.
            rightText.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    OrderDetailsActivity_.this.onDataRefresh();
                }

            }
            );
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    OrderDetailsActivity_.this.onRightButtonClicked(view);
                }

            }
            );
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    OrderDetailsActivity_.this.onVersionClicked();
                }

            }
            );
        }
        if (shareInfoTv!= null) {
            shareInfoTv.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    OrderDetailsActivity_.this.shareRedEnvelope();
                }

            }
            );
        }
        if (goToPayTv!= null) {
            goToPayTv.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    OrderDetailsActivity_.this.goToPay();
                }

            }
            );
        }
        // These run after every field is assigned, with initData last so it sees bound views and
        // whatever initAgents and onViewsReady have set up.
        initAgents();
        onViewsReady();
        initData();
    }

    /**
     * A key absent from the extras leaves its field unchanged rather than clearing it, and
     * onExtrasReady runs only when an extras bundle exists.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_ORDER_TYPE)) {
                orderType = extras_.getString(EXTRA_ORDER_TYPE);
            }
            if (extras_.containsKey(EXTRA_ORDER_ID)) {
                orderId = extras_.getString(EXTRA_ORDER_ID);
            }
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<OrderDetailsActivity_.IntentBuilder>
    {

        /**
         * At most one of these is set, depending on the constructor used; startForResult checks
         * them to decide who receives the result.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, OrderDetailsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment should be attached,
            // since a detached one has no activity to supply.
            super(fragment.getActivity(), OrderDetailsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderDetailsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The order is support fragment, then framework fragment, then an Activity context. A
            // plain context cannot receive a result, so it falls back to startActivity and
            // requestCode is dropped.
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

        public OrderDetailsActivity_.IntentBuilder setOrderType(String orderType) {
            return super.extra("mOrderType", orderType);
        }

        public OrderDetailsActivity_.IntentBuilder setOrderId(String orderId) {
            return super.extra("mOrderid", orderId);
        }

    }

}
