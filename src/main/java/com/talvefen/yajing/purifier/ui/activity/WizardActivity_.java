/*
 * Adds the startup wiring for WizardActivity. onCreate registers this instance with its own
 * notifier and reads bootStart from the intent; setContentView then fires onViewChanged, which
 * binds the indicator, pager and finish button and calls checkPluginUpdate to build the pages. The
 * two overrides replace the superclass behaviour with tasks posted to a main-looper Handler. The
 * superclass versions stay reachable only through the static callSuper methods and their private
 * wrappers. The builder writes bootStart under the key that loadExtras reads.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.widget.WizardIndicatorView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the bootStart extra, binds views, and moves delayedLaunchMain and
 * startAdvertisementAndFinish onto later main-thread turns.
 */
public final class WizardActivity_
    extends WizardActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Must equal the literal in setBootStart; otherwise bootStart keeps its default of true.
     */
    public final static String EXTRA_BOOT_START = "bootStart";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the posted tasks run on the UI thread whichever thread calls
     * the overrides.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the posted runnables reach the superclass implementations.
    static void callSuperInitTag(WizardActivity_ activity) {
        // Runs the superclass delayedLaunchMain on the given activity, bypassing this class's
        // override, which would only post another task.
        activity.superDelayedLaunchMain();
    }

    static void callSuperOnViewsReady(WizardActivity_ activity) {
        // Runs the superclass startAdvertisementAndFinish, likewise bypassing the override here.
        activity.superStartAdvertisementAndFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewHelper the current notifier while initActivity and super.onCreate run makes
        // registerOnViewChangedListener(this) register with it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // View binding happens here, at the end of onCreate, so bootStart is already loaded when
        // checkPluginUpdate runs.
        setContentView(R.layout.activity_wizard);
    }

    private void initActivity(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static WizardActivity_.WizardActivityBuilder builder(Context context) {
        return new WizardActivity_.WizardActivityBuilder(context);
    }

    public static WizardActivity_.WizardActivityBuilder builder(Fragment fragment) {
        return new WizardActivity_.WizardActivityBuilder(fragment);
    }

    public static WizardActivity_.WizardActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new WizardActivity_.WizardActivityBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.indicator = ((WizardIndicatorView) hasViews.findViewById(R.id.wizardIndicator));
        this.viewPager = ((ViewPager) hasViews.findViewById(R.id.wizardViewPager));
        this.finishButton = ((TextView) hasViews.findViewById(R.id.wizardFinish));
        // wizardFinish is the same id WizardActivity names in @Click; the listener is attached
        // only when that view exists in the layout.
        if (finishButton!= null) {
            finishButton.setOnClickListener(new WizardClickListener(this));
        }
        checkPluginUpdate();
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // bootStart keeps its default of true when there are no extras or no key.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BOOT_START)) {
                bootStart = extras_.getBoolean(EXTRA_BOOT_START);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads bootStart whenever the intent is replaced; the pages are not rebuilt.
        loadExtras();
    }

    @Override
    public void delayedLaunchMain() {
        // The posted task runs 2000 ms later, not during this call.
        handler.postDelayed(new WizardTaskOne(this), 2000L);
    }

    @Override
    public void startAdvertisementAndFinish() {
        // The posted task runs on a later main-loop turn, after the current one finishes.
        handler.post(new WizardTaskTwo(this));
    }

    public static class WizardActivityBuilder
        extends ActivityIntentBuilder<WizardActivity_.WizardActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public WizardActivityBuilder(Context context) {
            super(context, WizardActivity_.class);
        }

        public WizardActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), WizardActivity_.class);
            this.fragment = fragment;
        }

        public WizardActivityBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), WizardActivity_.class);
            this.supportFragment = supportFragment;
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        public WizardActivity_.WizardActivityBuilder setBootStart(boolean bootStart) {
            return super.extra("bootStart", bootStart);
        }

    }

    private void superDelayedLaunchMain() {
        // A private instance method is needed because a super call can only be made from inside
        // the instance; the static methods above reach the superclass through these.
        super.delayedLaunchMain();
    }

    private void superStartAdvertisementAndFinish() {
        super.startAdvertisementAndFinish();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
