/*
 * Concrete activity that adds the AndroidAnnotations wiring to ProblemActivity. onCreate makes its
 * own notifier current while the base onCreate runs, so that initActivity registers this activity
 * as the view listener. It then sets the content view, and each setContentView variant fires
 * onViewChanged. That callback binds the header views and the list, attaches click listeners and
 * runs the base hooks ending in initContent. A nested builder creates intents that target this
 * class, and intent extras are checked on create and again for each new intent.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProblemActivity_
    extends ProblemActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current one, so the
        // registerOnViewChangedListener call inside initActivity lands in it; the previous
        // notifier is restored after super.onCreate so later registrations elsewhere are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView runs after the notifier is restored; the override below notifies this
        // activity, which is what triggers onViewChanged and, through it, initContent.
        setContentView(R.layout.activity_problem);
    }

    private void initActivity(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The window feature is requested before any content is set, as the platform requires;
        // calling it after setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so views are rebound and listeners reattached
        // whenever content is replaced, not only on create.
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

    /**
     * Factory methods return a builder whose intent targets ProblemActivity_; the fragment
     * variants start the activity from that fragment so results return to it.
     */
    public static ProblemActivityBuilder builder(Context context) {
        return new ProblemActivityBuilder(context);
    }

    public static ProblemActivityBuilder builder(android.app.Fragment fragment) {
        return new ProblemActivityBuilder(fragment);
    }

    public static ProblemActivityBuilder builder(android.support.v4.app.Fragment fragment) {
        return new ProblemActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform has no onBackPressed dispatch, so a first, non-repeated
        // back press is routed to it by hand; the event still reaches super in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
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
        // findViewById returns null when the layout lacks an id, which is why each click listener
        // below is attached only to views that were found.
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        listView = ((ExpandableListView) hasViews.findViewById(R.id.list));
        if (rightText!= null) {
            rightText.setOnClickListener(new ProblemActivityCClick(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new ProblemActivityCClick2(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new ProblemActivityIClick(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new ProblemActivityJClick(this));
        }
        // The hooks run in this order after all fields are assigned, so initContent can use
        // listView.
        initAgents();
        onViewsReady();
        initContent();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Only the presence of an extras bundle is checked; onExtrasReady runs then, and no extra
        // is copied into a field here.
        if (extras_!= null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-running injection here means onExtrasReady fires again whenever a new intent replaces
        // the current one.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing the new intent to setIntent makes getIntent return it and re-processes its
        // extras.
        setIntent(intent);
    }

    public static class ProblemActivityBuilder
        extends ActivityIntentBuilder<ProblemActivityBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public ProblemActivityBuilder(Context context) {
            super(context, ProblemActivity_.class);
        }

        public ProblemActivityBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), ProblemActivity_.class);
            this.fragment = fragment;
        }

        public ProblemActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProblemActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order: a support fragment first (without options), then a platform fragment
            // with lastOptions, then an Activity through ActivityCompat; a plain Context cannot
            // receive a result, so it only starts the activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

    @Override
    public View findViewById(int id) {
        // Delegates to the activity so that the HasViews lookups in onViewChanged search this
        // window.
        return super.findViewById(id);
    }
}
