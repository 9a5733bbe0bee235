/*
 * Binds the views of a FilterUsedFourFragment. It supplies the fragment_filter_used layout when
 * the superclass creates no view, then assigns the five progress bars, the five quality labels,
 * the quality image and the description text, and calls loadDevice. Its notifier is current only
 * for the span of onCreate, so this fragment registers as its listener; onViewCreated later fires
 * it to run onViewChanged.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

public final class FilterUsedFragment2 extends FilterUsedFourFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current before this call is kept and put back after
        // super.onCreate, so only this fragment's notifier receives the registration.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int resourceId) {
        // A null content view means onCreateView has not run yet or onDestroyView has cleared it.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(resourceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only if the superclass gave none, and it is not attached, since
        // the framework adds the returned view to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_filter_used, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference first makes later lookups return null while the superclass
        // destroys the view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void bindCallbacks(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source, after the content view is
        // in place.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static FilterUsedFragmentBuilder builder() {
        return new FilterUsedFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Only the progress, quality, image and description fields are bound here; any id absent
        // from the layout leaves its field null.
        progressN1 = (ProgressBar) hasViews.findViewById(R.id.pb_n1_pp);
        progressN2 = (ProgressBar) hasViews.findViewById(R.id.pb_n2_udf);
        progressN4 = (ProgressBar) hasViews.findViewById(R.id.pb_n4_ro);
        progressN5 = (ProgressBar) hasViews.findViewById(R.id.pb_n5_t33);
        qualityN4 = (TextView) hasViews.findViewById(R.id.tv_n4_quality);
        descText = (TextView) hasViews.findViewById(R.id.tv_filter_desc);
        qualityN2 = (TextView) hasViews.findViewById(R.id.tv_n2_quality);
        qualityN3 = (TextView) hasViews.findViewById(R.id.tv_n3_quality);
        qualityN1 = (TextView) hasViews.findViewById(R.id.tv_n1_quality);
        progressN3 = (ProgressBar) hasViews.findViewById(R.id.pb_n3_cto);
        qualityN5 = (TextView) hasViews.findViewById(R.id.tv_n5_quality);
        qualityImage = (ImageView) hasViews.findViewById(R.id.iv_filter_quality);
        // Called last, so every widget field is assigned before loadDevice runs.
        loadDevice();
    }

    public static class FilterUsedFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        @Override
        public FilterUsedFourFragment build() {
            // The builder returns this subclass, with the collected args bundle set as its
            // arguments.
            FilterUsedFragment2 filterUsedFragment2 = new FilterUsedFragment2();
            filterUsedFragment2.setArguments(args);
            return filterUsedFragment2;
        }
    }
}
