/*
 * Subclass of WaterUsedYellowFragment that binds its views and button listeners itself and then
 * starts loading. onCreate registers this object with its own OnViewChangedNotifier. Once the view
 * exists, onViewCreated fires that notifier, and onViewChanged looks up each widget, attaches the
 * week, month and year listeners and calls loadDevice. contentView_ holds the inflated layout
 * between onCreateView and onDestroyView and is what findViewById searches. The nested builder
 * creates this subclass and gives it the builder's arguments.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WaterUsedYellowFragmentHelper
    extends WaterUsedYellowFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that registerCallbacks registers this listener with
        // this fragment's own notifier. It is restored after super.onCreate so that other
        // registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no layout, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass returns no view, fragment_water_used is inflated here without
        // attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_water_used, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerCallbacks(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the superclass step, so the view is complete; it triggers onViewChanged,
        // and therefore loadDevice, on every view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WaterUsedYellowFragmentBuilder builder() {
        return new WaterUsedYellowFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        monthButton = ((Button) hasViews.findViewById(R.id.btn_month));
        weekButton = ((Button) hasViews.findViewById(R.id.btn_week));
        waterText = ((TextView) hasViews.findViewById(R.id.tv_water_generate));
        yearButton = ((Button) hasViews.findViewById(R.id.btn_year));
        chart = ((LineChart) hasViews.findViewById(R.id.chart1));
        durationText = ((TextView) hasViews.findViewById(R.id.tv_duration));
        // A button missing from the layout simply gets no listener.
        if (monthButton != null) {
            monthButton.setOnClickListener(new MonthClickListener(this));
        }
        if (weekButton != null) {
            weekButton.setOnClickListener(new WeekClickListener(this));
        }
        if (yearButton != null) {
            yearButton.setOnClickListener(new YearClickListener(this));
        }
        loadDevice();
    }

    public static class WaterUsedYellowFragmentBuilder
        extends FragmentBuilder<WaterUsedYellowFragmentBuilder, WaterUsedYellowFragment>
    {


        @Override
        public WaterUsedYellowFragment build() {
            WaterUsedYellowFragmentHelper fragment_ = new WaterUsedYellowFragmentHelper();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
