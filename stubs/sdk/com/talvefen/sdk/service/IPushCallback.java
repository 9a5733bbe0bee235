// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the push callback binder interface.
package com.talvefen.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.talvefen.sdk.bean.ADPushData;

/**
 * What PushService tells its clients. Stub is a local Binder whose callbacks all do nothing until a
 * subclass overrides them.
 */
public interface IPushCallback extends IInterface {

    void onConnected() throws RemoteException;

    void onError() throws RemoteException;

    void onClose() throws RemoteException;

    void onPush(String data) throws RemoteException;

    void onMessage(String message) throws RemoteException;

    void onAdPush(ADPushData data) throws RemoteException;

    abstract class Stub extends Binder implements IPushCallback {
        private static final String DESCRIPTOR = "com.talvefen.sdk.service.IPushCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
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
        }

        @Override
        public void onMessage(String message) throws RemoteException {
        }

        @Override
        public void onAdPush(ADPushData data) throws RemoteException {
        }
    }
}
