/*
 * Concrete RechargeFragment that binds the shared recharge screen to its superclass's fields
 * through the AndroidAnnotations notifier. onCreate registers the fragment as its own view-changed
 * listener, and onCreateView takes the superclass view or inflates fragment_recharge.
 * onViewCreated then fires onViewChanged, which looks up each widget by id, attaches the pay-now
 * click handler and loads the device. A result for request code 101 goes to onRechargeResult, and
 * Builder produces instances that carry its arguments.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RechargeDetailFragment
        extends com.talvefen.yajing.purifier.ui.recharge.RechargeFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier around initAnnotations and super.onCreate makes the
        // registration attach to it; restoring the previous notifier leaves any enclosing
        // registration unaffected.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup, including
        // the ones in onViewChanged, yields null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // fragment_recharge is inflated only when the superclass supplies no view; attachToRoot is
        // false because the fragment manager adds the returned view to the container itself.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(com.talvefen.yajing.purifier.R.layout.fragment_recharge, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root first means findViewById returns null during and after teardown
        // instead of reaching a detached hierarchy.
        rootView_ = null;
        super.onDestroyView();
    }

    private void initAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // An id the layout lacks leaves its field null, and a widget of another class under an id
        // makes the cast throw ClassCastException.
        spareTv3 = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.fillingTV3));
        presetTv3 = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.packageTV3));
        totalPayTv = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_total_pay_money));
        redPacketUsedTv = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_red_packet_used));
        dayHintView = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.dayStr));
        submitButton = ((Button) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.btn_submit_order));
        deviceTryLayout = ((RelativeLayout) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tryTipLL));
        balanceTv = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_account_remaining_money));
        spareTv2 = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.fillingTV2));
        presetTv1 = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.packageTV1));
        redPacketCountTv = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_red_packet_count));
        choiceLayout = ((LinearLayout) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.ll_water_recharge_choice));
        spareTv1 = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.fillingTV1));
        presetTv4 = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.packageTV4));
        redPacketSelectView = hasViews.findViewById(com.talvefen.yajing.purifier.R.id.ll_red_packet_select);
        amountInput = ((EditText) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.et_choice));
        balanceUnitTv = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.left_blance_dw));
        spareTv4 = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.fillingTV4));
        priceTv = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_price));
        remainingWaterTv = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_water_left));
        redPacketDeductTv = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_red_packet));
        comingSoonTv = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.full_not_available));
        moneyTv = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_money));
        moreInfoIcon = ((ImageView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.iv_more_info));
        presetTv2 = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.packageTV2));
        // Only pay-now gets a listener here, and only if the layout contains it;
        // DetailPayClickListener routes its clicks to openUserRecharge.
        View view_tv_pay_now = hasViews.findViewById(com.talvefen.yajing.purifier.R.id.tv_pay_now);
        if (view_tv_pay_now != null) {
            view_tv_pay_now.setOnClickListener(new DetailPayClickListener(this));
        }
        // Called after every assignment above, so anything loadDevice reads from these fields is
        // already set.
        loadDevice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled, passing the result code to onRechargeResult; any other
        // code is seen only by the superclass.
        switch (requestCode) {
            case 101:
                onRechargeResult(resultCode);
                break;
        }
    }

    public static class Builder
            extends org.androidannotations.api.builder.FragmentBuilder {

        /**
         * Returns the instance typed as RechargeFragment, with the arguments gathered in the
         * builder set as the fragment's arguments.
         */
        public com.talvefen.yajing.purifier.ui.recharge.RechargeFragment build() {
            RechargeDetailFragment fragment_ = new RechargeDetailFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
