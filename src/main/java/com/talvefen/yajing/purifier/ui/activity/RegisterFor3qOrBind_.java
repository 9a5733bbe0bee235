/*
 * Subclass of RegisterFor3qOrBind that is the activity actually launched, built on
 * AndroidAnnotations. It reads the openId and mType extras, and once the content view is set it
 * fills every view field and attaches the click and checked-change listeners. It then runs
 * onViewsReady, initAgents and setupViews, in that order. The nested IntentBuilder writes the same
 * extra keys that readExtras reads.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterFor3qOrBind_
        extends RegisterFor3qOrBind
        implements HasViews, OnViewChangedListener
{

    /**
     * These keys must match the strings used by the builder's openId and mType methods, because
     * readExtras looks up these constants.
     */
    public final static String EXTRA_OPEN_ID = "openId";

    public final static String EXTRA_M_TYPE = "mType";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Swaps in this instance's notifier around super.onCreate, so initialize registers this
     * activity with viewNotifier. Extras are read before the view is built, and setContentView
     * runs last after the previous notifier is restored; its override then notifies through
     * viewNotifier and triggers onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_register_3q);
    }

    /**
     * requestWindowFeature has to come before setContentView, which onCreate calls only after this
     * method returns.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initTag();
    }

    /**
     * Every setContentView overload calls onViewChanged after setting content. Setting content
     * again therefore rebinds the fields and runs setupViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
     * Static entry points for building the launch intent from a Context, a framework Fragment or a
     * support Fragment.
     */
    public static RegisterFor3qOrBind_.IntentBuilder newIntentBuilder(Context context) {
        return new RegisterFor3qOrBind_.IntentBuilder(context);
    }

    public static RegisterFor3qOrBind_.IntentBuilder newIntentBuilder(android.app.Fragment fragment_) {
        return new RegisterFor3qOrBind_.IntentBuilder(fragment_);
    }

    public static RegisterFor3qOrBind_.IntentBuilder newIntentBuilder(android.support.v4.app.Fragment fragment_) {
        return new RegisterFor3qOrBind_.IntentBuilder(fragment_);
    }

    /**
     * Below SDK 5 the back key is routed by hand to onBackPressed, on its first press only (repeat
     * count 0). The key is passed on to super in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills the header fields inherited from BaseActivity and this screen's fields, then attaches
     * each listener only if its view exists in the layout. Once all fields are set it calls
     * onViewsReady, initAgents and setupViews, in that order.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        rightButton = ((ImageButton) hasViews.findViewById(R.id.rightBtn));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        // Several ids differ from the field names: registerPWEdit, mobileNumberEdit and
        // validateMessageEdit are the ids that onFocusChange switches on.
        passwordEdit = ((EditText) hasViews.findViewById(R.id.registerPWEdit));
        smsLayout = ((LinearLayout) hasViews.findViewById(R.id.smsLayout));
        tvTip = ((TextView) hasViews.findViewById(R.id.tvTip));
        phoneLayout = ((RelativeLayout) hasViews.findViewById(R.id.phoneLayout));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.mobileNumberEdit));
        btnValidate = ((Button) hasViews.findViewById(R.id.btn_validate));
        confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.registerConfirmPW));
        validateCodeEdit = ((EditText) hasViews.findViewById(R.id.validateMessageEdit));
        phoneDeleteBtn = ((Button) hasViews.findViewById(R.id.phoneDeleteBtn));
        pwDeleteBtn = ((Button) hasViews.findViewById(R.id.pwDeleteBtn));
        forgetTV = ((TextView) hasViews.findViewById(R.id.forgetTV));
        pwLayout = ((RelativeLayout) hasViews.findViewById(R.id.pwLayout));
        infoCheckbox = ((CheckBox) hasViews.findViewById(R.id.infoCheckbox));
        btnRegister = ((Button) hasViews.findViewById(R.id.btn_register));
        if (leftButton != null) {
            leftButton.setOnClickListener(new RegisterFor3qOrBindStartClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new RegisterFor3qOrBindSecondClickListener(this));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new RegisterFor3qOrBindThirdClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new RegisterFor3qOrBindNextClickListener(this));
        }
        if (forgetTV != null) {
            forgetTV.setOnClickListener(new RegisterFor3qOrBindPrimaryClickListener(this));
        }
        if (btnValidate!= null) {
            btnValidate.setOnClickListener(new RegisterFor3qOrBindSecondaryClickListener(this));
        }
        // infoTv and pwCheckbox have no fields. They are looked up only to attach the click and
        // checked-change listeners.
        View view_infoTv;
        view_infoTv = hasViews.findViewById(R.id.infoTv);
        if (view_infoTv!= null) {
            view_infoTv.setOnClickListener(new RegisterFor3qOrBindTertiaryClickListener(this));
        }
        if (btnRegister != null) {
            btnRegister.setOnClickListener(new RegisterFor3qOrBindQuaternaryClickListener(this));
        }
        if (pwDeleteBtn != null) {
            pwDeleteBtn.setOnClickListener(new RegisterFor3qOrBindQuinaryClickListener(this));
        }
        if (phoneDeleteBtn != null) {
            phoneDeleteBtn.setOnClickListener(new RegisterFor3qOrBindFirstClickListener(this));
        }
        CompoundButton compoundButton_pwCheckbox;
        compoundButton_pwCheckbox = ((CompoundButton) hasViews.findViewById(R.id.pwCheckbox));
        if (compoundButton_pwCheckbox != null) {
            compoundButton_pwCheckbox.setOnCheckedChangeListener(new RegisterFor3qOrBindCheckedChangeListener(this));
        }
        onViewsReady();
        this.initAgents();
        this.setupViews();
    }

    /**
     * A field is overwritten only when its key is present, so an intent without mType keeps the
     * default 0, register mode. With no extras bundle at all, onExtrasReady is skipped.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_OPEN_ID)) {
                openId = extras_.getString(EXTRA_OPEN_ID);
            }
            if (extras_.containsKey(EXTRA_M_TYPE)) {
                mType = extras_.getInt(EXTRA_M_TYPE);
            }
            onExtrasReady();
        }
    }

    /**
     * Reading extras again here lets onNewIntent update openId and mType; setupViews is not run
     * again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Keeps the fragment it was created from, if any, so a result can be routed back to that
     * fragment.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<RegisterFor3qOrBind_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment_;
        private android.app.Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, RegisterFor3qOrBind_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), RegisterFor3qOrBind_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegisterFor3qOrBind_.class);
            supportFragment_ = fragment;
        }

        /**
         * Starts for a result through the first caller available: support fragment, then framework
         * fragment, then an Activity context. Any other context falls back to plain startActivity,
         * which delivers no result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Puts the extra under "openId", the key readExtras reads.
         */
        public RegisterFor3qOrBind_.IntentBuilder openId(String openId) {
            return super.extra("openId", openId);
        }

        public RegisterFor3qOrBind_.IntentBuilder mType(int mType) {
            return super.extra("mType", mType);
        }

    }

    /**
     * Delegates straight to the superclass so views can be found through the HasViews interface.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
