/*
 * Click handler attached to btn_validate; onViewClicked routes its id to requestValidateCode,
 * which checks the number and starts the countdown.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class ValidateButtonClickListener implements View.OnClickListener {
    final RegisterMobileFragmentInjected fragment;

    ValidateButtonClickListener(RegisterMobileFragmentInjected fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClicked(view);
    }
}
