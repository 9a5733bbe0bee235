/*
 * Binds RechargeFragment2's view fields through the AndroidAnnotations notifier. onCreate
 * registers this fragment on its own notifier. onCreateView stores the root view, inflating
 * fragment_recharge when the superclass returns none. onViewCreated then fires onViewChanged,
 * which looks up each field by id, attaches the pay-now listener and finally calls loadDevice.
 * findViewById searches only the stored root, and results for request code 101 are routed to
 * onRechargeResult.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AnnotatedRechargeFragment extends RechargeFragment2 implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is made current so that bindAndroidAnnotations registers into
        // it. The previous notifier is restored after super.onCreate so later registrations
        // elsewhere do not land here.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.bindAndroidAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View findViewById(int id) {
        // With no stored root, before onCreateView or after onDestroyView, lookups return null
        // instead of searching any view tree.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the superclass supplies no view of its own.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(com.talvefen.yajing.purifier.R.layout.fragment_recharge, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // The root is cleared before the superclass teardown so any later findViewById call
        // returns null rather than reaching the discarded hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void bindAndroidAnnotations(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this fragment as the view source makes onViewChanged resolve ids against the
        // root stored in onCreateView.
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static RechargeFragmentBuilder builder() {
        return new RechargeFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Any lookup can yield null if the layout lacks that id. Only the pay-now view is checked
        // before it is used.
        redPacketUsedText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_red_packet_used));
        balanceText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_account_remaining_money));
        moreInfoIcon = ((ImageView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.iv_more_info));
        totalPayText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_total_pay_money));
        redPacketCountText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_red_packet_count));
        redPacketAmountText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_red_packet));
        trialLayout = ((RelativeLayout) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tryTipLL));
        redPacketSelectView = hasViews.findViewById(com.talvefen.yajing.purifier.R.id.ll_red_packet_select);
        submitButton = ((Button) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.btn_submit_order));
        remainingWaterText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_water_left));
        priceText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_price));
        moneyText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_money));
        choiceLayout = ((LinearLayout) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.ll_water_recharge_choice));
        View view_pay_now = hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_pay_now);
        if (view_pay_now != null) {
            view_pay_now.setOnClickListener(new PayNowClickListener(this));
        }
        // loadDevice runs last, after every field above has been assigned.
        loadDevice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled here; every other code stops at the superclass call.
        switch (requestCode) {
            case 101:
                onRechargeResult(resultCode);
                break;
        }
    }

    /**
     * newFragment creates an AnnotatedRechargeFragment carrying the builder's args bundle. build
     * returns the same instance typed as Object.
     */
    public static class RechargeFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        @Override
        public Object build() {
            return newFragment();
        }

        public RechargeFragment2 newFragment() {
            AnnotatedRechargeFragment fragment_ = new AnnotatedRechargeFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
