/*
 * Holds the InvitActivity_ set at construction and makes the same call as
 * InvitViewAltClickListener, so only the view it receives distinguishes clicks routed through
 * either one.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onRightButtonClicked, passing the clicked view.
 */
class InvitViewClickListener implements View.OnClickListener {
        final InvitActivity_ activity;

        InvitViewClickListener(InvitActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onRightButtonClicked(view);
        }
    }
