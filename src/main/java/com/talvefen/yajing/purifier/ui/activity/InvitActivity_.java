/*
 * Adds view binding, intent-extra injection and an intent builder to InvitActivity through the
 * AndroidAnnotations notifier API. onCreate makes this instance's notifier current while init_
 * runs, so the listener that init_ registers attaches to it. setContentView then inflates the
 * layout and fires notifyViewChanged, which calls onViewChanged to look up views, attach click
 * listeners and run the base class's setup hooks. The invite URL extra is copied into shareUrl at
 * creation and again whenever setIntent or onNewIntent delivers a new intent. IntentBuilder_
 * starts the screen from a context or from either fragment type.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvitActivity_
    extends InvitActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by the builder's invitUrl and by injectExtras_, so a value put in by the caller is
     * read back under the same key.
     */
    public static final String EXTRA_INVIT_URL = "mInvitUrl";
    /**
     * Reaches only the listeners registered while it was the current notifier, which is why
     * onCreate swaps it in around init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Typical use is intent(context).invitUrl(url) followed by a start call inherited from
     * ActivityIntentBuilder.
     */
    public static InvitActivity_.IntentBuilder_ intent(Context context) {
        return new InvitActivity_.IntentBuilder_(context);
    }

    public static InvitActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InvitActivity_.IntentBuilder_(fragment);
    }

    public static InvitActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InvitActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously current notifier, which is restored after
        // super.onCreate so that later registrations elsewhere do not land on this instance's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate and setContentView, because requestWindowFeature inside
        // init_ only works before any content is set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored, but the override below notifies
        // onViewChangedNotifier_ directly, so views still bind.
        setContentView(R.layout.activity_invit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is the back key routed to onBackPressed by hand; on all
        // levels the key is still passed to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            // A repeat count of 0 means a held key calls onBackPressed once, not on every repeat.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Order matters: the listener is registered first, and extras are injected before initTag and
     * before any view binding, so shareUrl is already set for those steps.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
     * A lookup returns null when the layout lacks that id, so listeners are attached only to views
     * that were found. onViewsReady, initAgents and setupViews run in that order, after every
     * field has been assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        emptyImage = ((ImageView) hasViews.findViewById(R.id.emptyIcon));
        listRefreshView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView));
        installRewardText = ((TextView) hasViews.findViewById(R.id.invit_install_moneny));
        emptyText = ((TextView) hasViews.findViewById(R.id.emptyTv));
        emptyHint = ((TextView) hasViews.findViewById(R.id.invitNullTV));
        registerRewardLayout = ((LinearLayout) hasViews.findViewById(R.id.invit_register_layout));
        installRewardLayout = ((LinearLayout) hasViews.findViewById(R.id.invit_install_layout));
        successCountText = ((TextView) hasViews.findViewById(R.id.invitTV));
        registerRewardText = ((TextView) hasViews.findViewById(R.id.invit_register_moneny));
        listView = ((ListView) hasViews.findViewById(R.id.dataListView));
        emptyRefreshView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView2));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new InvitFirstClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new InvitSecondClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new InvitViewClickListener(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new InvitViewAltClickListener(this));
        }
        View view_btn_invit = hasViews.findViewById(R.id.btn_invit);
        if (view_btn_invit!= null) {
            view_btn_invit.setOnClickListener(new InvitCloseClickListener(this));
        }
        onViewsReady();
        initAgents();
        setupViews();
    }

    /**
     * With no extras at all, shareUrl keeps its old value and onExtrasReady is not called; with
     * extras but no invite key, shareUrl is left alone and onExtrasReady still runs.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_INVIT_URL)) {
                shareUrl = extras_.getString(EXTRA_INVIT_URL);
            }
            onExtrasReady();
        }
    }

    /**
     * Overridden so that every replacement intent re-injects its extras.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent alone does not change what getIntent returns; calling setIntent makes the
        // new extras current and re-injects them.
        setIntent(intent);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InvitActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, according to the constructor used, so
         * startForResult can deliver the result to that fragment.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InvitActivity_.class);
        }

        /**
         * The fragment's activity becomes the builder's context, so the fragment must be attached
         * when the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InvitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InvitActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context.
         * A non-Activity context starts the activity without any result delivery, ignoring
         * requestCode. The support-fragment path does not pass lastOptions.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Returns the builder, so it can be chained before starting.
         */
        public InvitActivity_.IntentBuilder_ invitUrl(String invitUrl) {
            return super.extra(EXTRA_INVIT_URL, invitUrl);
        }

    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
