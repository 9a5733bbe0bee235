/*
 * Turns a broadcast that carries an ADPushData object under the "msg" extra into a system
 * notification. onReceive first passes the data to an optional OnPushListener. It then either
 * posts the notification at once or, for image pushes, starts an image load and lets
 * PushImageListener post the notification once a bitmap for the matching URL arrives.
 * showNotification picks what a tap opens from the push type: a link push opens its URL with
 * ACTION_VIEW, and any other type opens MessageActivity_ with the data.
 */
package com.talvefen.yajing.purifier.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.plugin.core.PluginLoader;
import com.talvefen.sdk.bean.ADPushData;
import com.talvefen.sdk.cache.image.ImageLoaderHelper;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.ui.activity.MessageActivity_;

public class NotifyReceiver extends BroadcastReceiver {

    /**
     * Compared for equality against getPush_type(). Only TYPE_IMAGE and TYPE_LINK change behaviour
     * here; TYPE_TEXT and any other value take the default path.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_LINK = 4;

    /**
     * Optional; when set, it is told about every non-null push before any notification is built.
     */
    OnPushListener listener;

    public void setListener(OnPushListener l) {
        listener = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("receive the push message " + intent.toString());
        // A missing extra gives null, and the method then does nothing but log.
        ADPushData data = (ADPushData) intent.getSerializableExtra("msg");
        LogUtil.d("receive the push msg " + (data != null ? data.getTitle() : null));
        if (data != null) {
            LogUtil.d("receive the push message ID " + ((ADPushData) intent.getSerializableExtra("msg")).getMsg_id());

            if (listener != null) {
                listener.onPush(data);
            }
            // Image pushes post nothing here. The notification comes from PushImageListener once
            // the loader delivers a bitmap, and never comes if the load fails.
            if (data.getPush_type() == TYPE_IMAGE) {
                ImageLoaderHelper.getInstance(context).getImageLoader().get(data.getImage_url(), new PushImageListener(this, data, context));
            } else {

                showNotification(context, data);
            }
        }

    }

    /**
     * Package-private so PushImageListener can call it. Any exception while building or posting is
     * printed and swallowed, so a bad link or a failing service loses this one notification
     * without breaking the receiver.
     */
    final void showNotification(Context context, ADPushData data) {
        try {
            String title = data.getTitle();
            Intent messageActivity;
            if (data.getPush_type() == TYPE_LINK) {
                Uri uri = Uri.parse(data.getLink_url());
                messageActivity = new Intent(Intent.ACTION_VIEW, uri);
                messageActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                messageActivity.putExtra("create_new_tab", true);
            } else {
                messageActivity = MessageActivity_.intentBuilder(context).withPushData(data).get();
            }

            // The current time cast to int is the request code, so each push gets its own
            // PendingIntent and FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
            // one.
            PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), messageActivity, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(context);
            // The vibrate pattern alternates off and on durations in milliseconds, starting with a
            // 0 ms delay.
            builder.setTicker(title).setContentTitle(title).setContentText(data.getPush_describe())
                    .setAutoCancel(true).setContentIntent(contentIntent).setVibrate(new long[]{0, 10, 20, 30})
                    .setSmallIcon(PluginLoader.getApplication().getApplicationInfo().icon)
                    .setContentIntent(contentIntent);
            Notification notify = builder.getNotification();
            notify.defaults |= Notification.DEFAULT_SOUND;
            notify.flags |= Notification.FLAG_AUTO_CANCEL;
            notify.flags |= Notification.FLAG_SHOW_LIGHTS;
            notify.audioStreamType = -1;

            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The same time-based value is the notification id, so each push adds a new
            // notification instead of replacing the last one; two pushes in the same millisecond
            // would share an id.
            nm.notify((int) System.currentTimeMillis(), notify);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnPushListener {
        void onPush(ADPushData data);
    }


}
