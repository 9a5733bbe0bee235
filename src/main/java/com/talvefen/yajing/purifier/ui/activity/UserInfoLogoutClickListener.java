/*
 * Logs the user out by clearing the stored token and removing the cached account, then opens the
 * login screen and closes the user info screen.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

import com.talvefen.sdk.cache.data.v2.UserInfoCache;
import com.talvefen.sdk.config.Configuration;

class UserInfoLogoutClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoLogoutClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both clear steps run before the login screen is started.
        Configuration.setToken(null);
        UserInfoCache.getCache(Configuration.getContext()).removeAccount();
        LoginActivity_.intent(activity).start();
        activity.finish();
        activity.logoutDialog.dismiss();
    }
}
