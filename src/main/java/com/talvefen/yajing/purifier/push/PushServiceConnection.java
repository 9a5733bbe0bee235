/*
 * Tracks the bound push service for PushServiceManager. On connect it stores the service proxy in
 * the manager and registers the manager's callback under the manager's class name; removeListener
 * uses that same key to unregister. On disconnect it clears the reference.
 */
package com.talvefen.yajing.purifier.push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.talvefen.sdk.service.IPushService;

class PushServiceConnection implements ServiceConnection {

    final PushServiceManager manager;

    PushServiceConnection(PushServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        manager.pushService = IPushService.Stub.asInterface(service);

        try {
            manager.pushService.addCallback(manager.getClass().getName(), manager.pushCallback);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // With pushService null, removeListener skips the remote removeCallback.
        manager.pushService = null;
    }
}
