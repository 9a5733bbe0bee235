/*
 * Wraps exactly one of the two fragments: each constructor sets one field and leaves the other
 * null, and afterTextChanged routes each change by which one is non-null.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After each change of the typed volume, lets RechargeFragment (applyAmountInput) or
 * RechargeFragment3 (applyTypedAmount) take it.
 */
class AmountTextWatcher implements TextWatcher {
    final RechargeFragment fragment;
    final RechargeFragment3 fragment3;

    AmountTextWatcher(RechargeFragment fragment) {
        this.fragment = fragment;
        this.fragment3 = null;
    }

    AmountTextWatcher(RechargeFragment3 fragment3) {
        this.fragment = null;
        this.fragment3 = fragment3;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The fragment3 branch relies on that constructor rule. The Editable is not passed on, so
        // the fragment methods get no text from the watcher.
        if (fragment != null) {
            fragment.applyAmountInput();
        } else {
            fragment3.applyTypedAmount();
        }
    }
}
