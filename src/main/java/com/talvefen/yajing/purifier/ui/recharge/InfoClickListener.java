/*
 * Click handler attached to the infoTv view; it forwards the click to the fragment's
 * onViewClicked, whose id switch opens the agreement page.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
    final RegisterMobileFragmentInjected fragment;

    InfoClickListener(RegisterMobileFragmentInjected fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClicked(view);
    }
}
