/*
 * Subclass that performs the view binding and listener wiring the base fragment declares through
 * annotations. onCreate briefly installs this fragment's own notifier so that init can register
 * the fragment on it; onViewCreated then fires that notifier, which calls onViewChanged to look up
 * the views by id, attach the forwarding listener classes and run the base setup, ending with
 * initImageLoader. findViewById reads from the root view kept between onCreateView and
 * onDestroyView. Instances come from FragmentBuilder.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterMobileFragmentInjected extends RegisterMobileFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Per-fragment notifier; the listener registered in init lives here, not in whatever notifier
     * was current before onCreate.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewNotifier current so that registerOnViewChangedListener inside
        // init targets it; the previous notifier is restored afterward so other components are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups outside the view
        // lifecycle yield null rather than throwing.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the annotated layout when the base class supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_register_mobile, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so findViewById already returns null while the base
        // onDestroyView unregisters the API listener.
        rootView = null;
        super.onDestroyView();
    }

    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        onInjected();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the view source; this must follow
        // onCreateView, because findViewById depends on rootView.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    /**
     * Each field is looked up from the views just created; if an id is absent from the layout,
     * that field becomes null and its listener is skipped by the null checks below.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        smsLayout = ((LinearLayout) hasViews.findViewById(R.id.smsLayout));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.registerPWEdit));
        pwDeleteButton = ((Button) hasViews.findViewById(R.id.pwDeleteBtn));
        phoneLayout = ((RelativeLayout) hasViews.findViewById(R.id.phoneLayout));
        mobileNumberEdit = ((EditText) hasViews.findViewById(R.id.mobileNumberEdit));
        validateButton = ((Button) hasViews.findViewById(R.id.btn_validate));
        phoneDeleteButton = ((Button) hasViews.findViewById(R.id.phoneDeleteBtn));
        registerButton = ((Button) hasViews.findViewById(R.id.btn_register));
        // The agreement checkbox and the password fields use layout ids that differ from their
        // field names (infoCheckbox, registerPWEdit, registerConfirmPW, pwLayout,
        // validateMessageEdit).
        agreementCheckBox = ((CheckBox) hasViews.findViewById(R.id.infoCheckbox));
        confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.registerConfirmPW));
        passwordLayout = ((RelativeLayout) hasViews.findViewById(R.id.pwLayout));
        validateCodeEdit = ((EditText) hasViews.findViewById(R.id.validateMessageEdit));
        {
            if (validateButton != null) {
                validateButton.setOnClickListener(new ValidateButtonClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.infoTv);
            if (view != null) {
                view.setOnClickListener(new InfoClickListener(this));
            }
        }
        {
            if (registerButton != null) {
                registerButton.setOnClickListener(new RegisterButtonClickListener(this));
            }
        }
        {
            if (pwDeleteButton != null) {
                pwDeleteButton.setOnClickListener(new PasswordDeleteClickListener(this));
            }
        }
        {
            if (phoneDeleteButton != null) {
                phoneDeleteButton.setOnClickListener(new PhoneDeleteClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pwCheckbox);
            if (view != null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new PasswordVisibilityListener(this));
            }
        }
        // Base-class hooks run after every view and listener is in place, and initImageLoader runs
        // last because it uses the bound EditTexts.
        onViewsInjected();
        init();
        initImageLoader();
    }

    /**
     * build returns the injecting subclass with the builder's arguments, so the binding above
     * takes place for fragments created this way.
     */
    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        @Override
        public RegisterMobileFragment build() {
            RegisterMobileFragmentInjected fragment_ = new RegisterMobileFragmentInjected();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
