/*
 * Subclass of ChangePWActivity that connects the password-change screen to its layout. onCreate
 * installs this activity's own view-change notifier and registers the activity with it. It then
 * runs the pre-create setup and sets activity_change_pw, and the setContentView override fires
 * onViewChanged. That callback loads the header, password fields, checkbox and submit button into
 * the parent's fields, attaches click and check listeners, and then runs the parent's ready hooks.
 * Later intents pass through setIntent so the extras check runs again, and the nested builder
 * makes intents that target this class.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;

public final class ChangePWActivity_ extends ChangePWActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Per-instance notifier fired by the setContentView overrides. It holds this activity as its
     * listener only because the registration happens while it is the installed notifier in
     * onCreate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewChangeNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier so the registration in initAndroidAnnotations lands on
        // it. The previous notifier is kept and restored once super.onCreate returns, so the
        // shared static slot ends as it was.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        this.initAndroidAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers notifyViewChanged, so view binding and the ready hooks
        // run only after the parent's onCreate has finished.
        setContentView(R.layout.activity_change_pw);
    }

    private void initAndroidAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Android accepts window features only before content is set, which holds because this
        // runs ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        // Only checks for an extras bundle and calls onExtrasReady when one exists. No extra
        // values are copied into fields for this screen.
        submitChangePassword();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the view tree exists, so the
        // findViewById calls in onViewChanged can find the views.
        viewChangeNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Entry point for callers: returns a builder whose intent already targets ChangePWActivity_,
     * for example ChangePWActivity_.intent(ctx).start().
     */
    public static ChangePWActivityBuilder intent(Context context) {
        return new ChangePWActivityBuilder(context);
    }

    public static ChangePWActivityBuilder intent(Fragment supportFragment) {
        return new ChangePWActivityBuilder(supportFragment);
    }

    public static ChangePWActivityBuilder intent(android.support.v4.app.Fragment fragment) {
        return new ChangePWActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Devices below API 5 do not route the back key to onBackPressed themselves
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Any lookup returns null if the layout lacks that id. The listeners below are attached
        // only to views that were found, so a layout missing a header piece still binds.
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.confirmPasswdEdittext));
        newPasswordEdit = ((EditText) hasViews.findViewById(R.id.passwdEdittext));
        showPasswordBox = ((CheckBox) hasViews.findViewById(R.id.pwCheckbox));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_submit));
        oldPasswordEdit = ((EditText) hasViews.findViewById(R.id.oldEdittext));
        if (rightText != null) {
            rightText.setOnClickListener(new ChangePWClickListener(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new ChangePWSecondClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new ChangePWThirdClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new ChangePWFourthClickListener(this));
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new ChangePWFifthClickListener(this));
        }
        View view_btn_register_cancel = hasViews.findViewById(R.id.btn_register_cancel);
        if (view_btn_register_cancel != null) {
            view_btn_register_cancel.setOnClickListener(new ChangePWSixthClickListener(this));
        }
        if (showPasswordBox != null) {
            showPasswordBox.setOnCheckedChangeListener(new ChangePWCheckedChangeListener(this));
        }
        // These hooks run in this order and only after every field above is bound, so each of them
        // can use those fields.
        onViewsReady();
        initAgents();
        initViews();
    }

    private void submitChangePassword() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rerun the extras check so a replacement intent reaches onExtrasReady the same way the
        // first one did.
        submitChangePassword();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routing through setIntent makes getIntent return the new intent and reruns the extras
        // check.
        this.setIntent(intent);
    }

    public static class ChangePWActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ChangePWActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ChangePWActivityBuilder(Context context) {
            super(context, ChangePWActivity_.class);
        }

        public ChangePWActivityBuilder(Fragment fragment) {
            // The host activity becomes the context, so the fragment must already be attached. The
            // fragment is kept so that a result returns to it.
            super(fragment.getActivity(), ChangePWActivity_.class);
            this.fragment = fragment;
        }

        public ChangePWActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChangePWActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Chooses the launcher by priority: support fragment, then platform fragment, then
            // activity context. A plain context has no result channel, so it falls back to
            // startActivity and requestCode goes unused.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
