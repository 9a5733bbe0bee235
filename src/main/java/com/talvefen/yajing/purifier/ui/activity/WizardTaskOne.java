/*
 * Runnable that passes its WizardActivity_ to the static callSuperInitTag, so that call can run
 * later.
 */
package com.talvefen.yajing.purifier.ui.activity;

class WizardTaskOne
    implements Runnable {

    final WizardActivity_ activity;

    WizardTaskOne(WizardActivity_ wizardactivity_) {
        activity = wizardactivity_;
    }

    @Override
    public void run() {
        WizardActivity_.callSuperInitTag(activity);
    }
}
