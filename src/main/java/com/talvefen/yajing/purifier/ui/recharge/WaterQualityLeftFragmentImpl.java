/*
 * Binds the ten TextViews of a WaterQualityFragment from the fragment_water_quality layout and
 * then calls its loadDevice. onCreate registers this fragment with its own notifier. onViewCreated
 * fires that notifier, which runs onViewChanged, so binding and loading repeat each time the view
 * is created. The root view is held only from onCreateView until onDestroyView, and findViewById
 * searches only that view. The nested builder returns new instances that carry the builder's
 * arguments.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WaterQualityLeftFragmentImpl
    extends WaterQualityFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance; notifyViewChanged on it calls onViewChanged for this fragment.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current so that registration attaches to it. The
        // previous notifier is restored after super.onCreate, so later registrations elsewhere do
        // not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when no view exists yet or after it has been destroyed.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A null view from the superclass leads to inflating the layout, unattached to container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_water_quality, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so lookups fail once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated; it binds the views and loads the device through
        // onViewChanged.
        viewNotifier.notifyViewChanged(this);
    }

    public static WaterQualityLeftFragmentBuilder builder() {
        return new WaterQualityLeftFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        outQualityView = ((TextView) hasViews.findViewById(R.id.tv_out_water_quality));
        waterLeftView = ((TextView) hasViews.findViewById(R.id.tv_water_left));
        dayUnitView = ((TextView) hasViews.findViewById(R.id.tvLeftDw));
        currentStatusView = ((TextView) hasViews.findViewById(R.id.tv_current_status));
        outDetailView = ((TextView) hasViews.findViewById(R.id.tv_out_water_detail));
        dayLabelView = ((TextView) hasViews.findViewById(R.id.tvLeftDesc));
        autoQualityView = ((TextView) hasViews.findViewById(R.id.tv_auto_water_quality));
        descriptionView = ((TextView) hasViews.findViewById(R.id.tv_wq_descriptions));
        autoQualityDescView = ((TextView) hasViews.findViewById(R.id.tv_auto_water_quality_desc));
        usedTodayView = ((TextView) hasViews.findViewById(R.id.tv_water_used_today));
        // Runs after all ten lookups, so loadDevice sees bound views.
        loadDevice();
    }

    public static class WaterQualityLeftFragmentBuilder
        extends FragmentBuilder<WaterQualityLeftFragmentBuilder, WaterQualityFragment>
    {

        @Override
        public WaterQualityFragment build() {
            WaterQualityLeftFragmentImpl fragment_ = new WaterQualityLeftFragmentImpl();
            // The builder's args Bundle becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
