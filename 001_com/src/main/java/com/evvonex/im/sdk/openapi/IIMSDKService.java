/*
 * Declares nine Binder calls for an app using the SDK, with a Stub that serves them and a Proxy
 * that sends them. The calls take nothing, a BundleClone, an ICallBackService binder, or a user id
 * with a string. A client wraps the service's IBinder with Stub.asInterface and calls the Proxy.
 * The Proxy starts a Parcel with start(), appends the arguments, sends it with call() and decodes
 * the reply. On the service side, onTransact checks the token, reads the arguments in the same
 * order, calls the implementation and writes the result. Every call except getLoginUser returns a
 * boolean carried as an int.
 */
package com.evvonex.im.sdk.openapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the app offers the apps using its SDK (SDKService), in the form the AIDL compiler gives an
 * interface.
 */
public interface IIMSDKService extends IInterface {

    boolean isIMAppInstalled() throws RemoteException;

    boolean isIMAppSupportAPI() throws RemoteException;

    boolean openIMApp() throws RemoteException;

    boolean sendReq(BundleClone req) throws RemoteException;

    boolean sendResp(BundleClone resp) throws RemoteException;

    boolean registerApp(ICallBackService callback) throws RemoteException;

    boolean setResult(BundleClone data) throws RemoteException;

    long getLoginUser() throws RemoteException;

    boolean isIMAppUser(long userID, String pwd) throws RemoteException;

    abstract class Stub extends Binder implements IIMSDKService {
        private static final String DESCRIPTOR = "com.evvonex.im.sdk.openapi.IIMSDKService";
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION; the range check in onTransact
         * relies on isIMAppInstalled being lowest and isIMAppUser highest, so a new call must keep
         * the codes contiguous and move that bound.
         */
        static final int TRANSACTION_isIMAppInstalled = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isIMAppSupportAPI = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_openIMApp = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_sendReq = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_sendResp = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_registerApp = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setResult = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getLoginUser = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_isIMAppUser = IBinder.FIRST_CALL_TRANSACTION + 8;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself when the binder lives in this process,
         * and otherwise a Proxy that marshals each call across processes.
         */
        public static IIMSDKService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IIMSDKService) {
                return (IIMSDKService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Writes 0 for null, or 1 followed by the bundle; readBundle reads the same layout, so the
         * two must change together. Package-private so the Proxy can use it too.
         */
        static void writeBundle(Parcel parcel, BundleClone bundle) {
            if (bundle == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
            }
        }

        private static BundleClone readBundle(Parcel parcel) {
            return parcel.readInt() != 0 ? BundleClone.CREATOR.createFromParcel(parcel) : null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Handled before the range test because INTERFACE_TRANSACTION lies outside the block
            // of call codes.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Any code that is not one of the nine calls falls back to Binder's own handling.
            if (code < TRANSACTION_isIMAppInstalled || code > TRANSACTION_isIMAppUser) {
                return super.onTransact(code, data, reply, flags);
            }
            // Every call code passes this token check, which is why start() writes the token
            // before any argument.
            data.enforceInterface(DESCRIPTOR);
            // Taken apart from the switch because its result is a long, whereas the other calls
            // write a 0/1 int.
            if (code == TRANSACTION_getLoginUser) {
                long user = getLoginUser();
                reply.writeNoException();
                reply.writeLong(user);
                return true;
            }
            boolean result;
            switch (code) {
                case TRANSACTION_isIMAppInstalled:
                    result = isIMAppInstalled();
                    break;
                case TRANSACTION_isIMAppSupportAPI:
                    result = isIMAppSupportAPI();
                    break;
                case TRANSACTION_openIMApp:
                    result = openIMApp();
                    break;
                case TRANSACTION_sendReq:
                    result = sendReq(readBundle(data));
                    break;
                case TRANSACTION_sendResp:
                    result = sendResp(readBundle(data));
                    break;
                case TRANSACTION_registerApp:
                    // The caller's binder is wrapped through ICallBackService.Stub.asInterface, so
                    // a null binder reaches registerApp as a null callback.
                    result = registerApp(ICallBackService.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_setResult:
                    result = setResult(readBundle(data));
                    break;
                // Only TRANSACTION_isIMAppUser reaches here, since the range test and the
                // getLoginUser branch remove every other code; the long is read before the string,
                // matching the Proxy's write order.
                default:
                    result = isIMAppUser(data.readLong(), data.readString());
                    break;
            }
            reply.writeNoException();
            // The boolean goes back as 1 or 0; readBool on the Proxy side treats any nonzero int
            // as true.
            reply.writeInt(result ? 1 : 0);
            return true;
        }

        private static class Proxy implements IIMSDKService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isIMAppInstalled() throws RemoteException {
                return readBool(call(TRANSACTION_isIMAppInstalled, start()));
            }

            @Override
            public boolean isIMAppSupportAPI() throws RemoteException {
                return readBool(call(TRANSACTION_isIMAppSupportAPI, start()));
            }

            @Override
            public boolean openIMApp() throws RemoteException {
                return readBool(call(TRANSACTION_openIMApp, start()));
            }

            @Override
            public boolean sendReq(BundleClone req) throws RemoteException {
                Parcel data = start();
                writeBundle(data, req);
                return readBool(call(TRANSACTION_sendReq, data));
            }

            @Override
            public boolean sendResp(BundleClone resp) throws RemoteException {
                Parcel data = start();
                writeBundle(data, resp);
                return readBool(call(TRANSACTION_sendResp, data));
            }

            @Override
            public boolean registerApp(ICallBackService callback) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                return readBool(call(TRANSACTION_registerApp, data));
            }

            @Override
            public boolean setResult(BundleClone bundle) throws RemoteException {
                Parcel data = start();
                writeBundle(data, bundle);
                return readBool(call(TRANSACTION_setResult, data));
            }

            @Override
            public long getLoginUser() throws RemoteException {
                // call() returns the reply already past readException, so readLong picks up the
                // value onTransact wrote after writeNoException.
                Parcel reply = call(TRANSACTION_getLoginUser, start());
                try {
                    return reply.readLong();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isIMAppUser(long userID, String pwd) throws RemoteException {
                Parcel data = start();
                data.writeLong(userID);
                data.writeString(pwd);
                return readBool(call(TRANSACTION_isIMAppUser, data));
            }

            /**
             * Takes ownership of the reply that call() returned and recycles it in finally, even
             * when reading throws.
             */
            private static boolean readBool(Parcel reply) {
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            /**
             * Each request starts with the interface token that enforceInterface checks on the
             * service side.
             */
            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends the call; the reply is left positioned at the result. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // The request parcel is always recycled here; the reply is recycled here only if
                // transact or readException throws. Otherwise the caller owns the reply and must
                // recycle it, as readBool and getLoginUser do.
                Parcel reply = Parcel.obtain();
                boolean done = false;
                try {
                    // Flags 0 makes the call block until the service's onTransact has written its
                    // reply.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    done = true;
                    return reply;
                } finally {
                    data.recycle();
                    if (!done) {
                        reply.recycle();
                    }
                }
            }
        }
    }
}
