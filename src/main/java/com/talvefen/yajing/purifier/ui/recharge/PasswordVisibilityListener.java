/*
 * Checked-state handler attached to pwCheckbox; it hands the button and its new state to
 * togglePasswordVisibility, which switches the password field between masked and plain text.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterMobileFragmentInjected fragment;

    PasswordVisibilityListener(RegisterMobileFragmentInjected fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.togglePasswordVisibility(compoundButton, isChecked);
    }
}
