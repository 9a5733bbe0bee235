/*
 * Launches and wires the third-party login chooser. onCreate makes this activity's notifier
 * current, registers itself, requests a title-less window and runs initTag and the extras hook. It
 * then calls super.onCreate, restores the old notifier and sets the layout. That setContentView
 * fires onViewChanged, which binds the shared header views and the username field, attaches click
 * handlers, and runs onViewsReady, initAgents and initData in that order. New intents pass through
 * setIntent so the extras hook runs again, and the nested builder launches the screen from a
 * context or either kind of fragment.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Register3qorBindChooseActivity_ extends Register3qorBindChooseActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it is current; notifyViewChanged on it is what drives
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept so it can be restored once setup and super.onCreate are done, which stops later
        // registrations from landing here.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        setupWindowAndData(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_3q_choose);
    }

    private void setupWindowAndData(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // requestWindowFeature has to come before content is added, and setContentView runs only
        // at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        // Runs before super.onCreate, so onExtrasReady fires before the superclass and before any
        // view exists.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the hierarchy is in place. Calling any of them again
        // rebinds every field and listener and reruns initData.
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

    public static Register3qorBindChooseActivity_.Register3qorBindChooseIntentBuilder intentBuilder(Context context) {
        return new Register3qorBindChooseActivity_.Register3qorBindChooseIntentBuilder(context);
    }

    public static Register3qorBindChooseActivity_.Register3qorBindChooseIntentBuilder intentBuilder(Fragment fragment) {
        return new Register3qorBindChooseActivity_.Register3qorBindChooseIntentBuilder(fragment);
    }

    public static Register3qorBindChooseActivity_.Register3qorBindChooseIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new Register3qorBindChooseActivity_.Register3qorBindChooseIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the framework does not dispatch onBackPressed, so the first back press
        // is routed to it by hand; the event still goes on to super afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is null when the layout lacks that id, and listeners below are attached only
        // to views that were found.
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        usernameView = ((TextView) hasViews.findViewById(R.id.username));
        // rightText and rightButton both lead to onRightButtonClicked with the clicked view, so a
        // single handler serves either one.
        if (rightText!= null) {
            rightText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Register3qorBindChooseActivity_.this.onRightButtonClicked(view);
                }

            }
            );
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Register3qorBindChooseActivity_.this.onRightButtonClicked(view);
                }

            }
            );
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Register3qorBindChooseActivity_.this.onVersionClicked();
                }

            }
            );
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Register3qorBindChooseActivity_.this.onLeftButtonClicked();
                }

            }
            );
        }
        // Both choice buttons reach onChooseButtonClick, which switches on the view id to pick
        // register or bind.
        View view_btn_register_fast = hasViews.findViewById(R.id.btn_register_fast);
        if (view_btn_register_fast!= null) {
            view_btn_register_fast.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Register3qorBindChooseActivity_.this.onChooseButtonClick(view);
                }

            }
            );
        }
        View view_btn_bind = hasViews.findViewById(R.id.btn_bind);
        if (view_btn_bind!= null) {
            view_btn_bind.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Register3qorBindChooseActivity_.this.onChooseButtonClick(view);
                }

            }
            );
        }
        // initData runs last so usernameView is bound and the superclass hooks have run before the
        // extras are read and shown.
        onViewsReady();
        initAgents();
        initData();
    }

    private void readIntentExtras() {
        // onExtrasReady is skipped entirely when the intent carries no extras.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * setIntent makes getIntent return the new intent and reruns the extras hook.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Declares no setters of its own, so any extras must be added through the inherited builder
     * methods before start.
     */
    public static class Register3qorBindChooseIntentBuilder
        extends ActivityIntentBuilder<Register3qorBindChooseActivity_.Register3qorBindChooseIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public Register3qorBindChooseIntentBuilder(Context context) {
            super(context, Register3qorBindChooseActivity_.class);
        }

        /**
         * The fragment's activity becomes the context, so the fragment should be attached when the
         * builder is made.
         */
        public Register3qorBindChooseIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), Register3qorBindChooseActivity_.class);
            this.fragment = fragment;
        }

        public Register3qorBindChooseIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), Register3qorBindChooseActivity_.class);
            supportFragment = fragment;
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
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
