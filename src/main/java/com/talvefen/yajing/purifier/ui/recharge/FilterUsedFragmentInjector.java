/*
 * Subclass of FilterUsedModelFragment that binds its views through an AndroidAnnotations
 * OnViewChangedNotifier. In onCreate it registers itself with its own notifier, and onCreateView
 * keeps or inflates fragment_filter_used as rootView_. onViewCreated fires the notifier, which
 * calls onViewChanged. That method looks up every view field and only then calls loadDevice, so
 * loadDevice always sees bound views. FilterUsedBuilder builds this subclass whenever a
 * FilterUsedModelFragment is requested through builder().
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilterUsedFragmentInjector extends FilterUsedModelFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the root view from onCreateView until onDestroyView, and findViewById searches only
     * inside it.
     */
    private View rootView_;

    private final OnViewChangedNotifier viewBinderHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewBinderHelper the current notifier, so the registration in
        // injectFromBundle attaches to it. The previous notifier is restored afterwards. The
        // registration must happen between these two swaps.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(viewBinderHelper);
        injectFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public View findViewById(int id) {
        // Returns null outside the view's lifetime instead of searching a view that does not
        // exist.
        return rootView_ == null ? null : rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept when it supplies one. Otherwise the layout is inflated with
        // attachToRoot false, as onCreateView requires.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_filter_used, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference first means findViewById returns null and does not reach into a
        // destroyed hierarchy.
        rootView_ = null;
        super.onDestroyView();
    }

    /**
     * Registers this fragment with whichever notifier is current, which onCreate has set to
     * viewBinderHelper.
     */
    private void injectFromBundle(Bundle bundle_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as the finder, so every lookup goes through
        // findViewById against rootView_.
        viewBinderHelper.notifyViewChanged(this);
    }

    public static FilterUsedBuilder builder() {
        return new FilterUsedBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each field is set from the inflated layout. An id the layout lacks leaves its field
        // null.
        this.qualityN2 = ((TextView) finder.findViewById(R.id.tv_n2_quality));
        this.filterLayoutN3 = ((LinearLayout) finder.findViewById(R.id.filterLL3));
        this.progressN5 = ((ProgressBar) finder.findViewById(R.id.pb_n5_t33));
        this.filterN5Title = ((TextView) finder.findViewById(R.id.tv_filter_n5));
        this.progressN4 = ((ProgressBar) finder.findViewById(R.id.pb_n4_ro));
        this.filterLayoutN1 = ((LinearLayout) finder.findViewById(R.id.filterLL1));
        this.qualityN3 = ((TextView) finder.findViewById(R.id.tv_n3_quality));
        this.filterN3Title = ((TextView) finder.findViewById(R.id.tv_filter_n3));
        this.progressN3 = ((ProgressBar) finder.findViewById(R.id.pb_n3_cto));
        this.progressN1 = ((ProgressBar) finder.findViewById(R.id.pb_n1_pp));
        this.filterN1Title = ((TextView) finder.findViewById(R.id.tv_filter_n1));
        this.qualityN5 = ((TextView) finder.findViewById(R.id.tv_n5_quality));
        this.qualityN1 = ((TextView) finder.findViewById(R.id.tv_n1_quality));
        this.qualityImage = ((ImageView) finder.findViewById(R.id.iv_filter_quality));
        this.filterLayoutN4 = ((LinearLayout) finder.findViewById(R.id.filterLL4));
        this.qualityN4 = ((TextView) finder.findViewById(R.id.tv_n4_quality));
        this.filterLayoutN2 = ((LinearLayout) finder.findViewById(R.id.filterLL2));
        this.progressN2 = ((ProgressBar) finder.findViewById(R.id.pb_n2_udf));
        this.descText = ((TextView) finder.findViewById(R.id.tv_filter_desc));
        this.filterN2Title = ((TextView) finder.findViewById(R.id.tv_filter_n2));
        this.filterN4Title = ((TextView) finder.findViewById(R.id.tv_filter_n4));
        this.filterLayoutN5 = ((LinearLayout) finder.findViewById(R.id.filterLL5));
        // Called last, because loadDevice uses filterLayoutN4, filterLayoutN5 and the title and
        // progress fields set above.
        loadDevice();
    }

    /**
     * Callers get the bound subclass, typed as FilterUsedModelFragment, carrying the builder's
     * argument bundle.
     */
    public static class FilterUsedBuilder extends FragmentBuilder<FilterUsedBuilder, FilterUsedModelFragment> {

        @Override
        public FilterUsedModelFragment build() {
            FilterUsedFragmentInjector fragment_ = new FilterUsedFragmentInjector();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
