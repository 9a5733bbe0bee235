/*
 * Binder callback registered with the push service. Connect, error and close events are ignored.
 * Each pushed string is logged, parsed into a HardwareCmd and, when non-null, handed to the
 * manager for main-thread dispatch.
 */
package com.talvefen.yajing.purifier.push;

import android.os.RemoteException;

import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.service.IPushCallback;
import com.talvefen.sdk.util.LogUtil;

class PushCallbackImpl extends IPushCallback.Stub {

    final PushServiceManager manager;

    PushCallbackImpl(PushServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected() throws RemoteException {

    }

    @Override
    public void onError() throws RemoteException {

    }

    @Override
    public void onClose() throws RemoteException {

    }

    @Override
    public void onPush(String data) throws RemoteException {
        LogUtil.d("======h get push data:" + data + ",:" + this);

        HardwareCmd cmd = HardwareCmd.parse(data);
        // Data that HardwareCmd.parse cannot turn into a command gives null and is dropped
        // silently.
        if (cmd != null) {
            manager.dispatchCmd(cmd);
        }
    }

}
