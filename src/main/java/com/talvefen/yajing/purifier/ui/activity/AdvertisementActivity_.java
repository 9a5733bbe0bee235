/*
 * Subclass of AdvertisementActivity that binds adImage and the close view to click listeners once
 * the layout is set, then starts the splash through checkPluginUpdate. onCreate swaps in its own
 * OnViewChangedNotifier around super.onCreate, so that setContentView triggers onViewChanged.
 * delayedLaunchMain and startAdvertisementAndFinish are sent through a main-looper handler before
 * the base versions run. IntentBuilder opens this activity from a context or from either fragment
 * type.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdvertisementActivity_ extends AdvertisementActivity implements HasViews, OnViewChangedListener {

    /**
     * Receives this activity's registration during onCreate; each setContentView overload fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Main-looper handler used to defer delayedLaunchMain and startAdvertisementAndFinish.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Points the static notifier slot at this instance's notifier while initAnnotations
        // registers. The slot is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call runs onViewChanged, so the splash timer and the ad request start only after
        // the layout is in place.
        setContentView(R.layout.activity_advertisement);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        // Window features must be requested before content is set, so this runs ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every overload notifies, replacing the content binds the views again and calls
        // checkPluginUpdate again. That resets the start time and sends another request.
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


    public static AdvertisementActivity_.IntentBuilder intentBuilder(Context context) {
        return new AdvertisementActivity_.IntentBuilder(context);
    }

    public static AdvertisementActivity_.IntentBuilder intentBuilder(android.app.Fragment supportFragment) {
        return new AdvertisementActivity_.IntentBuilder(supportFragment);
    }

    public static AdvertisementActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new AdvertisementActivity_.IntentBuilder(fragment);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // adImage is looked up by the adImg id, the same id that onAdClicked is bound to.
        adImage = ((NetworkImageView) hasViews.findViewById(R.id.adImg));
        {
            View view = hasViews.findViewById(R.id.adFinish);
            if (view != null) {
                view.setOnClickListener(new AdvertisementCloseClickListener(this));
            }
        }
        // Null checks skip listener setup for views missing from the layout.
        if (adImage != null) {
            adImage.setOnClickListener(new AdvertisementSkipClickListener(this));
        }
        // Called last, after adImage is bound, because checkPluginUpdate sets its default image.
        checkPluginUpdate();
    }

    @Override
    public void delayedLaunchMain() {
        // Defers the base delayedLaunchMain by 2000 ms on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches AdvertisementActivity's version, not this
                // override, so it does not post again.
                AdvertisementActivity_.super.delayedLaunchMain();
            }
        }, 2000);
    }

    @Override
    public void startAdvertisementAndFinish() {
        // Posting delays the base startAdvertisementAndFinish until the current main-thread
        // message has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdvertisementActivity_.super.startAdvertisementAndFinish();
            }
        });
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<AdvertisementActivity_.IntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;

        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AdvertisementActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), AdvertisementActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AdvertisementActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is tried first, then a framework fragment, then an Activity
            // context. Any other context starts the activity without a result.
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
}
