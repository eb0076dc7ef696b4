/*
 * Binder IPC contract through which another process sends a client key string and an Ent3App
 * record to this side. The receiving side subclasses Stub, which reads each incoming transaction
 * and passes it to responseClientKey or responseEnt3App. asInterface returns either the local Stub
 * itself or a Proxy that packs each call into a Parcel and sends it with transact. Both processes
 * must agree on the descriptor and on the two transaction codes. Every call writes an interface
 * token, and the Stub checks it before reading any argument.
 */
package com.evvonex.im.ent3app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallBackService extends IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements ICallBackService {
        /**
         * Interface token that the Proxy writes and enforceInterface checks; it must be identical
         * in both processes or each call is rejected.
         */
        private static final String DESCRIPTOR = "com.evvonex.im.ent3app.aidl.ICallBackService";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.evvonex.im.ent3app.aidl.ICallBackService interface,
         * generating a proxy if needed.
         */
        public static ICallBackService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds the Stub registered in the constructor when the binder
            // lives in this process, so same-process callers get it directly and skip parcelling;
            // a remote binder gets wrapped in a Proxy instead.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICallBackService))) {
                return ((ICallBackService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query; no interface token is checked for
                    // this code.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_responseClientKey: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.responseClientKey(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_responseEnt3App: {
                    data.enforceInterface(DESCRIPTOR);
                    com.evvonex.im.ent3app.aidl.Ent3App _arg0;
                    // A leading int marks whether an Ent3App follows: 0 means null, and any other
                    // value means its fields come next, matching what the Proxy writes.
                    if ((0 != data.readInt())) {
                        _arg0 = com.evvonex.im.ent3app.aidl.Ent3App.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.responseEnt3App(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes this Stub does not know fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICallBackService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void responseClientKey(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    // Flags 0 makes this a blocking call, so the caller waits until the Stub has
                    // run responseClientKey and written the reply.
                    mRemote.transact(Stub.TRANSACTION_responseClientKey, _data, _reply, 0);
                    // Rethrows here any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    // Both pooled Parcels are returned in finally, so they are released even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void responseEnt3App(Ent3App entity) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1/0 presence flag that the Stub reads before deciding whether to
                    // build an Ent3App.
                    if ((entity != null)) {
                        _data.writeInt(1);
                        entity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_responseEnt3App, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Both processes map these values to methods, so their order and numbering must stay
         * fixed.
         */
        static final int TRANSACTION_responseClientKey = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_responseEnt3App = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    /**
     * 调用aidl获取clientKey
     * @param key
     */
    public void responseClientKey(String key) throws RemoteException;

    /**
     * 调用aidl获取Ent3App企业信息
     * @param entity
     */
    public void responseEnt3App(com.evvonex.im.ent3app.aidl.Ent3App entity) throws RemoteException;
}
