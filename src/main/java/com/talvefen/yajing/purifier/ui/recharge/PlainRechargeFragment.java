package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds no views of its own; once views exist it only calls loadDevice.
 */
public final class PlainRechargeFragment
        extends com.talvefen.yajing.purifier.ui.recharge.DeviceFragment
        implements org.androidannotations.api.f.a_2, org.androidannotations.api.f.b_2 {

    private View rootView_;

    private final org.androidannotations.api.f.c onViewChangedNotifier_ = new org.androidannotations.api.f.c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier returned here is passed back after super.onCreate, so this fragment's
        // notifier is current only while it is being created.
        org.androidannotations.api.f.c previousNotifier = org.androidannotations.api.f.c.a(onViewChangedNotifier_);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.f.c.a(previousNotifier);
    }

    @Override
    public android.view.View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no layout fallback here, so a null from super makes every lookup return null.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so lookups during teardown already return null.
        rootView_ = null;
        super.onDestroyView();
    }

    private void initAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.f.c.a((org.androidannotations.api.f.b_2) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a((org.androidannotations.api.f.a_2) this);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void a(org.androidannotations.api.f.a_2 hasViews) {
        loadDevice();
    }

    public static class Builder extends org.androidannotations.api.a.d {
        @Override
        public Object b() {
            return build();
        }

        public com.talvefen.yajing.purifier.ui.recharge.DeviceFragment build() {
            PlainRechargeFragment fragment_ = new PlainRechargeFragment();
            fragment_.setArguments(a);
            return fragment_;
        }
    }
}
