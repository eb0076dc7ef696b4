/*
 * Defines a one-method Binder interface that delivers a BundleClone to a caller, together with the
 * Stub that receives it and the Proxy that sends it. A holder of an IBinder calls Stub.asInterface
 * to get an ICallBackService. In the same process that is the Stub object itself; otherwise it is
 * a Proxy. The Proxy writes the interface token, a presence marker and the bundle into a Parcel
 * and transacts. The receiving Stub's onTransact checks the token, rebuilds the bundle and calls
 * onResp.
 */
package com.evvonex.im.sdk.openapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * How the app answers an app using its SDK, in the form the AIDL compiler gives an interface.
 */
public interface ICallBackService extends IInterface {

    void onResp(BundleClone resp) throws RemoteException;

    abstract class Stub extends Binder implements ICallBackService {
        /**
         * Interface token the Proxy writes first and onTransact checks with enforceInterface, so
         * both sides must hold the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.evvonex.im.sdk.openapi.ICallBackService";
        static final int TRANSACTION_onResp = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // hand back the Stub itself, so same-process calls skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICallBackService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICallBackService) {
                return (ICallBackService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onResp) {
                data.enforceInterface(DESCRIPTOR);
                // Mirrors the Proxy's marker: 0 means the caller passed null, any other int means
                // a BundleClone follows in the parcel.
                onResp(data.readInt() != 0 ? BundleClone.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            } else if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICallBackService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResp(BundleClone resp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (resp == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        resp.writeToParcel(data, 0);
                    }
                    // Flags 0 makes this a two-way call that waits for the reply, which is what
                    // lets readException rethrow an exception raised by the remote onResp.
                    remote.transact(TRANSACTION_onResp, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
