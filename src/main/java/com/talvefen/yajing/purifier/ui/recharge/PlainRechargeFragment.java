/*
 * Concrete DeviceFragment wired through the AndroidAnnotations view-notification API. During
 * onCreate it registers itself as a view-changed listener on its own notifier, and after the
 * inherited onViewCreated runs, that notifier calls onViewChanged, which only loads the device. It
 * inflates no layout of its own, so findViewById searches whatever view the superclass returned
 * and yields null before creation or after onDestroyView. Builder creates instances and attaches
 * its arguments.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class PlainRechargeFragment
        extends com.talvefen.yajing.purifier.ui.recharge.DeviceFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's private notifier is installed as the static current one only while
        // initAnnotations and super.onCreate run, so the registration lands on it; the previous
        // notifier is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root view before super.onDestroyView makes later lookups return null
        // instead of stale views.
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
        loadDevice();
    }

    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {

        public com.talvefen.yajing.purifier.ui.recharge.DeviceFragment build() {
            PlainRechargeFragment fragment_ = new PlainRechargeFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
