/*
 * Subclass of MyOrderActivity that reads the where extra from the intent, binds the fields marked
 * @ViewById, attaches the header click listeners, and then calls initAgents, onViewsReady and
 * initViews in that order. onCreate installs its own OnViewChangedNotifier around super.onCreate
 * and then sets the layout; each setContentView override fires onViewChanged, so views are bound
 * only once content exists. IntentBuilder creates intents for this class that carry where under
 * the key mWhere.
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
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderActivity_ extends MyOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder.where writes this key and injectExtras reads it.
     */
    public final static String EXTRA_WHERE = "mWhere";
    /**
     * Receives this activity as view listener during beforeCreate and calls it back after each
     * setContentView.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Routes listener registrations made during beforeCreate and super.onCreate to this
        // activity's notifier, then restores the previous one so later registrations go back to
        // it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // requestWindowFeature must run before any content view is set, so this comes before
        // super.onCreate and setContentView.
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds the views and runs initViews.
        setContentView(R.layout.activity_myorder);
    }

    private void beforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so the views are bound whichever variant is used.
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    /**
     * Each overload returns a builder whose startForResult starts from the given caller.
     */
    public static MyOrderActivity_.IntentBuilder intentBuilder(Context context) {
        return new MyOrderActivity_.IntentBuilder(context);
    }

    public static MyOrderActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new MyOrderActivity_.IntentBuilder(fragment);
    }

    public static MyOrderActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new MyOrderActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is sent to onBackPressed here, since that method exists
        // only from level 5.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        dataListView = ((ListView) hasViews.findViewById(R.id.dataListView));
        emptyText = ((TextView) hasViews.findViewById(R.id.emptyTv));
        emptyIcon = ((ImageView) hasViews.findViewById(R.id.emptyIcon));
        emptyPullView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView2));
        orderPullView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView));
        chooseRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.chooseRG));
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new MyOrderActivityIClick(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new MyOrderActivityCClick(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new MyOrderActivityCClick2(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new MyOrderActivityJClick(this));
        }
        initAgents();
        onViewsReady();
        initViews();
    }

    /**
     * Without extras, where keeps its default WHERE_PAID and onExtrasReady is not called; extras
     * lacking the key also leave where unchanged.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_WHERE)) {
                where = extras_.getInt(EXTRA_WHERE);
            }
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MyOrderActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MyOrderActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MyOrderActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MyOrderActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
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
         * Stores mWhere under EXTRA_WHERE; for example, where(MyOrderActivity.WHERE_RECHARGE) puts
         * 1.
         */
        public MyOrderActivity_.IntentBuilder where(int mWhere) {
            return super.extra(EXTRA_WHERE, mWhere);
        }

    }

}
