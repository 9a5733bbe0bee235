package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onVersionClicked. The clicked view is not passed on.
 */
class InvitSecondClickListener implements View.OnClickListener {
        final InvitActivity_ activity;

        InvitSecondClickListener(InvitActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onVersionClicked();
        }
    }
