/*
 * Adds view binding, click wiring, intent-extra handling and a launch builder on top of
 * BaseActivity. onCreate makes the per-instance helper the current notifier while init_ runs, so
 * init_ registers this activity as the helper's view-change listener. Every setContentView variant
 * then tells the helper, which calls onViewChanged to look up the header views, attach their click
 * listeners and call initAgents and onViewsReady. Extras are handled at creation and again
 * whenever setIntent runs, including through onNewIntent. IntentBuilder starts the activity from a
 * context, a platform fragment or a support fragment.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

public final class BaseActivity_
    extends BaseActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier and calls them each time
     * content is set.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier helper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back once
        // creation ends and later registrations elsewhere do not land on this helper.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        // init_ runs before super.onCreate, so the no-title feature is requested before any
        // content is set; Android rejects requestWindowFeature after content exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    private void init_(Bundle savedInstanceState) {
        // At this point the current notifier is helper, so this activity becomes the listener that
        // setContentView later triggers.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        handleIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // onViewChanged runs again after each content change, so the header fields always point at
        // views in the current layout.
        helper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    public static BaseActivity_.IntentBuilder intent(Context context) {
        return new BaseActivity_.IntentBuilder(context);
    }

    public static BaseActivity_.IntentBuilder intent(Fragment fragment) {
        return new BaseActivity_.IntentBuilder(fragment);
    }

    public static BaseActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new BaseActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms older than Eclair, the first back press (repeat count 0) is routed to
        // onBackPressed; the key is still passed on to super.
        if ((SdkVersionHelper.getSdkInt() <(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // A lookup yields null when the current layout lacks that id; the null checks below then
        // skip the listener for that view.
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new TitleBarListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new TitleBarListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new BaseActivityFirstClickListener(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new BaseActivitySecondClickListener(this));
        }
        // Runs only after every header field is assigned, so both calls see the bound views.
        initAgents();
        onViewsReady();
    }

    private void handleIntentExtras() {
        // Without extras onExtrasReady is skipped, so it must not be relied on for setup.
        if (getIntent().getExtras()!= null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras for the replacement intent, so a relaunch that delivers a new intent
        // fires onExtrasReady again.
        handleIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<BaseActivity_.IntentBuilder>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder(Context context) {
            super(context, BaseActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the launch context.
            super(fragment.getActivity(), BaseActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BaseActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, then an Activity
            // context; any other context falls back to startActivity, which drops the request
            // code, so no result comes back.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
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

    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
