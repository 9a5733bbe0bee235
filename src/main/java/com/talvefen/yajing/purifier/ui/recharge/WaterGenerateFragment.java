/*
 * Sets up the water generation chart screen on top of WaterUsedBlueFragment using the
 * AndroidAnnotations view lifecycle. onCreateView keeps the superclass view, or inflates
 * fragment_water_used when there is none. After super.onViewCreated, the notifier calls
 * onViewChanged, which binds the text, button and chart fields, attaches the year, week and month
 * click listeners and then calls loadDevice. Each listener calls back into this fragment's
 * matching click method.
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

public final class WaterGenerateFragment extends WaterUsedBlueFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    public static class WaterGenerateFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<WaterGenerateFragmentBuilder, WaterUsedBlueFragment>
    {

        @Override
        public WaterUsedBlueFragment build()
        {
            WaterGenerateFragment watergenerateFragment = new WaterGenerateFragment();
            watergenerateFragment.setArguments(args);
            return watergenerateFragment;
        }

        public WaterGenerateFragmentBuilder()
        {
        }
    }


    public WaterGenerateFragment()
    {
        viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
    }

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector;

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
        // Swapping in this fragment's notifier makes setUpAnnotations register with it. The
        // previous notifier is restored once super.onCreate returns.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        setUpAnnotations(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        // Falls back to the shared water layout only when the superclass supplies no view, so a
        // superclass view takes precedence.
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
        viewInjector.notifyViewChanged(this);
    }

    private void setUpAnnotations(Bundle bundle)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static WaterGenerateFragmentBuilder builder()
    {
        return new WaterGenerateFragmentBuilder();
    }

    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
    {
        // Lookups go through this fragment's findViewById and so search only rootView. Any id
        // absent from the layout leaves its field null.
        waterText = (TextView)hasViews.findViewById(R.id.tv_water_generate);
        yearButton = (Button)hasViews.findViewById(R.id.btn_year);
        monthButton = (Button)hasViews.findViewById(R.id.btn_month);
        weekButton = (Button)hasViews.findViewById(R.id.btn_week);
        durationText = (TextView)hasViews.findViewById(R.id.tv_duration);
        chart = (LineChart)hasViews.findViewById(R.id.chart1);
        // Each listener is attached only if its button was found, so a layout without that button
        // skips it instead of throwing.
        if (yearButton != null)
        {
            yearButton.setOnClickListener(new WaterGenerateYearListener(this));
        }
        if (weekButton != null)
        {
            weekButton.setOnClickListener(new WaterGenerateWeekListener(this));
        }
        if (monthButton != null)
        {
            monthButton.setOnClickListener(new WaterGenerateMonthListener(this));
        }
        // Runs last, so the fields bound above are already set when the device is loaded.
        loadDevice();
    }
}
