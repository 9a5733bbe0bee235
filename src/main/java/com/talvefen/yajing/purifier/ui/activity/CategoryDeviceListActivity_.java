/*
 * Extends CategoryDeviceListActivity and fills in its fields. onCreate reads the category and
 * device-trial extras, sets the list layout, and binds the header views, list and pull-to-refresh
 * view. It then attaches click handlers and calls initViews. A nested builder puts the two extras
 * into the launch intent and starts the screen from a context, a platform fragment or a support
 * fragment. viewHelper links each setContentView call to onViewChanged, so a new content view
 * binds every field again.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.Category;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryDeviceListActivity_
        extends CategoryDeviceListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by the builder setters and readExtras. The category travels as a
     * Serializable.
     */
    public static final String CATEGORY_KEY = "category";
    public static final String DEVICE_TRY_KEY = "isDeviceTry";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper the current notifier, so the static listener registration in init_
        // attaches to it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Runs before super.onCreate, so category and deviceTry are set, and the no-title feature
        // is requested, before any layout exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Fires onViewChanged, so initViews, which needs category, runs only after the extras have
        // been read.
        setContentView(R.layout.activity_categorylist);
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

    public static CategoryDeviceListBuilder intent(Context context) {
        return new CategoryDeviceListBuilder(context);
    }

    public static CategoryDeviceListBuilder intent(Fragment fragment) {
        return new CategoryDeviceListBuilder(fragment);
    }

    public static CategoryDeviceListBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CategoryDeviceListBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by hand only below SDK level 5, and only the first press of a
        // held key counts.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        // The list is found under categoryListView, the same id that the parent's item-click
        // method names.
        listView = ((ListView) hasViews.findViewById(R.id.categoryListView));
        pullView = ((PullToRefreshView) hasViews.findViewById(R.id.categoryListPullView));
        if (leftButton != null) {
            leftButton.setOnClickListener(new CategoryDeviceListClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new CategoryDeviceListSecondClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new CategoryDeviceListBackClickListener(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new CategoryDeviceListCancelClickListener(this));
        }
        // Item taps go through CategoryDeviceListItemClickListener. Like the other listeners, it
        // is attached only when the view was found.
        if (listView != null) {
            listView.setOnItemClickListener(new CategoryDeviceListItemClickListener(this));
        }
        // initViews runs last so that it sees the bound pullView and listView. If either id is
        // missing from the layout, its field is null and initViews fails.
        initAgents();
        onViewsReady();
        initViews();
    }

    /**
     * Without extras, neither field changes and onExtrasReady is skipped. A missing category key
     * leaves category null, which initViews then dereferences.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CATEGORY_KEY)) {
                category = ((Category) extras_.getSerializable(CATEGORY_KEY));
            }
            if (extras_.containsKey(DEVICE_TRY_KEY)) {
                deviceTry = extras_.getBoolean(DEVICE_TRY_KEY);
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

    public static class CategoryDeviceListBuilder
            extends ActivityIntentBuilder<CategoryDeviceListBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public CategoryDeviceListBuilder(Context context) {
            super(context, CategoryDeviceListActivity_.class);
        }

        public CategoryDeviceListBuilder(Fragment fragment) {
            super(fragment.getActivity(), CategoryDeviceListActivity_.class);
            this.fragment = fragment;
        }

        public CategoryDeviceListBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CategoryDeviceListActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Launch order: support fragment (without lastOptions), then platform fragment, then an
         * Activity context. Any other context starts the screen without a result and ignores
         * requestCode.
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

        /**
         * Stored under CATEGORY_KEY. readExtras casts it back from getSerializable.
         */
        public CategoryDeviceListBuilder setCategory(Category category) {
            return super.extra(CATEGORY_KEY, category);
        }

        public CategoryDeviceListBuilder setDeviceTry(boolean deviceTry) {
            return super.extra(DEVICE_TRY_KEY, deviceTry);
        }
    }
}
