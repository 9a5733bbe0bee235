/*
 * Routes clicks the same way as AboutFirstClickListener: each click and its view go to
 * onAgreementClicked on the stored AboutActivity_.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class AboutSecondClickListener2 implements View.OnClickListener {
        final AboutActivity_ activity;

        AboutSecondClickListener2(AboutActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onAgreementClicked(view);
        }
    }
