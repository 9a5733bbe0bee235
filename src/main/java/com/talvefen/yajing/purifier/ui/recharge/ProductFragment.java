/*
 * Binds the product list screen's views into the fields ProductListFragment works with, and builds
 * instances that carry arguments. onCreate registers this fragment on its own view-change
 * notifier. Once the view exists, onViewCreated fires that notifier, and onViewChanged looks up
 * the list, the two pull-to-refresh views and the empty-state views before calling initViews.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductFragment extends ProductListFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ runs, so the registration inside it
        // lands here. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups never reach a
        // layout that is not attached.
        if (this.contentView_ == null) {
            return null;
        }
        return this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        contentView_ = super.onCreateView(inflater, container, savedInstanceState);

        // Inflates fragment_product only when the superclass supplies no view of its own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_product, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown, so findViewById stops returning views from the
        // destroyed layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registration must come before onViewCreated fires the notifier, or onViewChanged would
        // never bind the views.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductFragmentBuilder builder() {
        return new ProductFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are assigned before initViews runs.
        this.productList = ((ListView) hasViews.findViewById(R.id.dataListView));
        this.emptyRefresh = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView2));
        this.emptyText = ((TextView) hasViews.findViewById(R.id.emptyTv));
        this.listRefresh = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView));
        this.emptyImage = ((ImageView) hasViews.findViewById(R.id.emptyIcon));
        initViews();
    }

    public static class ProductFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return newInstance();
        }

        /**
         * Each call makes a new fragment and attaches the builder's current arguments bundle.
         */
        public ProductListFragment newInstance() {
            ProductFragment fragment_ = new ProductFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
