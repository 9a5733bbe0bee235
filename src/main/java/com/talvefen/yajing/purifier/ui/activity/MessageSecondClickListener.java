package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MessageSecondClickListener implements View.OnClickListener {
        final MessageActivity_ activity;

        MessageSecondClickListener(MessageActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onVersionClicked();
        }
    }
