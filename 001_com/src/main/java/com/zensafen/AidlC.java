/*
 * Client helper that binds to a fixed service class inside a given package and forwards plugin
 * calls over the PluginInterface binder it receives. bindService must be called first and must
 * succeed. The binder arrives later in onServiceConnected, and until then each forwarding call
 * only logs; okcancel also returns false. The binder field is cleared on disconnect and on
 * unbindService. add, install and register never contact the service and return fixed values.
 */
package com.zensafen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.evvonex.im.ui.plugin.PluginInterface;

import java.util.List;

public class AidlC {
	/** 跨进程服务接口 */
	private PluginInterface pluginInterface;
	private static final String TAG = AidlC.class.getSimpleName();
	
	private static final String SERVICE_ACTION = "com.zensafen.CService";
	private static final String SERVICE_NAME = "com.zensafen.CService";
	
	/**
	 * Set on every bindService call, even when binding fails; getPackageName returns null before
	 * the first call.
	 */
	private String packageName;
	/** 服务连接对像 */
	private ServiceConnection mConnection = new ServiceConnection() {
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Until this callback runs, every forwarding method sees null and only logs.
			pluginInterface = PluginInterface.Stub.asInterface(service);
			Log.i(TAG, TAG+ ", "+"onServiceConnected()");
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			pluginInterface = null;
			Log.i(TAG, TAG+" "+"onServiceDisconnected()");
		}
	};
	
	private Context context;
	
	public AidlC(Context c) {
		context = c;
	}
	
	public void setContext(Context c) {
		context = c;
	}
	
	public Context getContext() {
		return context;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	/**
	 * 绑定服务 
	 */
	public boolean bindService(String packagename) {
	
		boolean ret = false;

		Intent it = new Intent(SERVICE_ACTION);
		// The given package combined with the fixed service class name makes the intent explicit,
		// targeting exactly one service.
		ComponentName com = new ComponentName(packagename, SERVICE_NAME);
		packageName = packagename;
    	it.setComponent(com);
		// True means the bind request was accepted, not that the binder is ready yet.
		ret = context.bindService(it, mConnection, Context.BIND_AUTO_CREATE);
		
		if(!ret)
			Log.i(TAG, TAG+ ", " + "bindService failed");
		
		return ret;
	}
	
	public void unbindService() {
		
		if(context != null) {
			// Runs whenever a context exists, even if no bind succeeded. Android throws
			// IllegalArgumentException for a connection that was never registered, so call this
			// only after a successful bindService.
			context.unbindService(mConnection);
			pluginInterface = null;
			Log.i(TAG, TAG+ ", " + "unbindService()");
		}
	}
	

    /**
     * Returns 0 without contacting the service.
     */
    public int add(int a, int b) throws RemoteException {
    	//安装前屏蔽该接口
    	return 0;
    }
    
    public String install(String packagename, String classname, String manufacturer, String desc) throws RemoteException {
    	//安装前屏蔽该接口
    	return null;
    }
    
    public String register(String token, int pos, int function) throws RemoteException {
    	//安装前屏蔽该接口
    	return null;
    }
    
    public void retToken(String packagename, String token) throws RemoteException {
    	if (pluginInterface != null) {
    		pluginInterface.retToken(packagename, token);
    	} else {
    		//服务未连接
    		Log.i(TAG, TAG+", "+"pluginInterface == null");
    	}	
    }
    
    public void buddyList(String packagename, List<String> buddyList) throws RemoteException {
    	if (pluginInterface != null) {
    		pluginInterface.buddyList(packagename, buddyList);
    	} else {
    		//服务未连接
    		Log.i(TAG, TAG+", "+"pluginInterface == null");
    	}	
    }
    
    public void txt(String packagename, String txt) throws RemoteException {
    	if (pluginInterface != null) {
    		pluginInterface.txt(packagename, txt);
    	} else {
    		//服务未连接
    		Log.i(TAG, TAG+", "+"pluginInterface == null");
    	}	
    }
    
    public void pic(String packagename, String filepath) throws RemoteException {
    	if (pluginInterface != null) {
    		pluginInterface.pic(packagename, filepath);
    	} else {
    		//服务未连接
    		Log.i(TAG, TAG+", "+"pluginInterface == null");
    	}	
    }
    
    /**
     * Returns the service's answer when connected and false otherwise, so a false result cannot
     * tell a refusal from a missing connection.
     */
    public boolean okcancel(String packagename, int type) throws RemoteException {
    	if (pluginInterface != null) {
    		return pluginInterface.okcancel(packagename, type);
    	} else {
    		//服务未连接
    		Log.i(TAG, TAG+", "+"pluginInterface == null");
    		return false;
    	}	
    }
}
