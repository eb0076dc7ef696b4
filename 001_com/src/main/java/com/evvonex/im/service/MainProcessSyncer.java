/*
 * Forwards session bookkeeping calls to CoreService over AIDL. The constructor binds
 * asynchronously, and the proxy field is set only once onServiceConnected runs. Calls made before
 * then, after a disconnect or after release are silently dropped. RemoteExceptions are printed,
 * not rethrown.
 */
package com.evvonex.im.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.evvonex.im.utils.log.VrvLog;

public class MainProcessSyncer {

	protected static final String TAG = MainProcessSyncer.class.getSimpleName();

	/**
	 * Set on connect and cleared on disconnect and on release; a null value means there is no live
	 * link.
	 */
	private IMainProcessAidl mainProcessAidl;
	private ServiceConnection conn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName service) {
			VrvLog.i(TAG, "onServiceDisconnected service == " + service);
			mainProcessAidl = null;
		}

		public void onServiceConnected(ComponentName service, IBinder iBinder) {
			VrvLog.i(TAG, "onServiceConnected connAidl service == " + iBinder);
			mainProcessAidl = IMainProcessAidl.Stub.asInterface(iBinder);
		}
	};
	private Context mContext;

	public MainProcessSyncer(Context context){
		mContext = context;
		Intent intent = CoreService.getIntent();
		mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Must follow a successful construction, since it unbinds the connection the constructor
	 * bound; later forwarding calls do nothing.
	 */
	public void release(){
		mContext.unbindService(conn);
		mainProcessAidl = null;
	}

	/**
	 * 设置最后更新时间
	 * 
	 * @param db_id
	 */
	public void setSessionLastRequestTime(int db_id, long time, String info) {
		// The same null guard as setSessionInvalid keeps calls made before the connection
		// completes from failing.
		if (mainProcessAidl != null) {
			try {
				mainProcessAidl.setSessionLastRequestTime(db_id, time, info);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/** 设置该账号为非法 */
	public void setSessionInvalid(int db_id, String info) {
		if (mainProcessAidl != null) {
			try {
				mainProcessAidl.setSessionInvalid(db_id, info);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
