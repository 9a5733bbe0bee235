package com.talvefen.yajing.purifier.ui.recharge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After each change of the volume typed in the custom row, lets RechargeFragment take it.
 */
class EditTextWatcher implements TextWatcher {
    final RechargeFragment fragment;

    EditTextWatcher(RechargeFragment fragment) {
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
        fragment.applyAmountInput();
    }
}
