package com.talvefen.yajing.purifier.ui.recharge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After each change of the typed number of days, lets RechargeFragment2 take it.
 */
class CustomAmountWatcher implements TextWatcher {
    final RechargeFragment2 fragment;

    CustomAmountWatcher(RechargeFragment2 fragment) {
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
        fragment.applyCustomAmount();
    }
}
