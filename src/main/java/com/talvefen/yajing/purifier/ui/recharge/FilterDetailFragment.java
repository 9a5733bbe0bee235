/*
 * Binds the views of a FilterUsedFragment: it reuses the superclass view or inflates
 * fragment_filter_used, looks up the filter widgets into the inherited fields, and then calls
 * loadDevice. During onCreate it makes its own OnViewChangedNotifier the current one, so
 * bindCallbacks registers this fragment with it, and then restores the previous notifier. Once the
 * view exists, onViewCreated fires that notifier, which calls back into onViewChanged on this
 * fragment. findViewById searches only the stored content view, which exists from onCreateView
 * until onDestroyView.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

public final class FilterDetailFragment extends FilterUsedFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; keeping it lets the last
        // line restore it, so the registration made in bindCallbacks goes only into this
        // instance's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int resourceId) {
        // Before onCreateView has stored a view, or after onDestroyView cleared it, lookups return
        // null instead of searching a missing or detached hierarchy.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(resourceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflation is a fallback used only when the superclass returns no view; attachToRoot is
        // false, so the container only supplies layout parameters.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_filter_used, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears down, so findViewById stops handing out views from
        // the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void bindCallbacks(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when contentView_ is set, so onViewChanged can resolve
        // every id through findViewById.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static FilterDetailFragmentBuilder builder() {
        return new FilterDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id, and the casts rely on the layout's
        // widget types matching these fields.
        qualityN2 = (TextView) hasViews.findViewById(R.id.tv_n2_quality);
        filterN4Title = (TextView) hasViews.findViewById(R.id.tv_filter_n4);
        filterN2Title = (TextView) hasViews.findViewById(R.id.tv_filter_n2);
        filterN1Title = (TextView) hasViews.findViewById(R.id.tv_filter_n1);
        progressN3 = (ProgressBar) hasViews.findViewById(R.id.pb_n3_cto);
        qualityN1 = (TextView) hasViews.findViewById(R.id.tv_n1_quality);
        progressN2 = (ProgressBar) hasViews.findViewById(R.id.pb_n2_udf);
        filterN3Title = (TextView) hasViews.findViewById(R.id.tv_filter_n3);
        qualityImage = (ImageView) hasViews.findViewById(R.id.iv_filter_quality);
        progressN4 = (ProgressBar) hasViews.findViewById(R.id.pb_n4_ro);
        filterN5Title = (TextView) hasViews.findViewById(R.id.tv_filter_n5);
        filterLayoutN2 = (LinearLayout) hasViews.findViewById(R.id.filterLL2);
        filterLayoutN3 = (LinearLayout) hasViews.findViewById(R.id.filterLL3);
        progressN5 = (ProgressBar) hasViews.findViewById(R.id.pb_n5_t33);
        filterLayoutN5 = (LinearLayout) hasViews.findViewById(R.id.filterLL5);
        progressN1 = (ProgressBar) hasViews.findViewById(R.id.pb_n1_pp);
        qualityN4 = (TextView) hasViews.findViewById(R.id.tv_n4_quality);
        filterLayoutN1 = (LinearLayout) hasViews.findViewById(R.id.filterLL1);
        qualityN5 = (TextView) hasViews.findViewById(R.id.tv_n5_quality);
        qualityN3 = (TextView) hasViews.findViewById(R.id.tv_n3_quality);
        filterLayoutN4 = (LinearLayout) hasViews.findViewById(R.id.filterLL4);
        descText = (TextView) hasViews.findViewById(R.id.tv_filter_desc);
        // loadDevice is called only after every field above is assigned, so it sees the bound
        // widgets.
        loadDevice();
    }

    public static class FilterDetailFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        @Override
        public FilterUsedFragment build() {
            // args is the bundle collected by FragmentBuilder; the concrete subclass is handed
            // back under the FilterUsedFragment type.
            FilterDetailFragment filterDetailFragment = new FilterDetailFragment();
            filterDetailFragment.setArguments(args);
            return filterDetailFragment;
        }
    }

}
