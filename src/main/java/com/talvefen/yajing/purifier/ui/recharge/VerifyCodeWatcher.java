package com.talvefen.yajing.purifier.ui.recharge;

import android.text.TextWatcher;
import android.text.Editable;

/**
 * Watches the SMS code typed on RechargeFragment2; nothing there reacts to it.
 */
class VerifyCodeWatcher implements TextWatcher {
    final RechargeFragment2 fragment;

    VerifyCodeWatcher(RechargeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
