/*
 * Binds the eight TextViews of WaterQualityStatusFragment at runtime and then starts its
 * loadDevice. onCreate registers the fragment with its own notifier. onViewCreated fires that
 * notifier, which runs onViewChanged. Binding and loading therefore repeat on each view creation.
 * The root view lives from onCreateView until onDestroyView, and findViewById answers only from
 * it. The nested builder creates instances carrying its arguments.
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

public final class WaterQualityStatusFragmentImpl
    extends WaterQualityStatusFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance and drives onViewChanged from onViewCreated.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current so registration attaches to it, and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            // Returns null before the view is created and after it is destroyed.
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass returns null, the layout is inflated without attaching to container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_water_quality, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so that view lookups fail after destruction.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed after super.onViewCreated; the views are bound and the device is loaded from
        // here.
        viewNotifier.notifyViewChanged(this);
    }

    public static WaterQualityStatusFragmentBuilder builder() {
        return new WaterQualityStatusFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        autoQualityDescText = ((TextView) hasViews.findViewById(R.id.tv_auto_water_quality_desc));
        outQualityText = ((TextView) hasViews.findViewById(R.id.tv_out_water_quality));
        autoQualityText = ((TextView) hasViews.findViewById(R.id.tv_auto_water_quality));
        descriptionsText = ((TextView) hasViews.findViewById(R.id.tv_wq_descriptions));
        outDetailText = ((TextView) hasViews.findViewById(R.id.tv_out_water_detail));
        waterLeftText = ((TextView) hasViews.findViewById(R.id.tv_water_left));
        statusText = ((TextView) hasViews.findViewById(R.id.tv_current_status));
        usedTodayText = ((TextView) hasViews.findViewById(R.id.tv_water_used_today));
        // Runs after all eight lookups, because loadDevice writes to these views.
        loadDevice();
    }

    public static class WaterQualityStatusFragmentBuilder
        extends FragmentBuilder<WaterQualityStatusFragmentBuilder, WaterQualityStatusFragment>
    {

        @Override
        public WaterQualityStatusFragment build() {
            WaterQualityStatusFragmentImpl fragment_ = new WaterQualityStatusFragmentImpl();
            // The builder's args Bundle becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
