/*
 * Click handler attached to pwDeleteBtn; it passes the view to the fragment's onViewClicked, which
 * matches the id and clears the password field.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class PasswordDeleteClickListener implements View.OnClickListener {
    final RegisterMobileFragmentInjected fragment;

    PasswordDeleteClickListener(RegisterMobileFragmentInjected fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClicked(view);
    }
}
