/*
 * Defines a Binder interface with two sides. Stub receives: its onTransact checks the code and the
 * interface token, reads the arguments from the Parcel, runs the method and writes the result.
 * Proxy calls: it writes the same arguments in the same order, blocks on transact and reads the
 * reply. asInterface returns the object itself when the binder lives in this process and a Proxy
 * otherwise. Both sides must agree on the descriptor, the transaction codes and the argument
 * order, or a call reaches the wrong method or reads the wrong values.
 */
package com.evvonex.im.ui.plugin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * What the app (PluginService) and a plug-in (com.zensafen.CService) offer each other, in the form
 * the AIDL compiler gives an interface.
 */
public interface PluginInterface extends IInterface {

    int add(int a, int b) throws RemoteException;

    String install(String packagename, String classname, String manufacturer, String desc) throws RemoteException;

    String register(String token, int pos, int function, String funname) throws RemoteException;

    int uninstall(String token) throws RemoteException;

    void buddyList(String packagename, List<String> buddyList) throws RemoteException;

    void retToken(String packagename, String token) throws RemoteException;

    void pic(String packagename, String filepath) throws RemoteException;

    void txt(String packagename, String txt) throws RemoteException;

    void toTxt(String txt) throws RemoteException;

    void toPic(String filepath) throws RemoteException;

    boolean okcancel(String packagename, int type) throws RemoteException;

