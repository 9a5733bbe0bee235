/*
 * Binds UserRechargeActivity's layout views to its fields, wires its click listeners, and supplies
 * intent builders for launching it. onCreate makes this instance's notifier current while init_
 * registers the activity, then restores the previous one and sets the layout. That setContentView
 * fires the notifier, and onViewChanged looks up the views, attaches listeners, and calls
 * onViewsReady, initAgents and setupViews in that order. The intent extras hook runs in init_ and
 * again on every setIntent, including the one made from onNewIntent.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.widget.CustomListView;

import org.androidannotations.api.SdkVersionHelper;

public final class UserRechargeActivity_ extends UserRechargeActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds only this instance's listener; each setContentView override below notifies it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier returned here is put back after super.onCreate, so the registration made in
        // init_ stays with this instance.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Precedes setContentView because Android rejects requestWindowFeature once content has
        // been added.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_account_recharge);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        handleIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super ensures onViewChanged finds the views of the layout just
        // installed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each overload only builds a builder; the caller still has to start it.
     */
    public static UserRechargeActivity_.UserRechargeIntentBuilder intent(Context context) {
        return new UserRechargeActivity_.UserRechargeIntentBuilder(context);
    }

    public static UserRechargeActivity_.UserRechargeIntentBuilder intent(Fragment fragment) {
        return new UserRechargeActivity_.UserRechargeIntentBuilder(fragment);
    }

    public static UserRechargeActivity_.UserRechargeIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new UserRechargeActivity_.UserRechargeIntentBuilder(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Any id missing from the layout leaves its field null, and the listener wiring below
        // skips null views.
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        moneyEditText = ((EditText) hasViews.findViewById(R.id.moneyFeeEditText));
        dataListView = ((CustomListView) hasViews.findViewById(R.id.dataListView));
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new UserRechargeClickOne(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new UserRechargeClickTwo(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new UserRechargeClickThree(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new UserRechargeClickFour(this));
        }
        {
            // The submit view is not kept in a field; it is looked up just to attach its listener.
            View view = hasViews.findViewById(R.id.submit);
            if (view != null) {
                view.setOnClickListener(new UserRechargeClickFive(this));
            }
        }
        // Here onViewsReady runs before initAgents, and setupViews comes last, after every view
        // and listener is in place.
        onViewsReady();
        initAgents();
        setupViews();
    }

    private void handleIntentExtras() {
        // Only calls onExtrasReady, and only when the intent has a bundle; nothing is read from it
        // here.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-runs the extras hook so a replaced intent is handled like the original one.
        handleIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing the new intent to setIntent makes getIntent return it from now on.
        setIntent(intent);
    }

    public static class UserRechargeIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<UserRechargeActivity_.UserRechargeIntentBuilder>
    {

        /**
         * Set only by the matching constructor, so at most one is non-null.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public UserRechargeIntentBuilder(Context context) {
            super(context, UserRechargeActivity_.class);
        }

        public UserRechargeIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), UserRechargeActivity_.class);
            this.fragment = fragment;
        }

        public UserRechargeIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), UserRechargeActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch preference is support fragment, then platform fragment, then Activity
            // context, then a plain context. The support path ignores lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot return a result, so requestCode is dropped
                        // and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

    // Before API level 5 the back key is not routed to onBackPressed automatically
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press, not repeats, triggers onBackPressed.
        // super.onKeyDown runs either way and its value is returned.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
