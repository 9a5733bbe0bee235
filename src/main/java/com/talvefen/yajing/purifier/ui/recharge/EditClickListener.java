/*
 * Click handler on the custom amount field of RechargeFragment. It clears the presets, shows the
 * cursor at the end of the text and marks the field selected, without changing the keyboard or
 * focus. A non-blank value goes through applyAmountInput, while blank or whitespace-only text sets
 * the volume to zero and recomputes the totals.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Iterator;

class EditClickListener implements View.OnClickListener {
    final RechargeFragment panel;

    EditClickListener(RechargeFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View _view) {
        Iterator iterator = this.panel.choiceViews.iterator();
        while (true) {
            if (iterator.hasNext()) {
                TextView choice = (TextView) iterator.next();
                choice.setSelected(false);
            } else {
                this.panel.customAmountInput.setCursorVisible(true);
                this.panel.customAmountInput.setSelection(this.panel.customAmountInput.getText().toString().length());
                this.panel.customAmountInput.setSelected(true);
                if (TextUtils.isEmpty(this.panel.customAmountInput.getText().toString().trim())) {
                    this.panel.selectedVolume = 0;
                    this.panel.updateTotals();
                } else {
                    this.panel.applyAmountInput();
                }
                return;
            }
        }
    }
}
