/*
 * Subclass that connects SplashActivity to the AndroidAnnotations view lifecycle. onCreate makes
 * its own notifier current while the superclass onCreate runs, then inflates activity_splash_app.
 * Each setContentView overload fires onViewChanged, and that starts the splash timer through
 * checkPluginUpdate. delayedLaunchMain and startAdvertisementAndFinish are overridden to post
 * runnables to a main-looper handler. Each static helper calls a private method that runs the
 * inherited body. The nested IntentBuilder_ starts this activity from a Context or from either
 * kind of Fragment.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_
    extends SplashActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the posted runnables run on the UI thread whatever thread calls
     * delayedLaunchMain or startAdvertisementAndFinish.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // lets the posted runnables reach the superclass implementations
    static void callSuperStartDelayed(SplashActivity_ activity) {
        activity.superDelayedLaunchMain();
    }

    /**
     * Counterpart of callSuperStartDelayed, for startAdvertisementAndFinish.
     */
    static void callSuperStartPosted(SplashActivity_ activity) {
        activity.superStartAdvertisementAndFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ attaches to it. The
        // previous notifier is restored right after super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // requestWindowFeature in init_ has to precede any content, which is why init_ runs before
        // super.onCreate and setContentView.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here reaches onViewChanged through the overridden setContentView, and that is
        // what starts the splash timer.
        setContentView(R.layout.activity_splash_app);
    }

    private void init_(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after inflation, so the listener sees the new content.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SplashActivity_.IntentBuilder_ intent(Context context) {
        return new SplashActivity_.IntentBuilder_(context);
    }

    public static SplashActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new SplashActivity_.IntentBuilder_(supportFragment);
    }

    public static SplashActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new SplashActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No fields are bound here. The notification only starts the delayed launch through
        // checkPluginUpdate.
        checkPluginUpdate();
    }

    @Override
    public void delayedLaunchMain() {
        // The posted runnable runs 2000 ms later.
        handler.postDelayed(new SplashActivityFirstRunnable(this), 2000);
    }

    @Override
    public void startAdvertisementAndFinish() {
        // The posted runnable runs on a later pass of the main loop, not inside this call.
        handler.post(new SplashActivitySecondRunnable(this));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SplashActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, SplashActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // getActivity supplies the Context, and it returns null while the fragment is
            // detached.
            super(fragment.getActivity(), SplashActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Picks the result target in order: support fragment, then platform fragment, then an
            // Activity context. The support-fragment path does not pass lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

    private void superDelayedLaunchMain() {
        // Runs the inherited delayedLaunchMain body directly, skipping the posting override in
        // this class.
        super.delayedLaunchMain();
    }

    private void superStartAdvertisementAndFinish() {
        // Runs the inherited startAdvertisementAndFinish body directly, skipping the posting
        // override.
        super.startAdvertisementAndFinish();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
