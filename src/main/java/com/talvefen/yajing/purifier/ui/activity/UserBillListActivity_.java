/*
 * Backs the bill-list screen by preparing the window and intent extras before the parent class
 * runs its own onCreate, then inflating the layout. Inflating the layout fires the view-change
 * notification, which binds widgets and click handlers and then runs onViewsReady, initAgents and
 * init in that order. The nested IntentBuilder starts this screen from a Context, a platform
 * Fragment or a support Fragment, and picks how to deliver the result from whichever of these it
 * was built with.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserBillListActivity_
    extends UserBillListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this screen's listeners; onCreate makes it the current notifier only while init_ and
     * the parent onCreate run, and the setContentView overrides notify through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers makes the registration inside init_ land on onViewChangedNotifier_;
        // the previous notifier is restored afterwards so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate, so onViewChanged, and with it init,
        // runs after the parent's setup.
        setContentView(R.layout.activity_user_bill_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must run before setContentView, because a window feature can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        stopRefreshing();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserBillListActivity_.IntentBuilder intentBuilder(Context context) {
        return new UserBillListActivity_.IntentBuilder(context);
    }

    public static UserBillListActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new UserBillListActivity_.IntentBuilder(fragment);
    }

    public static UserBillListActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new UserBillListActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on API levels below 5, a first back press (repeat count 0) is routed to
        // onBackPressed; on later levels the platform does this itself.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Runs once per setContentView call; a view missing from the layout stays null and gets no
     * listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        listView = ((ListView) hasViews.findViewById(R.id.dataListView));
        emptyPullView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView2));
        emptyText = ((TextView) hasViews.findViewById(R.id.emptyTv));
        listPullView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView));
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new UserBillListBackClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new UserBillListFirstClickListener(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new UserBillListSecondClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new UserBillListRetryClickListener(this));
        }
        // The hooks run only after every widget field and listener above is in place, so they can
        // use the views.
        onViewsReady();
        initAgents();
        init();
    }

    /**
     * Calls onExtrasReady only when the current intent has extras; a launch with no extras skips
     * it.
     */
    private void stopRefreshing() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-running the extras check here means a replacement intent is processed again, not only
        // the first one.
        super.setIntent(newIntent);
        stopRefreshing();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Going through setIntent makes getIntent return the new intent and reprocesses its
        // extras.
        setIntent(intent);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<UserBillListActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, UserBillListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), UserBillListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), UserBillListActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Precedence is support fragment, then platform fragment, then an Activity context. A
         * plain non-Activity Context falls back to startActivity with requestCode dropped, because
         * only an Activity can receive a result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
