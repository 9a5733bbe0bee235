/*
 * Adds the behaviour its superclass's annotations ask for. onCreate requests a window with no
 * title and installs its own view-change notifier only while the superclass runs, and each
 * setContentView overload tells that notifier the views now exist. The two @UiThread methods are
 * overridden to post work to a main-looper Handler through YaJingBaseTaskOne and
 * YaJingBaseTaskTwo. The static access helpers expose the superclass bodies of those methods, and
 * IntentBuilder starts this class.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class YaJingBaseActivity_ extends YaJingBaseActivity implements org.androidannotations.api.view.HasViews {

	private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper_ = new org.androidannotations.api.view.OnViewChangedNotifier();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	static void accessSuperDelayedLaunchMain(YaJingBaseActivity_ activity_) {
		activity_.superDelayedLaunchMain();
	}

	static void accessSuperStartAdvertisementAndFinish(YaJingBaseActivity_ activity_) {
		activity_.superStartAdvertisementAndFinish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier makes lifecycleHelper_ current and returns the previous notifier, which
		// the last line restores so creation of another screen is not affected.
		org.androidannotations.api.view.OnViewChangedNotifier previousLifecycleHelper_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper_);
		// requestWindowFeature must come before any content is added, so it runs ahead of
		// super.onCreate, which may call setContentView.
		requestNoTitle(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper_);
	}

	private void requestNoTitle(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs after the layout is attached, so listeners registered on lifecycleHelper_ can find
		// the new views.
		lifecycleHelper_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		lifecycleHelper_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		lifecycleHelper_.notifyViewChanged(this);
	}

	public static YaJingBaseActivity_.IntentBuilder intentBuilder(Context context) {
		return new YaJingBaseActivity_.IntentBuilder(context);
	}

	public static YaJingBaseActivity_.IntentBuilder intentBuilder(Fragment fragment) {
		return new YaJingBaseActivity_.IntentBuilder(fragment);
	}

	public static YaJingBaseActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
		return new YaJingBaseActivity_.IntentBuilder(supportFragment);
	}

	@Override
	public void delayedLaunchMain() {
		// 2000 ms matches the delay declared on the superclass method.
		mainHandler.postDelayed(new YaJingBaseTaskOne(this), 2000l);
	}

	@Override
	public void startAdvertisementAndFinish() {
		// Even with no delay, posting makes the work run on a later main-loop pass, including when
		// called from a background thread.
		mainHandler.post(new YaJingBaseTaskTwo(this));
	}

	public static class IntentBuilder
			extends
			org.androidannotations.api.builder.ActivityIntentBuilder<YaJingBaseActivity_.IntentBuilder> {

		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public IntentBuilder(Context context) {
			super(context, YaJingBaseActivity_.class);
		}

		public IntentBuilder(Fragment fragment) {
			super(fragment.getActivity(), YaJingBaseActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), YaJingBaseActivity_.class);
			this.supportFragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Fragment launchers are preferred so the result reaches the fragment; the
			// support-fragment path drops lastOptions, and a non-Activity context uses plain
			// startActivity, which ignores requestCode so no result returns.
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode, lastOptions);
			} else if (context instanceof Activity) {
				android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent,
						requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
		}

	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	/**
	 * Calls the superclass body directly; calling delayedLaunchMain on this object would reach the
	 * override and post the task again instead of launching.
	 */
	private void superDelayedLaunchMain() {
		super.delayedLaunchMain();
	}

	private void superStartAdvertisementAndFinish() {
		super.startAdvertisementAndFinish();
	}

}
