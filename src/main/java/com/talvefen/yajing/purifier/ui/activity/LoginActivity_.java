/*
 * Extends LoginActivity to bind its layout, views and click handlers, and offers intent builders
 * for starting it. onCreate installs this instance's OnViewChangedNotifier and runs beforeCreate,
 * which registers this object as a view listener, requests a window feature, calls initTag and
 * reads extras. It then runs the parent onCreate, restores the prior notifier and sets the
 * activity_login layout. Setting the layout fires onViewChanged, which looks up each view,
 * attaches listeners and then calls onViewsReady, initAgents and setupViews. A replaced intent has
 * its extras read again, and LoginActivityIntentBuilder starts the activity from a context, a
 * platform fragment or a support fragment.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while onCreate runs and calls each of them after a
     * setContentView overload finishes; beforeCreate registers this object here.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier that was current before, so it can be put back once
        // the parent onCreate has run; registrations made in between go to viewNotifier instead.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent onCreate and after the notifier swap is undone; this call triggers
        // onViewChanged, so the view fields stay null until here.
        setContentView(R.layout.activity_login);
    }

    private void beforeCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // requestWindowFeature must be called before any content is set, which is why it runs
        // here, ahead of setContentView.
        requestWindowFeature(1);
        initTag();
        // Extras are read before the layout exists, so onExtrasReady runs ahead of onViewChanged.
        requestValidateCode();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Because each overload notifies, replacing the content binds the views again and
        // reattaches their listeners.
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

    public static LoginActivityIntentBuilder intent(Context context)
    {
        return new LoginActivityIntentBuilder(context);
    }

    public static LoginActivityIntentBuilder intent(Fragment fragment)
    {
        return new LoginActivityIntentBuilder(fragment);
    }

    public static LoginActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment)
    {
        return new LoginActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below SDK level 5, a first, non-repeated press of key code 4 is routed to onBackPressed
        // by hand; the event then still reaches the parent handler.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews holder)
    {
        // A lookup returns null when the layout lacks that id; the listener assignments below skip
        // null views, so a missing view leaves its handler unset instead of throwing.
        headerTitle3 = (TextView)holder.findViewById(R.id.header_title3);
        headerTitle = (TextView)holder.findViewById(R.id.header_title);
        rightButton = (ImageButton)holder.findViewById(R.id.rightBtn);
        rightText = (TextView)holder.findViewById(R.id.right);
        leftButton = (ImageButton)holder.findViewById(R.id.left);
        headerTitle2 = (TextView)holder.findViewById(R.id.header_title2);
        passwordEdit = (EditText)holder.findViewById(R.id.pwEdit);
        forgetLayout = (RelativeLayout)holder.findViewById(R.id.pwLayout);
        loginModeGroup = (RadioGroup)holder.findViewById(R.id.chooseLoginRG);
        getValidateButton = (Button)holder.findViewById(R.id.btn_validate);
        agreementCheckBox = (CheckBox)holder.findViewById(R.id.cb_privacy);
        phoneDeleteButton = (Button)holder.findViewById(R.id.phoneDeleteBtn);
        forgetPasswordText = (TextView)holder.findViewById(R.id.forgetTV);
        emailLayout = (RelativeLayout)holder.findViewById(R.id.phoneLayout);
        phoneLayout = (RelativeLayout)holder.findViewById(R.id.layoutLoginPhone);
        loginButton = (Button)holder.findViewById(R.id.btn_login_phone_or_email);
        validateCodeEdit = (EditText)holder.findViewById(R.id.validateMessageEdit);
        phoneEdit = (EditText)holder.findViewById(R.id.usernameEdit);
        passwordLayout = (RelativeLayout)holder.findViewById(R.id.fwLayout);
        passwordDeleteButton = (Button)holder.findViewById(R.id.pwDeleteBtn);
        fastLoginLayout = (LinearLayout)holder.findViewById(R.id.smsLayout);
        if(headerTitle != null)
            headerTitle.setOnClickListener(new LoginSubmitClickListener(this));
        if(leftButton != null)
            leftButton.setOnClickListener(new LoginFinishClickListener(this));
        if(rightText != null)
            rightText.setOnClickListener(new LoginClearClickListener(this));
        if(rightButton != null)
            rightButton.setOnClickListener(new LoginCancelClickListener(this));
        // Views that are only clicked are looked up into the local variable and are not kept in
        // fields.
        View view = holder.findViewById(R.id.tv_agreement);
        if(view != null)
            view.setOnClickListener(new LoginBackClickListener(this));
        view = holder.findViewById(R.id.tv_privacy);
        if(view != null)
            view.setOnClickListener(new LoginBackAltClickListener(this));
        if(forgetPasswordText != null)
            forgetPasswordText.setOnClickListener(new LoginOptionClickListener(this));
        view = holder.findViewById(R.id.wcatLogin);
        if(view != null)
            view.setOnClickListener(new LoginHelpClickListener(this));
        if(getValidateButton != null)
            getValidateButton.setOnClickListener(new LoginMoreClickListener(this));
        view = holder.findViewById(R.id.btn_register);
        if(view != null)
            view.setOnClickListener(new LoginAccountClickListener(this));
        if(loginButton != null)
            loginButton.setOnClickListener(new LoginPasswordClickListener(this));
        if(passwordDeleteButton != null)
            passwordDeleteButton.setOnClickListener(new LoginRegisterClickListener(this));
        if(phoneDeleteButton != null)
            phoneDeleteButton.setOnClickListener(new LoginForgetClickListener(this));
        // The password checkbox gets a checked-change listener rather than a click listener.
        CompoundButton checkBox = (CompoundButton)holder.findViewById(R.id.pwCheckbox);
        if(checkBox != null)
            checkBox.setOnCheckedChangeListener(new LoginCheckedChangeListener(this));
        // These hooks run only after every field and listener above has been assigned.
        onViewsReady();
        initAgents();
        setupViews();
    }

    /**
     * Calls onExtrasReady only when the current intent carries an extras bundle; with no extras
     * nothing happens.
     */
    private void requestValidateCode()
    {
        if(getIntent().getExtras() != null)
            onExtrasReady();
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Reading extras again here lets a replaced intent update the activity without recreating
        // it.
        requestValidateCode();
    }

    @Override
    public void onNewIntent(Intent newIntent)
    {
        super.onNewIntent(newIntent);
        // onNewIntent alone does not change what getIntent returns, so setIntent stores the new
        // intent and reads its extras again.
        setIntent(newIntent);
    }

    public static class LoginActivityIntentBuilder extends ActivityIntentBuilder<LoginActivityIntentBuilder>
    {

        /**
         * At most one of fragment and supportFragment is set, by whichever constructor was used;
         * both stay null for the Context constructor.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LoginActivityIntentBuilder(Context context)
        {
            super(context, com.talvefen.yajing.purifier.ui.activity.LoginActivity_.class);
        }

        public LoginActivityIntentBuilder(Fragment fragment)
        {
            // The fragment's host activity serves as the context, and the fragment is kept so that
            // a result is delivered to it.
            super(fragment.getActivity(), com.talvefen.yajing.purifier.ui.activity.LoginActivity_.class);
            this.fragment = fragment;
        }

        public LoginActivityIntentBuilder(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), com.talvefen.yajing.purifier.ui.activity.LoginActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode)
        {
            // Picks the launcher in this order: support fragment, platform fragment, an Activity
            // context, then a plain Context; the plain Context cannot receive a result, so the
            // request code is dropped and the activity is simply started.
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

    /**
     * Required by HasViews, through which onViewChanged finds views; it only defers to the
     * activity's own lookup.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
