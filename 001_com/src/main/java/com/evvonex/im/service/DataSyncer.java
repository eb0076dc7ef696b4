/*
 * Binds to ImCoreService and reads or writes key/value pairs through its IUserProfile binder. The
 * constructor starts the binding. Until onServiceConnected runs, getValue returns null, and
 * setValue keeps its latest pair so the connection callback can send it. release unbinds and drops
 * the proxy.
 */
package com.evvonex.im.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.evvonex.im.utils.log.VrvLog;

/**
 * 数据同步
 */
public class DataSyncer {
	protected static final String TAG = DataSyncer.class.getSimpleName();
	private Context mContext;
	private IUserProfile mCoreService;
	private String key;
	private String value;

	public DataSyncer(Context context) {
		mContext = context;
		// 绑定服务
		mContext.bindService(ImCoreService.getIntent(), conn, Context.BIND_AUTO_CREATE);
	}

	public void release() {
		// 解绑服务
		mContext.unbindService(conn);
		mCoreService = null;
	}

	/**
	 * Returns null when the service is not yet bound or the remote call throws RemoteException.
	 */
	public String getValue(String key) {
		String ret = null;
		if (null != mCoreService) {
			try {
				ret = mCoreService.getValue(key);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * The pair is stored even when empty, but it is sent only when the key and value are both
	 * non-empty. It goes out at once if bound; otherwise a rebind lets onServiceConnected send it.
	 */
	public void setValue(String key, String value) {
		this.value = value;
		this.key = key;
		if (null != this.key && !this.key.equals("") && null != this.value && !this.value.equals("")) {
			if (null == mCoreService) {
				// 绑定服务
				mContext.bindService(ImCoreService.getIntent(), conn, Context.BIND_AUTO_CREATE);
			} else {
				try {
					mCoreService.setValue(this.key, this.value);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private ServiceConnection conn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName service) {
			VrvLog.i(TAG, "onServiceDisconnected service == " + service);
			mCoreService = null;
		}

		public void onServiceConnected(ComponentName service, IBinder binder) {
			VrvLog.i(TAG, "onServiceConnected connAidl service == " + binder);
			mCoreService = IUserProfile.Stub.asInterface(binder);
			try {
				// Replays the last pair given to setValue, so a write made before binding
				// completed still reaches the service.
				if (null != key && !key.equals("") && null != value && !value.equals("")) {
					mCoreService.setValue(key, value);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};
}
