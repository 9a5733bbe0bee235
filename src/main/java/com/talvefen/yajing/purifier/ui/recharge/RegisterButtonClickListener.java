/*
 * Click handler attached to btn_register; it forwards to onViewClicked, where the id routes to
 * submitRegistration and its input checks.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class RegisterButtonClickListener implements View.OnClickListener {
    final RegisterMobileFragmentInjected fragment;

    RegisterButtonClickListener(RegisterMobileFragmentInjected fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClicked(view);
    }
}
