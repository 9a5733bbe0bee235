/*
 * Runnable that passes its WizardActivity_ to the static callSuperOnViewsReady, so that call can
 * run later.
 */
package com.talvefen.yajing.purifier.ui.activity;

class WizardTaskTwo implements Runnable {
    final WizardActivity_ activity;

    WizardTaskTwo(WizardActivity_ wizardactivity_) {
        activity = wizardactivity_;
    }

    @Override
    public void run() {
        WizardActivity_.callSuperOnViewsReady(activity);
    }
}
