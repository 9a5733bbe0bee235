/*
 * Binds the views of WaterQualityFragment2 at runtime and starts its device loading. onCreate
 * registers the fragment with its own notifier. onCreateView keeps the root view. onViewCreated
 * then fires the notifier, so onViewChanged looks up each TextView and calls loadDevice. As a
 * result, loading repeats each time the view is recreated. findViewById returns null before
 * onCreateView and after onDestroyView. The nested builder creates instances that carry the
 * builder's arguments.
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

public final class WaterQualityFragmentImpl
    extends WaterQualityFragment2
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance; onViewCreated uses it to call onViewChanged on this fragment.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById searches only this view.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets registerViewNotifier attach to it; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the layout is inflated without being attached to
        // container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_water_quality, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so that findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated; it triggers onViewChanged, which binds the views and
        // loads the device.
        viewNotifier.notifyViewChanged(this);
    }

    public static WaterQualityFragmentBuilder builder() {
        return new WaterQualityFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // loadDevice writes to tvLeftDw and tvLeftDesc, so both must be bound here.
        tvLeftDw = ((TextView) hasViews.findViewById(R.id.tvLeftDw));
        outDetailText = ((TextView) hasViews.findViewById(R.id.tv_out_water_detail));
        tvLeftDesc = ((TextView) hasViews.findViewById(R.id.tvLeftDesc));
        autoQualityText = ((TextView) hasViews.findViewById(R.id.tv_auto_water_quality));
        outQualityText = ((TextView) hasViews.findViewById(R.id.tv_out_water_quality));
        statusText = ((TextView) hasViews.findViewById(R.id.tv_current_status));
        autoQualityDescText = ((TextView) hasViews.findViewById(R.id.tv_auto_water_quality_desc));
        waterLeftText = ((TextView) hasViews.findViewById(R.id.tv_water_left));
        usedTodayText = ((TextView) hasViews.findViewById(R.id.tv_water_used_today));
        descriptionsText = ((TextView) hasViews.findViewById(R.id.tv_wq_descriptions));
        // Called last, so every view that loadDevice touches is already bound.
        loadDevice();
    }

    public static class WaterQualityFragmentBuilder
        extends FragmentBuilder<WaterQualityFragmentBuilder, WaterQualityFragment2>
    {

        @Override
        public WaterQualityFragment2 build() {
            WaterQualityFragmentImpl fragment_ = new WaterQualityFragmentImpl();
            // args is the builder's Bundle, handed over as the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
