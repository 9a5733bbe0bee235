/*
 * Creates and wires the two-tab registration screen. Before super.onCreate, onCreate makes this
 * activity's notifier current and registers itself. It then loads the tab tag and title arrays
 * from resources, requests a title-less window, and runs initTag and the extras hook. Afterwards
 * it restores the old notifier and sets the layout, which fires onViewChanged. That binds the
 * header views and the tab host, attaches the header click handlers, and runs onViewsReady,
 * initAgents and setupTabs. setIntent and onNewIntent rerun the extras hook for new intents, and
 * the nested builder launches the screen from a context or either kind of fragment.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.AppFragmentTabHost;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterChooseActivity_ extends RegisterChooseActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during setup; notifyViewChanged on it drives
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved so it can be put back after super.onCreate, keeping later registrations off this
        // activity's helper.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        setupWindowAndResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_register_choose);
    }

    private void setupWindowAndResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Resources resources_ = getResources();
        // Loaded before any view exists, so tabTags is already filled when setupTabs loops over
        // it.
        tabTags = resources_.getStringArray(R.array.register_tabhost);
        tabTitles = resources_.getStringArray(R.array.register_title);
        // Must come before content is added, and setContentView runs only at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after each overload means a later setContentView rebinds the fields and runs
        // setupTabs again on the new tab host.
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

    public static RegisterChooseActivity_.RegisterChooseIntentBuilder intentBuilder(Context context) {
        return new RegisterChooseActivity_.RegisterChooseIntentBuilder(context);
    }

    public static RegisterChooseActivity_.RegisterChooseIntentBuilder intentBuilder(Fragment fragment) {
        return new RegisterChooseActivity_.RegisterChooseIntentBuilder(fragment);
    }

    public static RegisterChooseActivity_.RegisterChooseIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new RegisterChooseActivity_.RegisterChooseIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press is sent to onBackPressed by hand and is then
        // still passed to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        // setupTabs uses tabHost without a null check, so the layout must contain R.id.tabhost.
        tabHost = ((AppFragmentTabHost) hasViews.findViewById(R.id.tabhost));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterChooseActivity_.this.onLeftButtonClicked();
                }
            });
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterChooseActivity_.this.onVersionClicked();
                }
            });
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // rightText and rightButton share onRightButtonClicked, which receives the
                    // clicked view.
                    RegisterChooseActivity_.this.onRightButtonClicked(view);
                }
            });
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterChooseActivity_.this.onRightButtonClicked(view);
                }
            });
        }
        onViewsReady();
        initAgents();
        // Runs after the superclass hooks, once tabHost is bound and the tab arrays are loaded.
        setupTabs();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // onExtrasReady is skipped when the intent has no extras.
        if (extras_!= null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getIntent return the new one and reruns the extras hook; the
        // tabs are not rebuilt.
        setIntent(intent);
    }

    public static class RegisterChooseIntentBuilder
        extends ActivityIntentBuilder<RegisterChooseActivity_.RegisterChooseIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public RegisterChooseIntentBuilder(Context context) {
            super(context, RegisterChooseActivity_.class);
        }

        /**
         * The fragment's activity becomes the context, so the fragment should be attached when the
         * builder is made.
         */
        public RegisterChooseIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RegisterChooseActivity_.class);
            this.fragment = fragment;
        }

        public RegisterChooseIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegisterChooseActivity_.class);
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
