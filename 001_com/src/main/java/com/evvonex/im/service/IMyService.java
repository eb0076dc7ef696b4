/*
 * Declares a Binder interface with one call, logingBIM, that carries a user id across processes.
 * The Proxy writes the interface token and the id into a parcel and sends transaction 1.
 * Stub.onTransact checks that token, reads the id back and calls the local implementation.
 * asInterface picks between the two: it returns the local object when the binder lives in the
 * caller's process, and otherwise wraps the binder in a Proxy.
 */
package com.evvonex.im.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMyService
  extends IInterface
{
  public abstract void logingBIM(long userId)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IMyService
  {
    private static final String DESCRIPTOR = "com.evvonex.im.service.IMyService";
    static final int TRANSACTION_logingBIM = 1;

    public Stub()
    {
      attachInterface(this, "com.evvonex.im.service.IMyService");
    }

    public static IMyService asInterface(IBinder obj)
    {
      if (obj == null)
        return null;
      IInterface iin = obj.queryLocalInterface("com.evvonex.im.service.IMyService");
      // A same-process binder returns its own implementation here, so calls skip parceling
      // entirely.
      if ((iin != null) && ((iin instanceof IMyService)))
        return (IMyService)iin;
      return new Proxy(obj);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      case 1598968902:
        reply.writeString("com.evvonex.im.service.IMyService");
        return true;
      // Case 1 has an empty body and leaves the switch, so control falls through to the
      // unmarshalling code below; every other code has already returned.
      case 1:
      }
      // A parcel whose token does not match the descriptor is rejected before any argument is
      // read.
      data.enforceInterface("com.evvonex.im.service.IMyService");
      long userId = data.readLong();
      logingBIM(userId);
      reply.writeNoException();
      return true;
    }

    private static class Proxy
      implements IMyService
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return "com.evvonex.im.service.IMyService";
      }

      public void logingBIM(long userId)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.evvonex.im.service.IMyService");
          data.writeLong(userId);
          this.mRemote.transact(1, data, reply, 0);
          // Rethrows any exception the remote side wrote into the reply, so remote failures reach
          // the caller.
          reply.readException();
          return;
        }
        finally
        {
          // The finally block recycles both parcels even when transact or readException throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
