package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Also forwards to onRightButtonClicked with the view, so both listeners share one handler.
 */
class InvitViewAltClickListener implements View.OnClickListener {
        final InvitActivity_ activity;

        InvitViewAltClickListener(InvitActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onRightButtonClicked(view);
        }
    }
