/*
 * Subclass that connects UserAgreementActivity to the AndroidAnnotations view runtime. It reads
 * the mType extra, binds the header views and the agreement text view by id, attaches the header
 * click listeners, and then runs the superclass hooks followed by setupContent. onCreate makes its
 * own notifier current while the superclass onCreate runs, then inflates activity_user_agreement.
 * Each setContentView overload fires onViewChanged. setIntent re-reads mType whenever the intent
 * changes. The nested IntentBuilder_ starts the screen from a Context or from either kind of
 * Fragment, optionally with a type and for a result.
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
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserAgreementActivity_
    extends UserAgreementActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the same text as the literal key used by type(int) and readExtras. Those methods use
     * the string directly, not this constant.
     */
    public final static String EXTRA_TYPE = "mType";
    /**
     * Per-instance notifier. It holds the listener registered in init_ and is fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in init_ attaches to it. The
        // previous notifier is restored right after super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // requestWindowFeature in init_ has to come before any content, so init_ runs ahead of
        // super.onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, which binds the views and ends by calling
        // setupContent.
        setContentView(R.layout.activity_user_agreement);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads mType before any views exist, so setupContent sees the value passed at launch.
        readExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
    }

    @Override
    public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // setIntent re-reads mType through the override below, so a reused instance switches
      // documents. The text on screen is not redrawn by this call.
      setIntent(intent); 
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after inflation, so the lookups in onViewChanged find the new views.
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

    public static UserAgreementActivity_.IntentBuilder_ intent(Context context) {
        return new UserAgreementActivity_.IntentBuilder_(context);
    }

    public static UserAgreementActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new UserAgreementActivity_.IntentBuilder_(supportFragment);
    }

    public static UserAgreementActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new UserAgreementActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends a first, non-repeated back press to onBackPressed only below Eclair.
        // super.onKeyDown still receives every event.
        if ((SdkVersionHelper.getSdkInt()<Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound by id, and content comes from tv_user_agreement. Views missing from the
        // layout stay null and get no listener.
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        content = ((TextView) hasViews.findViewById(R.id.tv_user_agreement));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new UserAgreementAcceptClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new UserAgreementDeclineClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new UserAgreementFirstLinkClickListener(this));
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new UserAgreementSecondLinkClickListener(this));
        }
        // setupContent runs last, after content is bound and the superclass hooks have run. It
        // calls content.setText, so the layout has to contain tv_user_agreement.
        initAgents();
        onViewsReady();
        setupContent();
    }

    private void readExtras() {
        // When the key is absent, mType keeps its current value. For a new instance that value is
        // 0, which is not 1, so the user agreement is shown.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mType")) {
                this.mType = extras_.getInt("mType");
            }
            // Runs whenever an extras bundle exists, even if it lacks mType.
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps mType in step with the latest intent passed to setIntent.
        readExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<UserAgreementActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, UserAgreementActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // getActivity supplies the Context, and it returns null while the fragment is
            // detached.
            super(fragment.getActivity(), UserAgreementActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserAgreementActivity_.class);
            supportFragment_ = fragment;
        }

        /**
         * Send an intent to start the activity
         * 
         * @param requestCode - The request code to start this activity for result.
         */
        @Override
        public void startForResult(int requestCode) {
            // Picks the result target in order: support fragment, then platform fragment, then an
            // Activity context. The support-fragment call does not pass lastOptions.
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
                        // dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        public UserAgreementActivity_.IntentBuilder_ type(int type) {
            // Stores an int under mType. Passing 1 opens the privacy policy, and any other value
            // opens the user agreement.
            return super.extra("mType", type);
        }

    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
