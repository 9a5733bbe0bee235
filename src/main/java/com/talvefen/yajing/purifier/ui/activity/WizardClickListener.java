/*
 * Click handler that calls proceedAfterPluginCheck on its WizardActivity_, the same step that
 * AdvertisementTaskTwo triggers on AdvertisementActivity_.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class WizardClickListener implements View.OnClickListener {
    final WizardActivity_ activity;

    WizardClickListener(WizardActivity_ wizardactivity_) {
        activity = wizardactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.proceedAfterPluginCheck();
    }
}
