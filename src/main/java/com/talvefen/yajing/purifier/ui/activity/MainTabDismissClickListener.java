/*
 * On click, this only dismisses the MainTabActivity's loginDialog, so the user stays on the
 * current tab; loginDialog must already exist.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MainTabDismissClickListener implements View.OnClickListener {
            final MainTabActivity activity;

            MainTabDismissClickListener(MainTabActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View view) {
                activity.loginDialog.dismiss();
            }
        }
