/*
 * Handles the result of the app update check. A status of 0 with a non-empty download URL shows a
 * dialog whose title is the check_app_update string plus the show version, whose body is the
 * update content, and whose click starts the download. A non-zero status or an empty URL moves on
 * to the plugin update check instead, so on the dialog path this code never starts the plugin
 * check.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.text.TextUtils;

import com.talvefen.sdk.api.v2.base.ToolAPIHelper;
import com.talvefen.sdk.api.v2.bean.UpdateResponse;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.yajing.purifier.R;

class YaJingUpdateListener implements ToolAPIHelper.TalvefenUpdateListener {
    final YaJingBaseActivity activity;

    YaJingUpdateListener(YaJingBaseActivity yajingbaseactivity) {
        activity = yajingbaseactivity;
    }

    @Override
    public void onUpdateReturned(int i, UpdateResponse updateresponse) {
        if(i == 0)
            if(!TextUtils.isEmpty(updateresponse.getUrl())) {
                DialogUtils.getCustomDialog(activity, (new StringBuilder(String.valueOf(activity.getString(R.string.check_app_update)))).append(updateresponse.getShow_version()).toString(), updateresponse.getContent(), null, new YaJingUpdateDialogClickListener(this, updateresponse)).create().show();
            } else {
                YaJingBaseActivity.accessCheckPluginUpdate(activity);
            }
        else
            YaJingBaseActivity.accessCheckPluginUpdate(activity);
    }
}
