/*
 * Binds UserInfoActivity's layout views to its fields, attaches their click listeners, and offers
 * static builders for launching the screen. During onCreate, this instance's own notifier is made
 * current. That lets init_ register the activity as its listener, after which the previous
 * notifier is restored. Every setContentView override then fires the notifier, and that runs
 * onViewChanged to look up views, wire listeners, and call initAgents, onViewsReady and
 * afterViews. The intent extras hook runs once in init_ and again whenever setIntent is called,
 * which onNewIntent also does.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.yajing.purifier.ui.widget.CircleImageView;
import com.talvefen.yajing.purifier.ui.widget.CircleNetworkImageView;

import org.androidannotations.api.SdkVersionHelper;

public final class UserInfoActivity_ extends UserInfoActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Listener list for this instance only; each setContentView override notifies it, so fields
     * are re-bound whenever the content view is replaced.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. The restore after
        // super.onCreate keeps this instance's registration from leaking into the next activity
        // created.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run before any content exists, because requestWindowFeature is rejected by
        // Android once content has been added.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate; through the override below it triggers onViewChanged, so
        // views are bound only once the layout is inflated.
        setContentView(com.talvefen.yajing.purifier.R.layout.activity_change_userinfo);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super has installed the layout, so findViewById in onViewChanged
        // sees the new views.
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
     * Each overload only creates a builder; nothing starts until the builder's start or
     * startForResult is called.
     */
    public static UserInfoActivity_.UserInfoIntentBuilder intent(Context context) {
        return new UserInfoActivity_.UserInfoIntentBuilder(context);
    }

    public static UserInfoActivity_.UserInfoIntentBuilder intent(Fragment fragment) {
        return new UserInfoActivity_.UserInfoIntentBuilder(fragment);
    }

    public static UserInfoActivity_.UserInfoIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new UserInfoActivity_.UserInfoIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // A lookup yields null when the layout has no such id; the listener wiring below checks
        // for null, so a missing view is skipped rather than crashing.
        headerTitle3 = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.header_title3));
        headerTitle2 = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.left));
        rightText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.right));
        headerTitle = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.header_title));
        rightButton = ((ImageButton) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.rightBtn));
        localAvatarView = ((CircleImageView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.changeCacheImageView));
        nicknameInput = ((EditText) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.nickNameEdittext));
        mobileArrow = ((ImageView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.nextForPhone));
        accountLabel = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.addAvatarText));
        mobileSummaryText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.phoneText));
        weiCatArrow = ((ImageView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.nextForWecat));
        avatarView = ((CircleNetworkImageView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.changeUserAvatarImageView));
        bindWeiCatText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.weChatText));
        weiCatLayout = ((RelativeLayout) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.bindWeiCatLayout));
        nicknameText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.sexText));
        mobileText = ((TextView) hasViews.findViewById(com.talvefen.yajing.purifier.R.id.mobileText));
        if (leftButton != null) {
            leftButton.setOnClickListener(new UserInfoActivityBackClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new UserInfoActivityFirstOptionClickListener(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new UserInfoActivitySecondOptionClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new UserInfoActivityRefreshClickListener(this));
        }
        {
            // Views that are not kept in fields are looked up only long enough to attach a
            // listener.
            View view = hasViews.findViewById(com.talvefen.yajing.purifier.R.id.logoutLayout);
            if (view != null) {
                view.setOnClickListener(new UserInfoActivityThirdClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(com.talvefen.yajing.purifier.R.id.avatarLayout);
            if (view != null) {
                view.setOnClickListener(new UserInfoClickOne(this));
            }
        }
        {
            View view = hasViews.findViewById(com.talvefen.yajing.purifier.R.id.pwLayout);
            if (view != null) {
                view.setOnClickListener(new UserInfoClickTwo(this));
            }
        }
        {
            View view = hasViews.findViewById(com.talvefen.yajing.purifier.R.id.nameLayout);
            if (view != null) {
                view.setOnClickListener(new UserInfoClickThree(this));
            }
        }
        {
            View view = hasViews.findViewById(com.talvefen.yajing.purifier.R.id.bindPhoneLayout);
            if (view != null) {
                view.setOnClickListener(new UserInfoClickFour(this));
            }
        }
        if (weiCatLayout != null) {
            weiCatLayout.setOnClickListener(new UserInfoActivityFirstClickListener(this));
        }
        {
            View view = hasViews.findViewById(com.talvefen.yajing.purifier.R.id.addrLayout);
            if (view != null) {
                view.setOnClickListener(new UserInfoActivitySecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(com.talvefen.yajing.purifier.R.id.btn_ok);
            if (view != null) {
                view.setOnClickListener(new UserInfoActivityLoadClickListener(this));
            }
        }
        // Runs after every view is bound and every listener attached, so these three hooks can
        // rely on the fields above.
        initAgents();
        onViewsReady();
        afterViews();
    }

    /**
     * No extra is read here; onExtrasReady runs only when the intent carries a bundle, and intents
     * without extras skip it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-running the extras hook gives a replacement intent the same handling as the one the
        // activity was created with.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarding to setIntent makes getIntent return the new intent and re-runs the extras
        // hook.
        setIntent(intent);
    }

    public static class UserInfoIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<UserInfoActivity_.UserInfoIntentBuilder>
    {

        /**
         * At most one of these two fields is set, depending on the constructor used;
         * startForResult picks the launcher from them.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public UserInfoIntentBuilder(Context context) {
            super(context, UserInfoActivity_.class);
        }

        public UserInfoIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), UserInfoActivity_.class);
            this.fragment = fragment;
        }

        public UserInfoIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), UserInfoActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of choice is support fragment, then platform fragment, then an Activity
            // context, then any other context; the support fragment path does not pass
            // lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so it falls back to a
                        // plain start and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

    // Before API level 5 the back key is not routed to onBackPressed automatically
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key-down, not auto-repeats; super.onKeyDown
        // still runs and supplies the return value.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
