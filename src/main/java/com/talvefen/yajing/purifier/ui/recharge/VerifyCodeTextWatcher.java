/*
 * Holds exactly one of the two fragments, with the other left null, and on each change hands the
 * Editable to whichever fragment was given.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the typed SMS code to RechargeFragment (onVerifyCodeChanged) or
 * RechargeFragment3 (afterAmountChanged).
 */
class VerifyCodeTextWatcher implements TextWatcher {
    final RechargeFragment fragment;
    final RechargeFragment3 fragment3;

    VerifyCodeTextWatcher(RechargeFragment fragment) {
        this.fragment = fragment;
        this.fragment3 = null;
    }

    VerifyCodeTextWatcher(RechargeFragment3 fragment3) {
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
        // Routing relies on that constructor rule. The Editable handed on is the field's mutable
        // text, so reading it later can show newer edits.
        if (fragment != null) {
            fragment.onVerifyCodeChanged(s);
        } else {
            fragment3.afterAmountChanged(s);
        }
    }
}
