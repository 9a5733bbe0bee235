/*
 * Wires ForgetEmailFragment to its layout. It inflates fragment_forget_email when the superclass
 * returns no view, binds emailEdittext and hooks an EmailSubmitListener onto btn_submit. The
 * notifier swap in onCreate registers this fragment for view-changed events. onViewCreated then
 * fires them, so onViewChanged binds the views and runs init, onViewsInjected and initImageLoader
 * in that order.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvefen.yajing.purifier.R;

public final class ForgetEmailFragmentImpl extends ForgetEmailFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current during super.onCreate directs the registration
        // to it; the earlier notifier is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int resourceId) {
        // Returns null outside the window between onCreateView and onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(resourceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback inflation, not attached to the container, used only when the superclass
            // supplies no view.
            contentView_ = inflater.inflate(R.layout.fragment_forget_email, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void bindCallbacks(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // onInjected runs during onCreate, before any view exists.
        onInjected();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once onCreateView has stored the content view.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static ForgetEmailFragmentBuilder builder() {
        return new ForgetEmailFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        emailEdittext = (EditText) hasViews.findViewById(R.id.emailEdittext);
        {
            View view = hasViews.findViewById(R.id.btn_submit);
            // The submit click is wired only if the layout contains btn_submit; the listener
            // routes clicks to onSubmitClicked.
            if (view != null) {
                view.setOnClickListener(new EmailSubmitListener(this));
            }
        }
        init();
        onViewsInjected();
        // initImageLoader registers the API listener last, after the edit text and click handler
        // are bound.
        initImageLoader();
    }

    public static class ForgetEmailFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        @Override
        public ForgetEmailFragment build() {
            // Builds this subclass with the collected args bundle and hands it back as a
            // ForgetEmailFragment.
            ForgetEmailFragmentImpl forgetEmailFragmentImpl = new ForgetEmailFragmentImpl();
            forgetEmailFragmentImpl.setArguments(args);
            return forgetEmailFragmentImpl;
        }
    }
}
