/*
 * Closes the activity's loginDialog and then opens LoginActivity_ with the activity as context;
 * despite the name, it starts the login screen rather than logging out.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MainTabLogoutClickListener implements View.OnClickListener {
            final MainTabActivity activity;

            MainTabLogoutClickListener(MainTabActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View view) {
                activity.loginDialog.dismiss();
                LoginActivity_.intent(activity).start();
            }
        }
