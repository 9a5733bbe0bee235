/*
 * Extends ForgetChooseActivity with AndroidAnnotations view binding, click wiring, extras handling
 * and a typed intent builder. onCreate registers this activity with its own OnViewChangedNotifier,
 * runs init_ to load two string arrays and set up the window, then sets the
 * activity_register_choose layout. Each setContentView overload fires the notifier, which runs
 * onViewChanged to look up the header views and tab host, attach click listeners, and call
 * onViewsReady, initAgents and initTabs in that order. Other screens launch this one through
 * intent(...), which returns an IntentBuilder_.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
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

public final class ForgetChooseActivity_
    extends ForgetChooseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; views found after any setContentView call reach onViewChanged
     * through it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so the registerOnViewChangedListener call inside init_
        // attaches this activity to viewNotifier rather than to whatever notifier was current; the
        // previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate, so the arrays read in init_ are already loaded when
        // onViewChanged runs and reaches initTabs.
        setContentView(R.layout.activity_register_choose);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // pageTitles and tabLabels are filled from resources before any view exists, so the tab
        // setup reached from onViewChanged can use them.
        pageTitles = resources_.getStringArray(R.array.forget_title);
        tabLabels = resources_.getStringArray(R.array.forget_tabhost);
        // Android accepts window features only before content is added, so this must run before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        // Extras are checked during creation as well, not only when setIntent is called.
        checkExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload ends by notifying, so views are rebound and listeners
        // reattached whichever overload is used.
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    /**
     * The Context, platform Fragment and support Fragment overloads decide which object later
     * starts the activity for a result.
     */
    public static ForgetChooseActivity_.IntentBuilder_ intent(Context context) {
        return new ForgetChooseActivity_.IntentBuilder_(context);
    }

    public static ForgetChooseActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ForgetChooseActivity_.IntentBuilder_(fragment);
    }

    public static ForgetChooseActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ForgetChooseActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platforms reporting SDK level below 5 does the first, non-repeated back key
        // press call onBackPressed; the event is passed on to super in every case.
        if (((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the layout lacks that id; the listeners below are
        // attached only to views that were found.
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        tabHost = ((AppFragmentTabHost) hasViews.findViewById(R.id.tabhost));
        if (rightText!= null) {
            // rightText and rightButton both route to onRightButtonClicked, passing the clicked
            // view through.
            rightText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetChooseActivity_.this.onRightButtonClicked(view);
                }

            }
            );
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetChooseActivity_.this.onRightButtonClicked(view);
                }

            }
            );
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetChooseActivity_.this.onVersionClicked();
                }

            }
            );
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetChooseActivity_.this.onLeftButtonClicked();
                }

            }
            );
        }
        // These hooks run after all fields are bound and listeners attached, so they can use the
        // views; initTabs runs last, after the agents are set up.
        onViewsReady();
        initAgents();
        initTabs();
    }

    private void checkExtras() {
        // onExtrasReady runs only when the current intent carries an extras bundle.
        if (this.getIntent().getExtras()!= null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-checking here means a replaced intent, including one from onNewIntent, also has its
        // extras handled.
        checkExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForgetChooseActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ForgetChooseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ForgetChooseActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ForgetChooseActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Chooses the starter in a fixed order: support fragment, then platform fragment, then the
         * context if it is an Activity. A plain Context can only start the activity without a
         * result, so requestCode is unused in that case.
         */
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

    }

    /**
     * Satisfies HasViews by delegating to the Activity's own lookup.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
