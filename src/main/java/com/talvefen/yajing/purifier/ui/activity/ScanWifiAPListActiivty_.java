/*
 * Subclass that connects ScanWifiAPListActiivty to the AndroidAnnotations view runtime. It reads
 * the categoryType extra, binds the header, list and pull-to-refresh views by id, attaches their
 * click listeners and then runs the superclass setup hooks. onCreate makes its own
 * OnViewChangedNotifier current while the superclass onCreate runs, then inflates
 * activity_wifiaplist. Each setContentView overload fires that notifier, which calls onViewChanged
 * once the views exist. setIntent re-reads the extras whenever the intent changes. The nested
 * IntentBuilder_ lets a Context or either kind of Fragment start this activity, with an optional
 * CategoryType extra and optionally for a result.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.CategoryType;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanWifiAPListActiivty_
    extends ScanWifiAPListActiivty
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the same text as the literal key used by categoryType(...) and refreshEmptyState.
     * Those methods use the string directly, not this constant, so a change to the key has to be
     * made in all three places.
     */
    public static final String CATEGORY_TYPE_EXTRA = "categoryType";
    /**
     * Per-instance notifier. It holds the listener registered in init_ and is fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registerOnViewChangedListener call in
        // init_ attaches to it. The previous notifier is restored right after super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs ahead of super.onCreate because requestWindowFeature has to be called before
        // any content is added.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here reaches onViewChanged through the overridden setContentView. View binding
        // therefore happens only after super.onCreate has finished.
        setContentView(R.layout.activity_wifiaplist);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the categoryType extra from the launching intent before any layout exists.
        refreshEmptyState();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
    }

    @Override
    public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Calling setIntent re-reads the extras through the override below, so a reused instance
      // picks up a new categoryType. Without it, getIntent would keep returning the original
      // intent.
      setIntent(intent); 
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after super.setContentView, so findViewById in onViewChanged sees the newly
        // inflated views.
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

    public static ScanWifiAPListActiivty_.IntentBuilder_ intent(Context context) {
        return new ScanWifiAPListActiivty_.IntentBuilder_(context);
    }

    public static ScanWifiAPListActiivty_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new ScanWifiAPListActiivty_.IntentBuilder_(supportFragment);
    }

    public static ScanWifiAPListActiivty_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ScanWifiAPListActiivty_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes a first, non-repeated back press to onBackPressed only when running below Eclair.
        // The event is still passed to super.onKeyDown in every case.
        if ((SdkVersionHelper.getSdkInt()<Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups returns null if the layout lacks that id. Each listener below is
        // attached only when its view was found.
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        listView = ((ListView) hasViews.findViewById(R.id.apListView));
        pullToRefreshView = ((PullToRefreshView) hasViews.findViewById(R.id.apListPullView));
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new ScanWifiApListFirstClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new ScanWifiApListSecondClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new ScanWifiApListThirdClickListener(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new ScanWifiApListFourthClickListener(this));
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new ScanWifiApListItemClickListener(this));
        }
        // The superclass hooks run after all fields are bound, in the fixed order initAgents,
        // onViewsReady, initViews. Moving them above the lookups would let them see null views.
        initAgents();
        onViewsReady();
        initViews();
    }

    private void refreshEmptyState() {
        // getIntent returns either the launching intent or one passed to setIntent. If it carries
        // no extras, categoryType keeps its current value and onExtrasReady is not called.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("categoryType")) {
                // A value stored under this key that is not a CategoryType throws
                // ClassCastException at this cast.
                this.categoryType = ((CategoryType) extras_.getSerializable("categoryType"));
            }
            // Runs whenever an extras bundle exists, even if it lacks categoryType.
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        refreshEmptyState();
    }

    /**
     * Builds the launch intent for ScanWifiAPListActiivty_. The Fragment constructors keep the
     * fragment so that startForResult delivers the result to it rather than to its host activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ScanWifiAPListActiivty_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, ScanWifiAPListActiivty_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // getActivity supplies the Context, and it returns null while the fragment is
            // detached.
            super(fragment.getActivity(), ScanWifiAPListActiivty_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ScanWifiAPListActiivty_.class);
            supportFragment_ = fragment;
        }

        /**
         * Send an intent to start the activity
         * 
         * @param requestCode - The request code to start this activity for result.
         */
        @Override
        public void startForResult(int requestCode) {
            // Picks the result target in order: support fragment, then platform fragment, then the
            // context if it is an Activity. The support-fragment call does not pass lastOptions.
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
                        // A non-Activity context cannot receive a result, so it only starts the
                        // activity and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Stores the value under categoryType, which refreshEmptyState reads back in the started
         * activity.
         */
        public ScanWifiAPListActiivty_.IntentBuilder_ categoryType(CategoryType categoryType) {
            return super.extra("categoryType", categoryType);
        }

    }

}
