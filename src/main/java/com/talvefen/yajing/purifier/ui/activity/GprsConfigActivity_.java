/*
 * Extends GprsConfigActivity with AndroidAnnotations view binding, click wiring, extras handling
 * and a typed intent builder. onCreate registers this activity with its own OnViewChangedNotifier
 * inside init_, then sets the activity_gprs_config layout. Every setContentView overload notifies,
 * which runs onViewChanged to fill the header, input, waiting-layout and progress-bar fields and
 * attach click handlers. It then calls onViewsReady, initAgents and setupViews, so the parent's
 * layout and DeviceAgent setup runs after the lookups have assigned its fields. Other screens
 * start this one through intent(...) and IntentBuilder_.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.CircleProgressBar;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GprsConfigActivity_
    extends GprsConfigActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; carries view-change notifications to onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Satisfies HasViews by delegating to the Activity lookup, which onViewChanged reaches through
     * its HasViews parameter.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewNotifier makes the registration inside init_ land on this activity's
        // notifier; the prior notifier is restored once super.onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content here triggers the notifier, so view binding and setupViews happen at
        // this point, after super.onCreate.
        setContentView(R.layout.activity_gprs_config);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Window features must be requested before content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
        // onExtrasReady is reached during creation only if the launching intent has extras.
        checkExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content changes, so fields and listeners are rebound
        // whichever layout call is used.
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
     * Overloads for a Context, a platform Fragment or a support Fragment; the choice fixes which
     * object later starts the activity.
     */
    public static GprsConfigActivity_.IntentBuilder_ intent(Context context) {
        return new GprsConfigActivity_.IntentBuilder_(context);
    }

    public static GprsConfigActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GprsConfigActivity_.IntentBuilder_(fragment);
    }

    public static GprsConfigActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GprsConfigActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first back press (repeat count 0) calls onBackPressed, which
        // in the parent cancels the timer and restores the input layout. The key is passed to
        // super afterwards in every case.
        if (((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids missing from the layout, and each listener below is
        // set only when its view was found.
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        connectButton = ((Button) hasViews.findViewById(R.id.gprsConnectStart));
        barCodeEdit = ((EditText) hasViews.findViewById(R.id.et_bar_code));
        connectWaitingLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_connectWaiting));
        scanIcon = ((ImageView) hasViews.findViewById(R.id.iv_scan_bar_code));
        waitingProgressBar = ((CircleProgressBar) hasViews.findViewById(R.id.cpb_waitting));
        configLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_gprs_config));
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GprsConfigActivity_.this.onVersionClicked();
                }

            }
            );
        }
        // Both right-side controls call onRightButtonClicked with the clicked view.
        if (rightText!= null) {
            rightText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GprsConfigActivity_.this.onRightButtonClicked(view);
                }

            }
            );
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GprsConfigActivity_.this.onRightButtonClicked(view);
                }

            }
            );
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GprsConfigActivity_.this.onLeftButtonClicked();
                }

            }
            );
        }
        // The scan icon calls scanBarCode, which opens the capture screen for a result.
        if (scanIcon!= null) {
            scanIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GprsConfigActivity_.this.scanBarCode();
                }

            }
            );
        }
        // The connect button calls startGprsConfig.
        if (connectButton!= null) {
            connectButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GprsConfigActivity_.this.startGprsConfig();
                }

            }
            );
        }
        // setupViews comes last, after onViewsReady and initAgents, because it uses configLayout
        // and creates the DeviceAgent.
        onViewsReady();
        initAgents();
        setupViews();
    }

    private void checkExtras() {
        // Extras are handled only when the intent has a bundle.
        if (this.getIntent().getExtras()!= null) {
            onExtrasReady();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // An intent that is replaced later, as onNewIntent does, also has its extras handled.
        checkExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new one and re-runs the extras
        // check.
        setIntent(intent);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GprsConfigActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, GprsConfigActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GprsConfigActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GprsConfigActivity_.class);
            supportFragment = fragment;
        }

        /**
         * The starter is chosen in order: support fragment, then platform fragment, then an
         * Activity context. A context that is not an Activity falls back to startActivity, which
         * returns no result.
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

}
