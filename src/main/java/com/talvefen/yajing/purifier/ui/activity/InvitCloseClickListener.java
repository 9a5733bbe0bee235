package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to showInviteDialog. The clicked view is not passed on.
 */
class InvitCloseClickListener implements View.OnClickListener {
        final InvitActivity_ activity;

        InvitCloseClickListener(InvitActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.showInviteDialog();
        }
    }
