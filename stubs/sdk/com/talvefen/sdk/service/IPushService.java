// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the push service binder interface.
package com.talvefen.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What a client bound to PushService may call. PushService runs in the app's own process, so Stub
 * is a local Binder and asInterface hands back the service's own object.
 */
public interface IPushService extends IInterface {

    void regCallback(IPushCallback callback) throws RemoteException;

    void addCallback(String key, IPushCallback callback) throws RemoteException;

    void removeCallback(String key) throws RemoteException;

    abstract class Stub extends Binder implements IPushService {
        private static final String DESCRIPTOR = "com.talvefen.sdk.service.IPushService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object behind the binder, or null for a null binder or a foreign one. */
        public static IPushService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPushService ? (IPushService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
