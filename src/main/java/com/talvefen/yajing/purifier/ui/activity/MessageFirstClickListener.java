/*
 * Calls onLeftButtonClicked on the stored MessageActivity_ for every click; the view is not passed
 * on, so the target receives no view.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MessageFirstClickListener implements View.OnClickListener {
        final MessageActivity_ activity;

        MessageFirstClickListener(MessageActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onLeftButtonClicked();
        }
    }
