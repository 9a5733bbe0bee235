/*
 * Extends CategoryActivity and fills in its fields. In onCreate it reads the launch extras, sets
 * the layout, binds the header views, the device grid and the pull-to-refresh view, and then hands
 * control to the parent's setup hooks. A nested builder makes the launch intent, carries the
 * device-trial flag as an extra, and starts the screen from a context, a platform fragment or a
 * support fragment. viewHelper links each setContentView call to onViewChanged, so a new content
 * view binds all the fields again.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryActivity_
        extends CategoryActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key for the device-trial flag. The builder's setDeviceTry writes it, and readExtras
     * reads it back into deviceFlag.
     */
    public static final String DEVICE_TRY_KEY = "isDeviceTry";
    /**
     * Notifier owned by this activity. The setContentView overloads fire it, and it calls
     * onViewChanged because init_ registers this activity with it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper the current notifier, so the static registration inside init_ attaches
        // to it. The previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Runs before super.onCreate, so the extras are already in fields and the no-title feature
        // is requested before any content exists. requestWindowFeature fails once content has been
        // added.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout fires notifyViewChanged, so view binding and the parent's hooks run
        // at the end of onCreate.
        setContentView(R.layout.activity_categorytypelist);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static CategoryActivityBuilder intent(Context context) {
        return new CategoryActivityBuilder(context);
    }

    public static CategoryActivityBuilder intent(Fragment fragment) {
        return new CategoryActivityBuilder(fragment);
    }

    public static CategoryActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CategoryActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by hand only below SDK level 5, where the platform does not call
        // onBackPressed. Repeats are ignored, so a held key fires once.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and listeners are attached only to
        // views that were found.
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        deviceGrid = ((GridView) hasViews.findViewById(R.id.smart_device_list));
        pullToRefresh = ((PullToRefreshView) hasViews.findViewById(R.id.categoryListPullView));
        if (rightText != null) {
            rightText.setOnClickListener(new CategoryFirstClickListener(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new CategorySecondClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new CategoryBackClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new CategoryActivityClickListener(this));
        }
        // Hooks run in the order initAgents, onViewsReady, setupViews, so each one can rely on
        // every field above being assigned.
        initAgents();
        onViewsReady();
        setupViews();
    }

    /**
     * With no extras, the fields keep their defaults and onExtrasReady is not called. With extras
     * but no trial key, deviceFlag is left unchanged.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DEVICE_TRY_KEY)) {
                deviceFlag = extras_.getBoolean(DEVICE_TRY_KEY);
            }
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class CategoryActivityBuilder
            extends ActivityIntentBuilder<CategoryActivityBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public CategoryActivityBuilder(Context context) {
            super(context, CategoryActivity_.class);
        }

        public CategoryActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), CategoryActivity_.class);
            this.fragment = fragment;
        }

        public CategoryActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CategoryActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Chooses how to launch in this order: support fragment (without lastOptions), platform
         * fragment, an Activity context. A non-Activity context falls back to a plain
         * startActivity, which drops requestCode and returns no result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        public CategoryActivityBuilder setDeviceTry(boolean deviceTry) {
            return super.extra(DEVICE_TRY_KEY, deviceTry);
        }
    }
}
