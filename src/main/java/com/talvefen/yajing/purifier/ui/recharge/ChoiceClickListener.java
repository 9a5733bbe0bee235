/*
 * Click handler for a preset amount in RechargeFragment. It clears every preset and the custom
 * amount field, hides the keyboard and selects the clicked view. It then takes the view's tag,
 * which must be a String holding an int (e.g. "30" gives volume 30), as the new volume and
 * recomputes the totals.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Iterator;

class ChoiceClickListener implements View.OnClickListener {
    final RechargeFragment panel;

    ChoiceClickListener(RechargeFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        Iterator iterator = this.panel.choiceViews.iterator();
        while (true) {
            if (iterator.hasNext()) {
                TextView choice = (TextView) iterator.next();
                choice.setSelected(false);
            } else {
                this.panel.customAmountInput.setSelected(false);
                this.panel.customAmountInput.clearFocus();
                this.panel.customAmountInput.setCursorVisible(false);
                this.panel.inputMethodManager.hideSoftInputFromWindow(this.panel.customAmountInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                view.setSelected(true);
                this.panel.selectedVolume = Integer.parseInt((String) view.getTag());
                this.panel.updateTotals();
                return;
            }
        }
    }
}
