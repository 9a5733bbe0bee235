/*
 * Subclass of RedEnvelopeActivity that carries out its annotated setup. It removes the title bar
 * and calls initTag and injectExtras before super.onCreate, then sets the layout. Setting the
 * content binds the header, list and empty-state views by id, attaches click listeners, and runs
 * initAgents, onViewsReady and init. Extras are delivered again whenever the intent changes, so
 * onExtrasReady can run more than once per instance. IntentBuilder_ launches the class from a
 * context or from either fragment type.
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
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedEnvelopeActivity_
    extends RedEnvelopeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Swapping the notifier around super.onCreate captures the listener registered in initWindow.
     * The previous notifier is restored before setContentView, whose notification then runs
     * onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        RedEnvelopeActivity_.this.initWindow(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_redenvelope);
    }

    /**
     * initTag and extras injection run before super.onCreate and before any view exists, so they must
     * not touch bound views.
     */
    private void initWindow(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) RedEnvelopeActivity_.this));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        RedEnvelopeActivity_.this.injectExtras();
    }

    /**
     * Every overload notifies after replacing content, so a later call rebinds all fields and
     * reruns initAgents, onViewsReady and init.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(((HasViews) RedEnvelopeActivity_.this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(((HasViews) RedEnvelopeActivity_.this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) RedEnvelopeActivity_.this));
    }

    public static RedEnvelopeActivity_.IntentBuilder_ intent(Context context) {
        return new RedEnvelopeActivity_.IntentBuilder_(context);
    }

    public static RedEnvelopeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RedEnvelopeActivity_.IntentBuilder_(fragment);
    }

    public static RedEnvelopeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RedEnvelopeActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Below SDK level 5, the first press of the back key (repeat count 0) calls onBackPressed
     * directly. The event is still passed to the superclass in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            RedEnvelopeActivity_.this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Lookup uses the current content; an id absent from the layout leaves its field null and
     * skips its listener. The layout ids that RedEnvelopeActivity10553_ uses bind here to
     * statusGroup, listRefreshView, emptyRefreshView, emptyText and emptyImage.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        statusGroup = ((RadioGroup) hasViews.findViewById(R.id.chooseRG));
        listView = ((ListView) hasViews.findViewById(R.id.dataListView));
        listRefreshView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView));
        emptyRefreshView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView2));
        emptyText = ((TextView) hasViews.findViewById(R.id.emptyTv));
        emptyImage = ((ImageView) hasViews.findViewById(R.id.emptyIcon));
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new RedEnvelopeActivityIClick(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new RedEnvelopeActivityJClick(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new RedEnvelopeActivityCClick(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new RedEnvelopeActivityCClick2(this));
        }
        // Order matters: init runs after initAgents and onViewsReady, so it can rely on both the
        // views and the agents.
        RedEnvelopeActivity_.this.initAgents();
        RedEnvelopeActivity_.this.onViewsReady();
        RedEnvelopeActivity_.this.init();
    }

    private void injectExtras() {
        // onExtrasReady is called only when the intent carries extras.
        if (getIntent().getExtras() != null) {
            onExtrasReady();
        }
    }

    /**
     * Injects extras again, so replacing the intent calls onExtrasReady again when the new intent
     * has extras.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        RedEnvelopeActivity_.this.injectExtras();
    }

    /**
     * A new intent delivered to a running instance goes through setIntent, which is how it reaches
     * onExtrasReady.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RedEnvelopeActivity_.this.setIntent(intent);
    }

    /**
     * startForResult prefers a support fragment, then a platform fragment, then an activity
     * context. For any other context it falls back to startActivity, with no result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RedEnvelopeActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, RedEnvelopeActivity_.class);
        }

        /**
         * The fragment is kept so that startForResult delivers the result to the fragment rather
         * than to its activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RedEnvelopeActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RedEnvelopeActivity_.class);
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
