/*
 * Dialog click handler created by YaJingUpdateListener: any click it receives starts an UpdateTask
 * on the listener's activity to download the update URL, without checking which button index was
 * pressed.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.DialogInterface;

import com.talvefen.sdk.api.v2.bean.UpdateResponse;
import com.talvefen.sdk.update.UpdateTask;

class YaJingUpdateDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final UpdateResponse response;
    /**
     * Used only for its activity, which serves as the UpdateTask context.
     */
    final YaJingUpdateListener listener;

    YaJingUpdateDialogClickListener(YaJingUpdateListener yajingupdatelistener, UpdateResponse updateresponse) {
        listener = yajingupdatelistener;
        response = updateresponse;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        (new UpdateTask(listener.activity, 1)).execute(new String[]{
            response.getUrl()
        });
    }
}
