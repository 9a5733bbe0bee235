/*
 * Binds HomeFragment's views and click handlers by hand. onCreate makes bindingHelper the active
 * notifier while injectState registers this fragment as its listener. onViewCreated then fires
 * onViewChanged, which looks up each view, attaches the click listeners and finally runs the init
 * chain that ends in initImageLoader. findViewById reads from the view kept between onCreateView
 * and onDestroyView.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragmentBinder extends HomeFragment implements HasViews,
		OnViewChangedListener {

	/**
	 * The initialization builder for {@link HomeFragment}.
	 * 
	 */
	public static class HomeFragmentBuilder extends FragmentBuilder {

		/**
		 * Creates the binder subclass rather than plain HomeFragment so that the binding steps
		 * run. The builder's args become the fragment arguments.
		 */
		@Override
		public HomeFragment build(){
			HomeFragmentBinder homefragmentbinder = new HomeFragmentBinder();
			homefragmentbinder.setArguments(args);
			return homefragmentbinder;
		}
	}


	private View view;

	private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle bundle){
		// The swap makes registerOnViewChangedListener in injectState attach to bindingHelper. The
		// previous notifier is put back after super.onCreate.
		OnViewChangedNotifier bindingHelperPreviousCopy = OnViewChangedNotifier.replaceNotifier( bindingHelper);
		injectState(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(bindingHelperPreviousCopy);
	}

	/**
	 * Returns null before onCreateView and after onDestroyView.
	 */
	@Override
	public View findViewById(int i_){
		if ( view == null) {
			return null;
		} else {
			return view.findViewById(i_);
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle){
		// Falls back to inflating fragment_home when the superclass returns no view.
		view = super.onCreateView(layoutinflater, viewgroup, bundle);
		if ( view == null) {
			view = layoutinflater.inflate(R.layout.fragment_home, viewgroup, false);
		}
		return view;
	}

	@Override
	public void onDestroyView(){
		view = null;
		super.onDestroyView();
	}

	private void injectState(Bundle bundle){
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		onInjected();
	}

	@Override
	public void onViewCreated(View view, Bundle bundle){
		super.onViewCreated(view, bundle);
		// Runs onViewChanged once the view exists.
		bindingHelper.notifyViewChanged(this);
	}

	/**
	 * The creation builder for {@link HomeFragment}.
	 * 
	 */
	public static HomeFragmentBuilder builder(){
		return new HomeFragmentBuilder();
	}

	/**
	 * Some fields are read from ids with other names, such as refreshView from deviceListPullView
	 * and productList from dataListView. Each listener is set only if its view was found.
	 * initImageLoader runs last because it uses the fields assigned here.
	 */
	@Override
    public void onViewChanged(HasViews hasviews) {
        emptyIcon = (ImageView) hasviews.findViewById(R.id.emptyIcon);
        emptyView = (LinearLayout) hasviews.findViewById(R.id.empty_view);
        refreshView = (PullToRefreshView) hasviews.findViewById(R.id.deviceListPullView);
        eventLayout = (RelativeLayout) hasviews.findViewById(R.id.eventLayout);
        headerList = (ListView) hasviews.findViewById(R.id.header);
        emptyText = (TextView) hasviews.findViewById(R.id.emptyTv);
        productList = (ListView) hasviews.findViewById(R.id.dataListView);



        View view = hasviews.findViewById(R.id.TryBtn);
        if (view != null) 
        	view.setOnClickListener(new CategoryClickListener(this));

        if ( eventLayout != null) 
        	eventLayout.setOnClickListener(new EventLayoutClickListener(this));

        View view1 = hasviews.findViewById(R.id.bookBtn);
        if ( view1 != null) 
        	view1.setOnClickListener(new OrderClickListener(this));
        
        onViewsInjected();
        init();
        initImageLoader();
    }}