    abstract class Stub extends Binder implements PluginInterface {
        /**
         * Proxy writes this as the interface token and enforceInterface checks it, so it must
         * match on both sides; it is also the reply to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.evvonex.im.ui.plugin.PluginInterface";
        /**
         * Codes run in declaration order from FIRST_CALL_TRANSACTION (1) up to 11 for okcancel;
         * the range check in onTransact relies on them being contiguous.
         */
        static final int TRANSACTION_add = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_install = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_uninstall = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_buddyList = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_retToken = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_pic = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_txt = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_toTxt = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_toPic = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_okcancel = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it for
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static PluginInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the binder is in this process, so calls go to it directly
            // without parceling.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PluginInterface) {
                return (PluginInterface) local;
            }
            // Otherwise each call is parceled through Proxy and sent with transact.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This request carries no interface token, so it is answered before enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 11 go to Binder's own handling; without this, a code such as 12
            // would fall into the default branch below and run okcancel.
            if (code < TRANSACTION_add || code > TRANSACTION_okcancel) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the token is not DESCRIPTOR, so a Parcel meant for
            // another interface is never read as arguments.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_add:
                    // Java evaluates arguments left to right, so the first readInt is a, matching
                    // the order in which Proxy wrote them.
                    int sum = add(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(sum);
                    return true;
                case TRANSACTION_install:
                    String installed = install(data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(installed);
                    return true;
                case TRANSACTION_register:
                    // Reads token, pos, function, funname in the order Proxy.register writes them.
                    String registered = register(data.readString(), data.readInt(), data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeString(registered);
                    return true;
                case TRANSACTION_uninstall:
                    int uninstalled = uninstall(data.readString());
                    reply.writeNoException();
                    reply.writeInt(uninstalled);
                    return true;
                case TRANSACTION_buddyList:
                    // createStringArrayList reads what writeStringList wrote; a null list arrives
                    // as null.
                    buddyList(data.readString(), data.createStringArrayList());
                    // The void calls break out to share the final writeNoException, which the
                    // caller's readException expects even when no value follows.
                    break;
                case TRANSACTION_retToken:
                    retToken(data.readString(), data.readString());
                    break;
                case TRANSACTION_pic:
                    pic(data.readString(), data.readString());
                    break;
                case TRANSACTION_txt:
                    txt(data.readString(), data.readString());
                    break;
                case TRANSACTION_toTxt:
                    toTxt(data.readString());
                    break;
                case TRANSACTION_toPic:
                    toPic(data.readString());
                    break;
                // Only TRANSACTION_okcancel reaches here, because the range check above has
                // already sent every other code away.
                default:
                    boolean done = okcancel(data.readString(), data.readInt());
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0, and Proxy.okcancel treats any
                    // non-zero value as true.
                    reply.writeInt(done ? 1 : 0);
                    return true;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements PluginInterface {
            /**
             * The binder every call is sent to, also returned by asBinder so the proxy can be
             * passed on.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int add(int a, int b) throws RemoteException {
                Parcel data = start();
                data.writeInt(a);
                data.writeInt(b);
                return readInt(call(TRANSACTION_add, data));
            }

            @Override
            public String install(String packagename, String classname, String manufacturer, String desc) throws RemoteException {
                Parcel data = start();
                data.writeString(packagename);
                data.writeString(classname);
                data.writeString(manufacturer);
                data.writeString(desc);
                return readString(call(TRANSACTION_install, data));
            }

            @Override
            public String register(String token, int pos, int function, String funname) throws RemoteException {
                Parcel data = start();
                data.writeString(token);
                data.writeInt(pos);
                data.writeInt(function);
                data.writeString(funname);
                return readString(call(TRANSACTION_register, data));
            }

            @Override
            public int uninstall(String token) throws RemoteException {
                Parcel data = start();
                data.writeString(token);
                return readInt(call(TRANSACTION_uninstall, data));
            }

            @Override
            public void buddyList(String packagename, List<String> buddyList) throws RemoteException {
                Parcel data = start();
                data.writeString(packagename);
                data.writeStringList(buddyList);
                // Flags are 0 rather than FLAG_ONEWAY, so even void calls wait for the reply,
                // which is recycled at once.
                call(TRANSACTION_buddyList, data).recycle();
            }

            @Override
            public void retToken(String packagename, String token) throws RemoteException {
                // start writes the token and then its strings in order, so packagename comes
                // before token, as onTransact reads them.
                call(TRANSACTION_retToken, start(packagename, token)).recycle();
            }

            @Override
            public void pic(String packagename, String filepath) throws RemoteException {
                call(TRANSACTION_pic, start(packagename, filepath)).recycle();
            }

            @Override
            public void txt(String packagename, String txt) throws RemoteException {
                call(TRANSACTION_txt, start(packagename, txt)).recycle();
            }

            @Override
            public void toTxt(String txt) throws RemoteException {
                call(TRANSACTION_toTxt, start(txt)).recycle();
            }

            @Override
            public void toPic(String filepath) throws RemoteException {
                call(TRANSACTION_toPic, start(filepath)).recycle();
            }

            @Override
            public boolean okcancel(String packagename, int type) throws RemoteException {
                // packagename goes in through start, and type is written after it.
                Parcel data = start(packagename);
                data.writeInt(type);
                return readInt(call(TRANSACTION_okcancel, data)) != 0;
            }

            /**
             * Recycles the reply in finally, so it goes back to the pool even when reading throws.
             */
            private static int readInt(Parcel reply) {
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            private static String readString(Parcel reply) {
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            /**
             * Takes a Parcel from the pool, writes the token that enforceInterface checks, then
             * each string in argument order; call recycles it.
             */
            private static Parcel start(String... strings) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                for (String string : strings) {
                    data.writeString(string);
                }
                return data;
            }

            /** Sends the call; the reply is left positioned at the result, and the caller recycles it. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                // Records whether the reply is handed to the caller, which then owns it and must
                // recycle it.
                boolean done = false;
                try {
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the other side wrote; for a normal reply it reads past
                    // the no-exception marker so the result comes next.
                    reply.readException();
                    done = true;
                    return reply;
                } finally {
                    // data is recycled here on every path, so callers must not touch it after
                    // call.
                    data.recycle();
                    // On failure no caller receives the reply, so it is recycled here.
                    if (!done) {
                        reply.recycle();
                    }
                }
            }
        }
    }
}
