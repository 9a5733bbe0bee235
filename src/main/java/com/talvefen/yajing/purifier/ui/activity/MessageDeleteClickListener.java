/*
 * Makes the same call as MessageClearClickListener: each click goes, with its view, to
 * onRightButtonClicked on the stored MessageActivity_; nothing is deleted here.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MessageDeleteClickListener implements View.OnClickListener {
        final MessageActivity_ activity;

        MessageDeleteClickListener(MessageActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onRightButtonClicked(view);
        }
    }
