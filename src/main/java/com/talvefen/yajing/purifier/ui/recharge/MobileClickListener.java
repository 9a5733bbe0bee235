package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

/**
 * Sends taps on the mobile reset fragment's submit, validate, next and phone-delete views to its
 * onClick.
 */
class MobileClickListener implements View.OnClickListener {
    final ForgetMobileFragmentImpl fragment;

    MobileClickListener(ForgetMobileFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClick(v);
    }
}
