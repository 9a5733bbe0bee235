/*
 * Routes each click, with the clicked view, to onAgreementClicked on the AboutActivity_ given at
 * construction; it keeps no other state.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class AboutFirstClickListener implements View.OnClickListener {
        final AboutActivity_ activity;

        AboutFirstClickListener(AboutActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onAgreementClicked(view);
        }
    }
