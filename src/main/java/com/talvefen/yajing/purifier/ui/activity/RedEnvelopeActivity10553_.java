/*
 * Subclass of RedEnvelopeActivity10553 that carries out its annotated setup: it sets the layout,
 * binds each annotated view field by id, attaches click listeners, and then calls onAfterViews and
 * initViews. onCreate briefly installs its own OnViewChangedNotifier so that the listener
 * registered in initWindow lands on it. Every setContentView overload then fires that notifier,
 * which runs onViewChanged. IntentBuilder_ starts this class from a context, a platform fragment
 * or a support fragment.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedEnvelopeActivity10553_
    extends RedEnvelopeActivity10553
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Order matters here. The no-title feature is requested before any content is set, as Android
     * requires, and the previous notifier is restored right after super.onCreate so only this
     * instance's registration is captured. The layout is set last, which starts view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        RedEnvelopeActivity10553_.this.initWindow(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_redenvelope);
    }

    private void initWindow(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) RedEnvelopeActivity10553_.this));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Each overload notifies after the content is replaced, so calling any of them again rebinds
     * the fields and reruns initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(((HasViews) RedEnvelopeActivity10553_.this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(((HasViews) RedEnvelopeActivity10553_.this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) RedEnvelopeActivity10553_.this));
    }

    /**
     * Each entry point returns a builder; the fragment versions take the fragment's activity as
     * the context.
     */
    public static RedEnvelopeActivity10553_.IntentBuilder_ intent(Context context) {
        return new RedEnvelopeActivity10553_.IntentBuilder_(context);
    }

    public static RedEnvelopeActivity10553_.IntentBuilder_ intent(Fragment fragment) {
        return new RedEnvelopeActivity10553_.IntentBuilder_(fragment);
    }

    public static RedEnvelopeActivity10553_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RedEnvelopeActivity10553_.IntentBuilder_(supportFragment);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Fields are looked up in the current content; an id missing from the layout leaves its field
     * null and its listener unattached. onAfterViews runs before initViews, which relies on these
     * fields. deviceListPullView2 binds emptyPullView and deviceListPullView binds pullView.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        emptyPullView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView2));
        emptyTv = ((TextView) hasViews.findViewById(R.id.emptyTv));
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.chooseRG));
        emptyIcon = ((ImageView) hasViews.findViewById(R.id.emptyIcon));
        pullView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView));
        listView = ((ListView) hasViews.findViewById(R.id.dataListView));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new RedEnvelopeActivity10553BClick(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new RedEnvelopeActivity10553ViewClick(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new RedEnvelopeActivity10553ViewClick2(this));
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new RedEnvelopeActivity10553ItemClick(this));
        }
        RedEnvelopeActivity10553_.this.onAfterViews();
        RedEnvelopeActivity10553_.this.initViews();
    }

    /**
     * startForResult picks where the result returns: a support fragment first, then a platform
     * fragment, then an activity context. Any other context can only start the screen, with no
     * result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RedEnvelopeActivity10553_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, RedEnvelopeActivity10553_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RedEnvelopeActivity10553_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RedEnvelopeActivity10553_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This path does not pass lastOptions.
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
