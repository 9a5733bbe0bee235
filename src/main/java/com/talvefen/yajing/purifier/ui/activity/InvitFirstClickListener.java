package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClicked. The clicked view is not passed on.
 */
class InvitFirstClickListener implements View.OnClickListener {
        final InvitActivity_ activity;

        InvitFirstClickListener(InvitActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onLeftButtonClicked();
        }
    }
