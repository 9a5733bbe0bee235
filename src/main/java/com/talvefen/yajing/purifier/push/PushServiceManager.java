/*
 * Process-wide singleton that owns the push-service binding and fans hardware commands out to
 * listeners. The service is started at construction, bound when the first listener is added and
 * unbound when the last is removed; PushServiceConnection registers pushCallback once bound.
 * PushCallbackImpl feeds parsed commands to dispatchCmd, which posts a CmdDispatchTask to a
 * main-looper handler, so listeners run on the main thread. Listeners live in a
 * CopyOnWriteArrayList, so removing one during dispatch does not disturb the loop in progress.
 */
package com.talvefen.yajing.purifier.push;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.service.IPushCallback;
import com.talvefen.sdk.service.IPushService;
import com.talvefen.sdk.service.PushService;
import com.talvefen.sdk.util.AndroidUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushServiceManager {

    private Context appContext;
    private Handler handler;
    private static PushServiceManager instance;
    List<HardwareCmdListener> listeners;

    IPushService pushService;
    ServiceConnection serviceConnection = new PushServiceConnection(this);

    IPushCallback pushCallback = new PushCallbackImpl(this);


    private PushServiceManager(Context context) {
        appContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        listeners = new CopyOnWriteArrayList<HardwareCmdListener>();

        AndroidUtil.startPushService(context);  // 开启推送服务

    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public synchronized static PushServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushServiceManager(context);
        }

        return instance;
    }

    protected void dispatchCmd(HardwareCmd cmd) {
        handler.post(new CmdDispatchTask(this, cmd));
    }

    /**
     * Binding happens only while the list is empty, that is, for the first listener after creation
     * or after all were removed. A listener already present is not added twice.
     */
    public void addListener(HardwareCmdListener listener) {
        if (listeners.size() == 0) {
            Intent i = new Intent(appContext, PushService.class);
            i.setAction("com.talvefen.sdk.push.listen");
            appContext.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * An unknown listener returns at once, so unbindService is reached only when a registered last
     * listener is removed.
     */
    public void removeListener(HardwareCmdListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        } else {
            return;
        }

        if (listeners.size() == 0) {

            if (pushService != null) {

                try {
                    pushService.removeCallback(getClass().getName());

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            appContext.unbindService(serviceConnection);
            pushService = null;

            // Drops CmdDispatchTask posts still queued, so no pending command reaches listeners
            // after the last one is removed.
            handler.removeCallbacksAndMessages(null);

        }
    }

    public static interface HardwareCmdListener {
        public void onCommand(HardwareCmd cmd);
    }
}
