/*
 * Supplies the AndroidAnnotations wiring for FeedBackActivity. It sets the feedback layout, binds
 * the header views and both input fields, attaches click listeners including one on the submit
 * button, and provides an intent builder with no extras. In onCreate the activity registers on its
 * own notifier before super.onCreate. The later setContentView fires onViewChanged, which binds
 * the fields and then runs the setup hooks, ending with initAfterViews. Intents delivered later
 * pass through setIntent so onExtrasReady can run again.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_
	extends FeedBackActivity
	implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView override to run onViewChanged for this instance.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in initBeforeCreate goes to viewNotifier only while it is swapped in as
        // the static current notifier. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_feedback);
    }

    private void initBeforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The feature request comes before setContentView because Android refuses it once content
        // exists; here extras are read last, after initTag.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static FeedBackActivityBuilder intent(Context context) {
        return new FeedBackActivityBuilder(context);
    }

    public static FeedBackActivityBuilder intent(Fragment fragment) {
        return new FeedBackActivityBuilder(fragment);
    }

    public static FeedBackActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new FeedBackActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms below API level 5, which lack this routing, the first non-repeated back
        // press is forwarded to onBackPressed; super still receives the event.
        if ((SdkVersionHelper.getSdkInt()< 5)
        	&&(keyCode == KeyEvent.KEYCODE_BACK)
        	&&(event.getRepeatCount() == 0)) {
        	onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        // initAfterViews uses contactEdit directly, so the layout has to supply a contactEdit
        // view.
        feedbackEdit = ((EditText) hasViews.findViewById(R.id.feedbackEdit));
        contactEdit = ((EditText) hasViews.findViewById(R.id.contactEdit));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new FeedBackClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new FeedBackSecondClickListener(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new FeedBackThirdClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new FeedBackFourthClickListener(this));
        }
        {
            // The submit button is looked up only to attach its listener and is kept in no field.
            View view = hasViews.findViewById(R.id.submit);
            if (view!= null) {
                view.setOnClickListener(new FeedBackFifthClickListener(this));
            }
        }
        // initAfterViews runs after both edit fields are assigned, and its focus-listener call
        // depends on that.
        onViewsReady();
        initAgents();
        initAfterViews();
    }

    private void readIntentExtras() {
        // No extras are read into fields; onExtrasReady is called only when the intent carries a
        // bundle.
        if (getIntent().getExtras()!= null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Repeats the extras check for every intent that is set, including those from onNewIntent.
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class FeedBackActivityBuilder
        extends ActivityIntentBuilder<FeedBackActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public FeedBackActivityBuilder(Context context) {
            super(context, FeedBackActivity_.class);
        }

        public FeedBackActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), FeedBackActivity_.class);
            this.fragment = fragment;
        }

        public FeedBackActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FeedBackActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch path by priority is support fragment, then framework fragment, then an
            // Activity context. Any other context falls back to startActivity, and the request
            // code is not used.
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
     * Plain delegation to Activity; onViewChanged reaches it through the HasViews interface.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
