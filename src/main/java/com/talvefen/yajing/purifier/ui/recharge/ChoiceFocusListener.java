/*
 * Click handler that moves the RechargeFragment selection to the custom amount field. It logs the
 * click, clears every preset, shows the keyboard, then selects and focuses the field with the
 * cursor after its text. A non-blank field is applied through applyAmountInput, while a blank one
 * sets the volume to zero and recomputes the totals.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvefen.sdk.util.LogUtil;

import java.util.Iterator;

class ChoiceFocusListener implements View.OnClickListener {
    final RechargeFragment panel;

    ChoiceFocusListener(RechargeFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        LogUtil.d("YW Click");
        Iterator iterator = this.panel.choiceViews.iterator();
        while (true) {
            if (iterator.hasNext()) {
                TextView choice = (TextView) iterator.next();
                choice.setSelected(false);
            } else {
                this.panel.inputMethodManager.showSoftInput(this.panel.customAmountInput, 0);
                this.panel.customAmountInput.setSelected(true);
                this.panel.customAmountInput.requestFocus();
                this.panel.customAmountInput.requestFocusFromTouch();
                this.panel.customAmountInput.setCursorVisible(true);
                this.panel.customAmountInput.setSelection(this.panel.customAmountInput.getText().toString().length());
                // The text is trimmed first, so a field holding only spaces counts as blank and
                // yields volume 0.
                if (!TextUtils.isEmpty(this.panel.customAmountInput.getText().toString().trim())) {
                    this.panel.applyAmountInput();
                } else {
                    this.panel.selectedVolume = 0;
                    this.panel.updateTotals();
                }
                return;
            }
        }

    }
}
