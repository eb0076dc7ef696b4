/*
 * Bound service that exposes a PluginInterface binder other packages call into. Calls that carry
 * data for a package become explicit activity launches: buddyList, txt and pic start that
 * package's SecActivity with the data in extras, and okcancel starts a fixed confirmation activity
 * and returns true. retToken writes a token to a file named after the package in a token folder,
 * after checking that the name cannot resolve outside that folder. add returns the sum, and the
 * remaining methods return null, 0 or nothing.
 */
package com.zensafen;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.util.Constant;
import com.util.ImageUtil;
import com.utils.MyFile;
import com.evvonex.im.ui.plugin.PluginInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CService extends Service {
	   private static final String TAG = CService.class.getSimpleName();
	/** 跨进程服务接口实例 */
	    private final PluginInterface.Stub mBinder = new PluginInterface.Stub() {
	    	
	        public int add(int a, int b) {
	        	return a+b;
	        }
	        
	        public String install(String packagename, String classname, String manufacturer, String desc) {
	        	
	        	return null;
	        }
	        
	        public String register(String token, int pos, int function, String funname) {

	        	return null;
	        }
	        
	        //收到token
	        public void retToken(String packagename, String token) {
	        	Log.i(TAG, CService.this.getApplicationContext().getPackageName()+","+packagename);
	        	String tokenFolder = Constant.SD_PATH_IMAGE+"token/";
	        	// Rejects a null name and any name that resolves outside the token folder. For
	        	// example, "../x" resolves to a sibling of the folder and fails the prefix check.
	        	if (packagename == null || !isInsideFolder(tokenFolder, packagename)) {
	        		Log.i(TAG, "invalid packagename: " + packagename);
	        		return;
	        	}
	        	// The file is named after the package, so every token from the same package goes
	        	// to the same path.
	        	File filepath = ImageUtil.createFile(tokenFolder, packagename);
	        	MyFile.writeFile(token, filepath);
	        	
	        }
	        
	        //收到推送的联系人数据
	        public void buddyList(String packagename, List<String> buddyList) {
	        	Intent t = new Intent(SEC_ACTION);
	        	// The target is the caller-supplied package's SecActivity; with the component set,
	        	// the component rather than the action decides where the intent goes.
	        	ComponentName com = new ComponentName(packagename, packagename+".SecActivity");
	        	t.setComponent(com);
	    		// Required because a Service context has no activity task to launch into.
	    		t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	ArrayList<String> listBuddys = new ArrayList<String>();
	        	// Copies into an ArrayList because putStringArrayList requires that type; a null
	        	// list would throw here.
	        	for (String b : buddyList) {
	        		listBuddys.add(b);
	        	}
	        	Bundle bundle = new Bundle();
	        	bundle.putStringArrayList("BUDDY_LIST", listBuddys);
	        	
	        	t.putExtras(bundle);
	            startActivity(t);
	            
	        }
	        
	        public void txt(String packagename ,String txt) {
	        	Log.i(TAG, txt);
	        	Intent t = new Intent(SEC_ACTION);
		    	ComponentName com = new ComponentName(packagename, packagename+".SecActivity");
		    	t.setComponent(com);
				t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				bundle.putString("TXT", txt);
				
				t.putExtras(bundle);
		        startActivity(t);
	        }
	        
	        public void pic(String packagename ,String filepath) {
	        	
	        	Intent t = new Intent(SEC_ACTION);
	        	ComponentName com = new ComponentName(packagename, packagename+".SecActivity");
	        	t.setComponent(com);
	    		t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	Bundle bundle = new Bundle();
	        	bundle.putString("PIC", filepath);
	        	
	        	t.putExtras(bundle);
	            startActivity(t);
	        }
	        
	        public void toTxt(String txt) {
	        	//安装前屏蔽该接口
	        }
	        public void toPic(String filepath) {
	        	//安装前屏蔽该接口
	        }
	        public int uninstall(String token) {
	        	return 0;
	        }
	        
	        public boolean okcancel(String packagename, int type) {
	        	Intent t = new Intent(INS_REG_TIP_ACTION);
	        	// Unlike the other launches, the class name here is fixed rather than built from
	        	// the package name.
	        	ComponentName com = new ComponentName(packagename, INS_REG_TIP_ACTIVITY);
	        	t.setComponent(com);
	    		t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	Bundle bundle = new Bundle();
	        	bundle.putInt("INS_REG", type);
	        	
	        	t.putExtras(bundle);
	            startActivity(t);
	        	// True is returned as soon as startActivity returns, not after the user answers.
	        	return true;
	        }
	      
	    };
	
	//第三方展示数据界面
	private static final String SEC_ACTION = "com.zensafen.SecActivity";
	//第三方安装注册确认界面
	private static final String INS_REG_TIP_ACTION = "com.zensafen.InsRegTipActivity";
	private static final String INS_REG_TIP_ACTIVITY = "com.zensafen.InsRegTipActivity";

	private static boolean isInsideFolder(String folder, String name) {
		try {
			String base = new File(folder).getCanonicalPath();
			String target = new File(folder, name).getCanonicalPath();
			// Appending the separator allows only strict children. With folder /a/token, the path
			// /a/token/pkg passes, but /a/tokenX/pkg and /a/token itself fail.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			// An I/O error while resolving the path counts as outside, so no token is written.
			return false;
		}
	}

	/**
	 * 绑定该服务必须返回此对像
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}

}
