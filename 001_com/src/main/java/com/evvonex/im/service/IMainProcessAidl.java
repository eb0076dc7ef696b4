/*
 * Carries three void calls across Binder between processes. On the caller's side Proxy writes the
 * interface token, then the arguments in a fixed order, and sends them under a transaction code.
 * In the serving process Stub.onTransact checks the token, reads the arguments back in that same
 * order, runs the implementation and writes an empty success reply. asInterface decides which side
 * a caller gets, so a caller inside the serving process talks to the object directly, without
 * parcels.
 */
package com.evvonex.im.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Lets other processes write the session state through the main process (CoreService), in the
 * form the AIDL compiler gives an interface.
 */
public interface IMainProcessAidl extends IInterface {

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString)
            throws RemoteException;

    void setSessionLastRequestTime(int db_id, long time, String desc) throws RemoteException;

    void setSessionInvalid(int db_id, String desc) throws RemoteException;

    abstract class Stub extends Binder implements IMainProcessAidl {
        private static final String DESCRIPTOR = "com.evvonex.im.service.IMainProcessAidl";
        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION, and onTransact's range check depends
         * on that, with setSessionInvalid kept last.
         */
        static final int TRANSACTION_basicTypes = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setSessionLastRequestTime = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setSessionInvalid = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub itself when the binder lives in this
         * process, and otherwise a Proxy that parcels each call.
         */
        public static IMainProcessAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMainProcessAidl) {
                return (IMainProcessAidl) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface query is answered before the range check, because
            // INTERFACE_TRANSACTION lies outside the call codes.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the three calls go to Binder's default handling.
            if (code < TRANSACTION_basicTypes || code > TRANSACTION_setSessionInvalid) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects a parcel whose interface token does not match before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            if (code == TRANSACTION_basicTypes) {
                // Arguments must be read in exactly the order Proxy wrote them; the boolean
                // travels as an int, so any non-zero value reads as true.
                basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(),
                        data.readString());
            } else if (code == TRANSACTION_setSessionLastRequestTime) {
                setSessionLastRequestTime(data.readInt(), data.readLong(), data.readString());
            } else {
                setSessionInvalid(data.readInt(), data.readString());
            }
            // The void calls return nothing, so the reply holds only the no-exception marker that
            // Proxy's readException consumes.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IMainProcessAidl {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble,
                                   String aString) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(anInt);
                data.writeLong(aLong);
                data.writeInt(aBoolean ? 1 : 0);
                data.writeFloat(aFloat);
                data.writeDouble(aDouble);
                data.writeString(aString);
                call(TRANSACTION_basicTypes, data);
            }

            @Override
            public void setSessionLastRequestTime(int db_id, long time, String desc) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(db_id);
                data.writeLong(time);
                data.writeString(desc);
                call(TRANSACTION_setSessionLastRequestTime, data);
            }

            @Override
            public void setSessionInvalid(int db_id, String desc) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(db_id);
                data.writeString(desc);
                call(TRANSACTION_setSessionInvalid, data);
            }

            /**
             * Flags 0 makes the call wait for the reply, and readException rethrows a failure
             * reported by the serving side. The finally block recycles both parcels even when
             * transact throws, including the data parcel each caller obtained.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
