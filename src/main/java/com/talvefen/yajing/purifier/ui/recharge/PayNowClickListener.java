/*
 * Forwards every click on AnnotatedRechargeFragment's pay-now view to the fragment's openRecharge.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class PayNowClickListener implements View.OnClickListener {
    final AnnotatedRechargeFragment fragment;

    PayNowClickListener(AnnotatedRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openRecharge();
    }
}
