/*
 * Generated AndroidAnnotations subclass that binds the views and click listener declared on
 * DeviceListFragment. In onCreate it swaps in its own notifier so init registers this instance as
 * the view-change listener; onViewCreated then fires onViewChanged. onViewChanged finds each view
 * by id, attaches the login click, and calls initImageLoader last so the @AfterViews setup sees
 * bound fields. fragmentView backs findViewById and is cleared in onDestroyView, and
 * FragmentBuilder creates instances that carry arguments.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceListFragment_ extends DeviceListFragment implements HasViews, OnViewChangedListener {

    private View fragmentView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers only init and super.onCreate, so registration goes to this instance's
        // notifier; the previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because lookups go through the
        // stored root view.
        return (fragmentView == null) ? null : fragmentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating fragment_device when the superclass supplies no view.
        fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_device, container, false);
        }
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        fragmentView = null;
        super.onDestroyView();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        onInjected();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names differ from the layout ids, for example listView is bound to dataListView
        // and devicePullView to deviceListPullView.
        emptyText = ((TextView) hasViews.findViewById(R.id.emptyTv));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.emptyTvLayout));
        listView = ((ListView) hasViews.findViewById(R.id.dataListView));
        devicePullView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView));
        emptyPullView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView2));
        emptyIcon = ((ImageView) hasViews.findViewById(R.id.emptyIcon));
        countText = ((TextView) hasViews.findViewById(R.id.countTv));
        if (emptyLayout != null) {
            emptyLayout.setOnClickListener(new LoginClickListener(this));
        }
        onViewsInjected();
        init();
        // Runs after every field is assigned, since initImageLoader dereferences them.
        initImageLoader();
    }

    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        @Override
        public Object build()
        {
        return buildFragment();
    }

        public DeviceListFragment buildFragment() {
            DeviceListFragment_ fragment_ = new DeviceListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
