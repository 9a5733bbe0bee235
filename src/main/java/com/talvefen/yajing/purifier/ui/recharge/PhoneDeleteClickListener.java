/*
 * Click handler attached to phoneDeleteBtn; onViewClicked matches its id and empties the mobile
 * number field.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class PhoneDeleteClickListener implements View.OnClickListener {
    final RegisterMobileFragmentInjected fragment;

    PhoneDeleteClickListener(RegisterMobileFragmentInjected fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClicked(view);
    }
}
