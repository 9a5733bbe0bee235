/*
 * Extends MainTabActivity to load its string arrays and drawables, bind its views and click
 * handlers, and provide intent builders for launching it. onCreate swaps in this instance's
 * notifier and runs beforeCreate, which registers this object, fills tabNames, titles and the four
 * tab drawables from resources, requests a window feature, calls initTag and reads extras. It then
 * runs the parent onCreate, restores the old notifier and sets activity_main_tab. That layout call
 * fires onViewChanged, which assigns the view fields, attaches listeners and runs initAgents,
 * onViewsReady and finally initViews. A new intent is stored and its extras are read again.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.AppFragmentTabHost;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainTabActivity_ extends MainTabActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in beforeCreate and notifies it after each setContentView
     * overload.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id)
    {
        // Needed by HasViews so that onViewChanged can look views up through this holder; it only
        // defers to the activity.
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Registrations made during beforeCreate and the parent onCreate land on viewNotifier; the
        // previous notifier is returned so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after the parent onCreate, so onViewChanged, and with it initViews, runs at
        // this point, before onResume.
        setContentView(R.layout.activity_main_tab);
    }

    private void beforeCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        // Resources are read before any view exists, so initViews can use tabNames, titles and the
        // drawables when it builds the tabs.
        tabNames = resources.getStringArray(R.array.app_tabhost);
        titles = resources.getStringArray(R.array.app_title);
        activityDrawable = resources.getDrawable(R.drawable.icon_activity_selector);
        deviceDrawable = resources.getDrawable(R.drawable.icon_device_selector);
        mineDrawable = resources.getDrawable(R.drawable.icon_mine_selector);
        homeDrawable = resources.getDrawable(R.drawable.icon_home_selector);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(1);
        initTag();
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static MainTabActivityIntentBuilder intent(Context context)
    {
        return new MainTabActivityIntentBuilder(context);
    }

    public static MainTabActivityIntentBuilder intent(Fragment fragment)
    {
        return new MainTabActivityIntentBuilder(fragment);
    }

    public static MainTabActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment)
    {
        return new MainTabActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below SDK level 5, a first, non-repeated press of key code 4 is sent to onBackPressed;
        // the event still goes on to MainTabActivity.onKeyDown, whose own back handling then
        // applies.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews holder)
    {
        headerTitle = (TextView)holder.findViewById(R.id.header_title);
        rightButton = (ImageButton)holder.findViewById(R.id.rightBtn);
        rightText = (TextView)holder.findViewById(R.id.right);
        headerTitle3 = (TextView)holder.findViewById(R.id.header_title3);
        leftButton = (ImageButton)holder.findViewById(R.id.left);
        headerTitle2 = (TextView)holder.findViewById(R.id.header_title2);
        // initViews and updateMessageBadge use tabHost, messageLayout, messageNumView and
        // messageIcon directly, so a layout missing any of them fails when those methods run.
        tabHost = (AppFragmentTabHost)holder.findViewById(R.id.tabhost);
        messageLayout = (LinearLayout)holder.findViewById(R.id.message);
        messageNumView = (TextView)holder.findViewById(R.id.messageNum);
        messageIcon = (ImageView)holder.findViewById(R.id.messageIcon);
        // A null view gets no listener, so a missing id only leaves that handler unset.
        if(rightText != null)
            rightText.setOnClickListener(new MainTabRefreshClickListener(this));
        if(rightButton != null)
            rightButton.setOnClickListener(new MainTabSearchClickListener(this));
        if(headerTitle != null)
            headerTitle.setOnClickListener(new MainTabSettingsClickListener(this));
        if(leftButton != null)
            leftButton.setOnClickListener(new MainTabNotifyClickListener(this));
        if(messageLayout != null)
            messageLayout.setOnClickListener(new MainTabOpenClickListener(this));
        // initViews runs last, after every field and listener above is in place and after
        // initAgents and onViewsReady.
        initAgents();
        onViewsReady();
        initViews();
    }

    private void injectExtras()
    {
        // onExtrasReady runs only when the intent has an extras bundle.
        if(getIntent().getExtras() != null)
            onExtrasReady();
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onNewIntent(Intent newIntent)
    {
        super.onNewIntent(newIntent);
        // Stores the new intent so that getIntent returns it, and setIntent reads its extras
        // again.
        setIntent(newIntent);
    }


    public static class MainTabActivityIntentBuilder extends ActivityIntentBuilder<MainTabActivityIntentBuilder>
    {

        /**
         * At most one of these is set, by the matching constructor; both stay null when the
         * builder is made from a Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MainTabActivityIntentBuilder(Context context)
        {
            super(context, com.talvefen.yajing.purifier.ui.activity.MainTabActivity_.class);
        }

        public MainTabActivityIntentBuilder(Fragment fragment)
        {
            super(fragment.getActivity(), com.talvefen.yajing.purifier.ui.activity.MainTabActivity_.class);
            this.fragment = fragment;
        }

        public MainTabActivityIntentBuilder(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), com.talvefen.yajing.purifier.ui.activity.MainTabActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode)
        {
            // Launch order: support fragment, platform fragment, Activity context, then a plain
            // Context, which cannot return a result and so just starts the activity.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
        }
    }


}
