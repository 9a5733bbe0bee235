/*
 * Completes BillDetailsActivity at runtime by reading the order type and order id extras, binding
 * its view fields and attaching its click listeners. onCreate registers this instance on a private
 * notifier and loads the extras before the superclass runs. setContentView then fires that
 * notifier, which calls onViewChanged to look up every view and then run initAgents, onViewsReady
 * and initData in that order. IntentBuilder_ lets callers in an activity or either kind of
 * fragment put both extras into an Intent and start this screen.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BillDetailsActivity_
    extends BillDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys used both by IntentBuilder_ when it writes the extras and by loadExtras when it
     * reads them, so the two sides always agree.
     */
    public final static String ORDER_TYPE_EXTRA = "mOrderType";
    public final static String ORDER_ID_EXTRA = "mOrderId";
    /**
     * Per-instance notifier; only listeners registered while it is the current notifier (during
     * init_) get told when the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current and returns the old one, so the
        // registration in init_ lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier after the superclass onCreate, so registrations made
        // later elsewhere do not attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers notifyViewChanged, so onViewChanged runs now, after the
        // extras and tag were set up in init_.
        setContentView(R.layout.activity_bill_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras(getIntent().getExtras());
        // requestWindowFeature must come before any content is added, which holds because
        // setContentView is only called after init_ returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies the registered listeners, so onViewChanged
        // rebinds the view fields however the content is replaced.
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

    public static BillDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new BillDetailsActivity_.IntentBuilder_(context);
    }

    public static BillDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BillDetailsActivity_.IntentBuilder_(fragment);
    }

    public static BillDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new BillDetailsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below Eclair the back key is routed to onBackPressed by hand, only for the first press
        // (repeat count 0), so auto-repeats do not trigger it twice; the event still goes on to
        // the superclass afterwards.
        if (SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Binds each view field by id from the new content; a field is null when the layout has no
     * view with that id.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        payTimeText = ((TextView) hasViews.findViewById(R.id.payTime));
        payTypeText = ((TextView) hasViews.findViewById(R.id.orderPayWayTv));
        contactMobileText = ((TextView) hasViews.findViewById(R.id.phone));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content));
        rechargePayText = ((TextView) hasViews.findViewById(R.id.rechargeSumTV));
        orderDetailText = ((TextView) hasViews.findViewById(R.id.orderDetailTv));
        contactText = ((TextView) hasViews.findViewById(R.id.contact));
        redEnvelopeBar = ((TextView) hasViews.findViewById(R.id.goToPayTV));
        expensePayText = ((TextView) hasViews.findViewById(R.id.payAmountTV));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        volumeText = ((TextView) hasViews.findViewById(R.id.waterNumTV));
        recordTypeText = ((TextView) hasViews.findViewById(R.id.recordTv));
        expressLayout = ((LinearLayout) hasViews.findViewById(R.id.logisticLayout));
        amountText = ((TextView) hasViews.findViewById(R.id.amountTv));
        createTimeText = ((TextView) hasViews.findViewById(R.id.createTime));
        packageContentLayout = ((RelativeLayout) hasViews.findViewById(R.id.orderContentLayout));
        redEnvelopeAmountText = ((TextView) hasViews.findViewById(R.id.rpOffsetTV));
        bookLayout = ((LinearLayout) hasViews.findViewById(R.id.addrLayout));
        redEnvelopeText = ((TextView) hasViews.findViewById(R.id.shareInfoTV));
        addressText = ((TextView) hasViews.findViewById(R.id.addr));
        statusLayout = ((LinearLayout) hasViews.findViewById(R.id.recordLayout));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        detailLayout = ((LinearLayout) hasViews.findViewById(R.id.orderLayout));
        orderStatusText = ((TextView) hasViews.findViewById(R.id.statusTv));
        packageContentText = ((TextView) hasViews.findViewById(R.id.orderContentTv));
        rechargeLayout = ((LinearLayout) hasViews.findViewById(R.id.xiaofeiLayout));
        orderIdText = ((TextView) hasViews.findViewById(R.id.orderidTv));
        rechargeOrderIdText = ((TextView) hasViews.findViewById(R.id.orderCodeTV));
        rechargeStatusText = ((TextView) hasViews.findViewById(R.id.orderStatusTV));
        expressOrderIdText = ((TextView) hasViews.findViewById(R.id.logisticsId));
        expressCompanyText = ((TextView) hasViews.findViewById(R.id.logisticsName));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rechargeUpdateTimeText = ((TextView) hasViews.findViewById(R.id.orderTimeTV));
        // Listeners are attached only to views that were found, so a layout without one of these
        // ids does not cause a NullPointerException here.
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new BillDetailsBackClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new BillDetailsFirstClickListener(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new BillDetailsSecondClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new BillDetailsNextClickListener(this));
        }
        if (redEnvelopeText != null) {
            redEnvelopeText.setOnClickListener(new BillDetailsThirdClickListener(this));
        }
        if (redEnvelopeBar != null) {
            redEnvelopeBar.setOnClickListener(new BillDetailsFourthClickListener(this));
        }
        // These three calls run only after every field above is bound, so their bodies may use the
        // views; they run again each time the content view changes.
        initAgents();
        onViewsReady();
        initData();
    }

    private void loadExtras(Bundle extras) {
        // With no extras at all, both fields keep their current values and onExtrasReady is not
        // called.
        if (extras!= null) {
            // A missing key leaves the matching field untouched rather than setting it to null.
            if (extras.containsKey(ORDER_TYPE_EXTRA)) {
                orderType = extras.getString(ORDER_TYPE_EXTRA);
            }
            if (extras.containsKey(ORDER_ID_EXTRA)) {
                orderId = extras.getString(ORDER_ID_EXTRA);
            }
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new Intent, so orderType and orderId follow whatever Intent
        // was set last.
        loadExtras(getIntent().getExtras());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing the new Intent through setIntent makes a reused instance pick up the new order
        // type and id through loadExtras.
        setIntent(intent);
    }

    /**
     * Builder whose setters return the builder itself, e.g.
     * intent(ctx).setOrderType(t).setOrderId(id).start().
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BillDetailsActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BillDetailsActivity_.class);
        }

        /**
         * The Intent is built against the fragment's activity, while the fragment is kept so
         * results go back to the fragment itself.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BillDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BillDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order: support fragment first, then framework fragment, then an Activity
            // context; only the last case goes through ActivityCompat.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode,lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode,lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so this branch starts
                        // the activity plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Stores the value under ORDER_TYPE_EXTRA, the key loadExtras reads into orderType.
         */
        public BillDetailsActivity_ .IntentBuilder_ setOrderType(String orderType) {
            return super.extra(ORDER_TYPE_EXTRA, orderType);
        }

        /**
         * Stores the value under ORDER_ID_EXTRA, the key loadExtras reads into orderId.
         */
        public BillDetailsActivity_ .IntentBuilder_ setOrderId(String orderId) {
            return super.extra(ORDER_ID_EXTRA, orderId);
        }

    }

}
