/*
 * Binds ForgetMobileFragment to its fragment_forget_mobile layout, inflating it only when the
 * superclass gives no view. In onViewChanged it looks up the twelve layout, edit and button fields
 * and attaches a separate MobileClickListener to each of the five clickable views it finds. It
 * then runs onViewsInjected, init and initImageLoader. The notifier swap in onCreate registers
 * this fragment, so onViewCreated can trigger that binding.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvefen.yajing.purifier.R;

public final class ForgetMobileFragmentImpl extends ForgetMobileFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previously current notifier is kept and restored once super.onCreate returns, which
        // confines the registration to this instance's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int resourceId) {
        // With no content view, before onCreateView or after onDestroyView, no lookup is done.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(resourceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching, since the framework adds the returned view to the
            // container.
            contentView_ = inflater.inflate(R.layout.fragment_forget_mobile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Reset first, so findViewById does not reach into a view being destroyed.
        contentView_ = null;
        super.onDestroyView();
    }

    private void bindCallbacks(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // onInjected runs inside onCreate, before any view is bound.
        onInjected();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so the lookups in onViewChanged search the stored
        // content view.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static ForgetMobileFragmentBuilder builder() {
        return new ForgetMobileFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        pwDeleteBtn = (Button) hasViews.findViewById(R.id.pwDeleteBtn);
        phoneLayout = (RelativeLayout) hasViews.findViewById(R.id.phoneLayout);
        confirmLayout = (RelativeLayout) hasViews.findViewById(R.id.confirmLayout);
        btn_next = (Button) hasViews.findViewById(R.id.btn_next);
        registerConfirmPW = (EditText) hasViews.findViewById(R.id.registerConfirmPW);
        registerPWEdit = (EditText) hasViews.findViewById(R.id.registerPWEdit);
        validateMessageEdit = (EditText) hasViews.findViewById(R.id.validateMessageEdit);
        btn_submit = (Button) hasViews.findViewById(R.id.btn_submit);
        btn_validate = (Button) hasViews.findViewById(R.id.btn_validate);
        smsLayout = (LinearLayout) hasViews.findViewById(R.id.smsLayout);
        pwLayout = (RelativeLayout) hasViews.findViewById(R.id.pwLayout);
        mobileNumberEdit = (EditText) hasViews.findViewById(R.id.mobileNumberEdit);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids skips that wiring.
        if (btn_submit != null) {
            btn_submit.setOnClickListener(new MobileClickListener(this));
        }
        if (btn_validate != null) {
            btn_validate.setOnClickListener(new MobileClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.phoneDel);
            if (view != null) {
                view.setOnClickListener(new MobileClickListener(this));
            }
        }
        if (btn_next != null) {
            btn_next.setOnClickListener(new MobileClickListener(this));
        }
        if (pwDeleteBtn != null) {
            pwDeleteBtn.setOnClickListener(new MobileClickListener(this));
        }
        // The order differs from the email variant: here onViewsInjected runs before init.
        onViewsInjected();
        init();
        // initImageLoader comes last because it dereferences mobileNumberEdit, btn_submit,
        // registerPWEdit and validateMessageEdit, which must be bound first.
        initImageLoader();
    }

    public static class ForgetMobileFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        @Override
        public ForgetMobileFragment build() {
            // The returned fragment is this subclass, carrying the args bundle collected by the
            // builder.
            ForgetMobileFragmentImpl forgetMobileFragmentImpl = new ForgetMobileFragmentImpl();
            forgetMobileFragmentImpl.setArguments(args);
            return forgetMobileFragmentImpl;
        }
    }
}
