/*
 * Client helper that binds to the plugin service inside the host IM package and wraps its
 * PluginInterface calls. Binding uses the service action plus setPackage, and the binder becomes
 * usable only after onServiceConnected. install and register first call appIsRunning on the host
 * package. If that returns false, they call startApk and return an empty string without calling
 * the service, so the caller has to try again later. The other calls return 0 or do nothing when
 * not connected.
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

public class AidlS {
	/** 跨进程服务接口 */
	private PluginInterface pluginInterface;
	private static final String TAG = AidlS.class.getSimpleName();
	
	private static final String SERVICE_ACTION = "com.evvonex.im.ui.plugin.PluginService";
	
	/** 服务连接对像 */
	private ServiceConnection mConnection = new ServiceConnection() {
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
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
	
	public AidlS(Context c) {
		context = c;
	}
	
	public void setContext(Context c) {
		context = c;
	}
	
	/**
	 * 绑定服务 
	 */
	public boolean bindService() {
	
		boolean ret = false;
		Intent it = new Intent(SERVICE_ACTION);
		// setPackage makes the intent explicit for the host package; recent Android releases
		// reject implicit service intents.
		it.setPackage(LINKDOOD_PACKAGE);
        ret = context.bindService(it, mConnection, Context.BIND_AUTO_CREATE);
        
		if(!ret)
			Log.i(TAG, TAG+ ", "+"pluginInterface == null");	
		
		return ret;
	}
	
	public void unbindService() {
		
		if(context != null) {
			context.unbindService(mConnection);
			pluginInterface = null;
			Log.i(TAG, TAG+ ", "+"unbindService()");
		}
	}
	
    /**
     * Activity handed to startApk when the host app is not running.
     */
    private static final String LINKDOOD_START_ACTIVITY_NAME = "com.evvonex.im.ui.LoginOrRegistActivity";
    private static final String LINKDOOD_PACKAGE = "com.evvonex.im";

    public int add(int a, int b) throws RemoteException {
    	// 0 also stands for "not connected", so a real sum such as add(2, -2) cannot be told apart
    	// from a missing connection.
    	int ret = 0;
    	if (pluginInterface != null) {
    		ret = pluginInterface.add(a, b);
    	} else {
    		//服务未连接
    		Log.i(TAG, TAG+", "+"pluginInterface == null");
    	}	
            	
    	return ret;
    }
    
    public String install(String packagename, String classname, String manufacturer, String desc) throws RemoteException {
    	String ret = "";
    	Fb fb = new Fb(context);
    	// If this check fails, startApk is called and ret stays the empty string; the service is
    	// called only on the other branch.
    	if (!fb.appIsRunning(LINKDOOD_PACKAGE)) {
    		fb.startApk(LINKDOOD_PACKAGE, LINKDOOD_START_ACTIVITY_NAME);
    	} else {
        	if (pluginInterface != null) {
        		ret = pluginInterface.install(packagename, classname, manufacturer, desc);
        	} else {
        		//服务未连接
        		Log.i(TAG, TAG+", "+"pluginInterface == null");
        	}	
	    }
    	
    	return ret;
    }
    
    public String register(String token, int pos, int function, String funname) throws RemoteException {
    	String ret = "";
    	Fb fb = new Fb(context);
    	if (!fb.appIsRunning(LINKDOOD_PACKAGE)) {
    		fb.startApk(LINKDOOD_PACKAGE, LINKDOOD_START_ACTIVITY_NAME);
    	} else {
        	if (pluginInterface != null) {
        		ret = pluginInterface.register(token, pos, function, funname);
        	} else {
        		//服务未连接
        		Log.i(TAG, TAG+", "+"pluginInterface == null");
        	}	
    	}
    	
    	return ret;
    }
   
    public void toTxt(String txt) throws RemoteException {
    	if (pluginInterface != null) {
    		pluginInterface.toTxt(txt);
    	} else {
    		//服务未连接
    		Log.i(TAG, TAG+", "+"pluginInterface == null");
    	}	
    }
    
    public void toPic(String filepath) throws RemoteException {
    	if (pluginInterface != null) {
    		pluginInterface.toPic(filepath);
    	} else {
    		//服务未连接
    		Log.i(TAG, TAG+", "+"pluginInterface == null");
    	}	
    }
    
    public int uninstall(String token) throws RemoteException {
    	// Also returns 0 when not connected.
    	int ret = 0;
    	if (pluginInterface != null) {
    		ret = pluginInterface.uninstall(token);
    	} else {
    		//服务未连接
    		Log.i(TAG, TAG+", "+"pluginInterface == null");
    	}	
    	
    	return ret;
    }

}
