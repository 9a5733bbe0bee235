/*
 * Sets up the water usage chart screen on top of WaterUsedBlueAltFragment through the
 * AndroidAnnotations view lifecycle. onCreate registers this fragment with its own notifier. After
 * super.onViewCreated, the notifier calls onViewChanged, which binds the text, button and chart
 * fields, wires the month, week and year buttons to listeners and finally calls loadDevice. The
 * view comes from the superclass or, failing that, from the fragment_water_used layout.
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

public final class WaterUsageFragment extends WaterUsedBlueAltFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    public static class WaterUsageFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<WaterUsageFragmentBuilder, WaterUsedBlueAltFragment>
    {

        @Override
        public WaterUsedBlueAltFragment build()
        {
            WaterUsageFragment wateruSageFragment = new WaterUsageFragment();
            wateruSageFragment.setArguments(args);
            return wateruSageFragment;
        }

        public WaterUsageFragmentBuilder()
        {
        }
    }


    public WaterUsageFragment()
    {
        viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
    }

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector;

    /**
     * Restricts lookups to rootView, so view binding sees null before onCreateView and after
     * onDestroyView.
     */
    public View findViewById(int i)
    {
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }

    public void onCreate(Bundle bundle)
    {
        // Installing this notifier first routes the registration in setUpAnnotations to it. The
        // old notifier is put back after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        setUpAnnotations(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        // Inflates the shared water layout without attaching it, because the container adds the
        // returned view itself. It is used only when the superclass gives no view.
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_water_used, viewgroup, false);
        }
        return rootView;
    }

    public void onDestroyView()
    {
        rootView = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Notifies after super.onViewCreated so the superclass setup is complete before views are
        // bound and loadDevice runs.
        viewInjector.notifyViewChanged(this);
    }

    private void setUpAnnotations(Bundle bundle)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static WaterUsageFragmentBuilder builder()
    {
        return new WaterUsageFragmentBuilder();
    }

    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
    {
        weekButton = (Button)hasViews.findViewById(R.id.btn_week);
        durationText = (TextView)hasViews.findViewById(R.id.tv_duration);
        yearButton = (Button)hasViews.findViewById(R.id.btn_year);
        waterText = (TextView)hasViews.findViewById(R.id.tv_water_generate);
        chart = (LineChart)hasViews.findViewById(R.id.chart1);
        monthButton = (Button)hasViews.findViewById(R.id.btn_month);
        // Click listeners are set only for buttons present in the layout; a missing button leaves
        // its null field untouched.
        if (monthButton != null)
        {
            monthButton.setOnClickListener(new WaterUsageMonthListener(this));
        }
        if (weekButton != null)
        {
            weekButton.setOnClickListener(new WaterUsageWeekListener(this));
        }
        if (yearButton != null)
        {
            yearButton.setOnClickListener(new WaterUsageYearListener(this));
        }
        // Called only after the fields above are bound and the listeners are set.
        loadDevice();
    }
}
