/*
 * Subclass of AboutActivity that binds the layout's views to the inherited fields, attaches click
 * listeners and then calls showVersion. onCreate installs its own OnViewChangedNotifier around
 * super.onCreate so that the listener registration lands in it. Each setContentView overload then
 * fires that notifier, which runs onViewChanged. Intent extras are checked at create time and
 * again on every setIntent or onNewIntent. The nested IntentBuilder starts the activity from a
 * context or from either kind of fragment.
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
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_ extends AboutActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. The registration made during onCreate goes here, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registerOnViewChangedListener call in initAnnotations add this
        // activity to its own notifier. The previous notifier is put back after super.onCreate, so
        // the static slot again holds what it held before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore and triggers onViewChanged, so views, listeners and showVersion
        // are only set up once this line runs.
        setContentView(R.layout.activity_about);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Android accepts a window feature request only before content is set, so this must run
        // ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        // Runs before super.onCreate. onExtrasReady is called only when the launching intent
        // carries extras.
        processIntentExtras();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every overload notifies, onViewChanged runs again, and showVersion with it, each
        // time content is replaced.
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(android.view.View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static AboutActivity_.IntentBuilder intentBuilder(Context context) {
        return new AboutActivity_.IntentBuilder(context);
    }

    public static AboutActivity_.IntentBuilder intentBuilder(android.app.Fragment supportFragment) {
        return new AboutActivity_.IntentBuilder(supportFragment);
    }

    public static AboutActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new AboutActivity_.IntentBuilder(fragment);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first, non-repeated back key press is routed to onBackPressed. The
        // key event is still passed to super afterwards in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup that finds nothing leaves its field null, and the null checks below then skip
        // listener setup for that view.
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        versionText = ((TextView) hasViews.findViewById(R.id.textView_version));
        {
            if (headerTitle != null) {
                headerTitle.setOnClickListener(new AboutActivityBackListener(this));
            }
            if (leftButton != null) {
                leftButton.setOnClickListener(new AboutActivityNextListener(this));
            }
            if (rightText != null) {
                rightText.setOnClickListener(new AboutClickListener(this));
            }
            if (rightButton != null) {
                rightButton.setOnClickListener(new AboutSecondClickListener(this));
            }
            {
                View view = hasViews.findViewById(R.id.tv_user_legal);
                if (view != null) {
                    view.setOnClickListener(new AboutFirstClickListener(this));
                }
            }
            {
                View view = hasViews.findViewById(R.id.tv_privacy_policy);
                if (view != null) {
                    view.setOnClickListener(new AboutSecondClickListener2(this));
                }
            }
            if (versionText != null) {
                versionText.setOnClickListener(new AboutActivityClick(this));
            }
        }
        // Order matters: fields and listeners are set first, then initAgents and onViewsReady, and
        // showVersion last, because it writes to versionText.
        initAgents();
        onViewsReady();
        showVersion();
    }

    private void processIntentExtras() {
        if (getIntent().getExtras() != null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-running processIntentExtras after the replacement lets a new intent trigger
        // onExtrasReady again.
        super.setIntent(newIntent);
        processIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routing through setIntent makes the new intent current and also checks it for extras.
        setIntent(intent);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<AboutActivity_.IntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;

        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AboutActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), AboutActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AboutActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes priority over a framework fragment, which takes priority
            // over an Activity context. Any other context can only start the activity without a
            // result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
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
