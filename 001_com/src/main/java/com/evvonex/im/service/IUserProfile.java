/*
 * Proxy.getValue and setValue write the interface token and then the key, plus the value for
 * setValue, and transact to the process that holds the profile. There Stub.onTransact reads the
 * strings back in that order and calls the implementation. For getValue it writes the result after
 * the no-exception marker, and Proxy reads the two back in the same order. asInterface returns the
 * local object when the binder belongs to this process, so those calls skip parceling.
 */
package com.evvonex.im.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Reads and writes the user profile's values in the process that holds it, in the form the AIDL
 * compiler gives an interface.
 */
public interface IUserProfile extends IInterface {

    String getValue(String key) throws RemoteException;

    void setValue(String key, String value) throws RemoteException;

    abstract class Stub extends Binder implements IUserProfile {
        private static final String DESCRIPTOR = "com.evvonex.im.service.IUserProfile";
        /**
         * Consecutive codes starting at FIRST_CALL_TRANSACTION; Proxy and onTransact must agree on
         * them.
         */
        static final int TRANSACTION_getValue = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setValue = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, otherwise the local Stub or a new Proxy around the
         * remote binder.
         */
        public static IUserProfile asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IUserProfile) {
                return (IUserProfile) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each branch checks the interface token before reading arguments, so a parcel sent
            // for another interface is rejected.
            if (code == TRANSACTION_getValue) {
                data.enforceInterface(DESCRIPTOR);
                String value = getValue(data.readString());
                // The no-exception marker must precede the value, since Proxy calls readException
                // before readString; a null result travels as a null string.
                reply.writeNoException();
                reply.writeString(value);
                return true;
            } else if (code == TRANSACTION_setValue) {
                data.enforceInterface(DESCRIPTOR);
                setValue(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            } else if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Unknown codes go to Binder's default handling, which reports them as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IUserProfile {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getValue(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    // Flags 0 makes this wait for the reply, so getValue blocks until the holding
                    // process answers.
                    remote.transact(TRANSACTION_getValue, data, reply, 0);
                    // Rethrows any exception the holding process reported before the value is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled in finally, so they are released even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setValue(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(value);
                    remote.transact(TRANSACTION_setValue, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
