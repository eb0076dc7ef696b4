/*
 * Shows a confirmation dialog for a plugin request described by the launching intent's extras,
 * where type 1 installs the plugin and type 2 registers one of its functions. During setup it
 * binds an AidlC to the requesting package and scans installed packages on a background task so
 * the message can show the app's label. Confirming writes the install or register row, then
 * reports through aidlC.okcancel, and the screen finishes only if that call returns true.
 * Cancelling reports without writing, and onDestroy releases the binding made in setListener.
 */
package com.evvonex.im.ui.plugin;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zensafen.AidlC;
import com.evvonex.im.R;
import com.evvonex.im.database.PluginInstall;
import com.evvonex.im.database.PluginRegister;
import com.evvonex.im.database.dao.PluginInstallDao;
import com.evvonex.im.database.dao.PluginRegisterDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.utils.ToastUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PluginCsAcitivy extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Filled on a worker thread by queryAllApp and read only after its SHOW_APP message arrives,
	 * so label lookups see the finished list.
	 */
	private List<PackageInfo> localApps = new ArrayList<PackageInfo>();
	private TextView tv_message_title;
	private TextView tv_message_content;
	private Button okBtn,cancelBtn;
	private Button btn_bind_client;
	private Button requestClientBtn;
	AidlC aidlC = null;

	private String packagename;
	private String token;
	private String classname;
	private String manufacturer;
	private String desc;
	/**
	 * Read from TYPE_KEY; with any value other than 1 or 2 the OK button does nothing and cancel
	 * finishes at once.
	 */
	private int type;
	
	private int pos;
	private int function;
	private String funname;
	
	private String plugin_install_tip;
	private String plugin_register_tip;
	private String plugin_pos;
	private String plugin_function;
	
	private static final int SHOW_APP = 1;
	
	/**
	 * Built with the no-argument constructor when the activity object is created, so messages run
	 * on that thread's looper and the text views are changed there, not on the AsyncTask thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_APP:
				if(type == 1){
					tv_message_content.setText(getAppName());
				}else if(type == 2){
					tv_message_content.setText(getAppName(token)+"\n"+
							plugin_pos+"："+pos+"\n"+plugin_function+"："+function);
				}
				break;
			}
		}
	};
	
	/**
	 * Linear search of localApps for the package from the extras; gives null when nothing matches
	 * or the scan has not finished.
	 */
	private String getAppName(){
		String appName = null;
		for (PackageInfo packageInfo : localApps) {
			if(packageInfo.applicationInfo.packageName.equals(packagename)){
				appName = packageInfo.applicationInfo.loadLabel(
						getPackageManager()).toString();
				break;
			}
		}
		
		return appName;
	}
	
	/**
	 * Resolves the token to a package through the first PluginInstall row stored for it, then
	 * finds that package in localApps; a missing row, an unmatched package or a SQLException all
	 * give null.
	 */
	private String getAppName(String token){
		String appName = null;
		try {
			List<PluginInstall> pluginInstalls = PluginInstallDao.queryPckageNameByToken(token);
			if(pluginInstalls != null && !pluginInstalls.isEmpty()){
				for (PackageInfo packageInfo : localApps) {
					if(packageInfo.applicationInfo.packageName.equals(pluginInstalls.get(0).getPackageName())){
						appName = packageInfo.applicationInfo.loadLabel(
								getPackageManager()).toString();
						break;
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return appName;
	}
	
	private void sendMsg(){
		handler.sendEmptyMessage(SHOW_APP);
	}
	
	private void queryAllApp() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				List<PackageInfo> packageInfos = getPackageManager()
						.getInstalledPackages(0);
				for (int i = 0; i < packageInfos.size(); i++) {
					PackageInfo packageInfo = packageInfos.get(i);
					// FLAG_SYSTEM is a single bit, so the masked value is either 0 or the flag
					// itself, and "<= 0" holds exactly when the bit is clear.
					if ((packageInfo.applicationInfo.flags & packageInfo.applicationInfo.FLAG_SYSTEM) <= 0) {
						//非系统程序
						localApps.add(packageInfo);
					} else {
						// 系统程序
						if ((packageInfo.applicationInfo.flags & packageInfo.applicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
							//本来是系统程序，被用户手动更新后，该系统程序也成为第三方应用程序了
							localApps.add(packageInfo);
						}
					}
				}
				sendMsg();
				return null;
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		// The bind-client button also gets this listener but has no case here, so its clicks do
		// nothing.
		switch (v.getId()) {
		case R.id.btn_ok_cs:
			if(type == 1)
				install();
			else if(type == 2)
				register();
			break;
		case R.id.btn_cancel_cs:
			cancel();
			break;
		case R.id.btn_request_client://客户端调用
			requestClientService();
			break;
		}
	}
	
	/**
	 * Sends code 3 for an install request and 4 for a registration; a false result or a
	 * RemoteException keeps the dialog open.
	 */
	private void cancel(){
		boolean success;
		try {
			if(type == 1)
				success = aidlC.okcancel(packagename,3);
			else if(type == 2)
				success = aidlC.okcancel(packagename,4);
			else
				success = true;
			
			if(success)
				finish();
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Mirrors cancel with codes 1 and 2, and runs only after the database write has not thrown.
	 */
	private void ok(){
		boolean success;
		try {
			if(type == 1)
				success = aidlC.okcancel(packagename,1);
			else if(type == 2)
				success = aidlC.okcancel(packagename,2);
			else
				success = true;
			
			if(success)
				finish();
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.plugin_cs_acitivy);
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			token = bundle.getString("TOKEN_KEY");
			packagename = bundle.getString("PACKAGENAME_KEY");
			classname = bundle.getString("CLASSNAME_KEY");
			manufacturer = bundle.getString("MANUFACTURER_KEY");
			desc = bundle.getString("DESC_KEY");
			type = bundle.getInt("TYPE_KEY");
			pos = bundle.getInt("POS_KEY");
			function = bundle.getInt("FUNCTION_KEY");
			funname = bundle.getString("FUNNAME_KEY");
		}
	}

	@Override
	protected void findViewById() {
		plugin_install_tip = getString(R.string.plugin_install_tip);
		plugin_register_tip = getString(R.string.plugin_register_tip);
		plugin_pos = getString(R.string.plugin_pos);
		plugin_function = getString(R.string.plugin_function);
		
		tv_message_title = (TextView) findViewById(R.id.message_title);
		tv_message_content = (TextView) findViewById(R.id.message_content);
		okBtn = (Button) findViewById(R.id.btn_ok_cs);
		cancelBtn = (Button) findViewById(R.id.btn_cancel_cs);
		btn_bind_client = (Button)findViewById(R.id.btn_bind_client);
		
		// Depends on loadViewLayout having already read type from the extras; otherwise no title
		// is set.
		if(type == 1)
			tv_message_title.setText(plugin_install_tip);
		else if(type == 2)
			tv_message_title.setText(plugin_register_tip);
	}

	@Override
	protected void setListener() {
		requestClientBtn = (Button)findViewById(R.id.btn_request_client);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		btn_bind_client.setOnClickListener(this);
		requestClientBtn.setOnClickListener(this);
		
		bindClientService(packagename);
		queryAllApp();
	}
	
	//进行基本运算
	private void requestClientService(){
		try {
			int sum = aidlC.add(1, 2);
			ToastUtil.showMessage(this, ""+sum, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	//绑定服务
	private void bindClientService(String packagename){
		aidlC = new AidlC(this);
		aidlC.bindService(packagename);
	}
	
	public void install(){
		PluginInstall pluginInstall = PluginInstallDao.object(packagename, packagename, classname, manufacturer, desc);
		try {
			// The token goes back to the plugin only when the insert reports at least one row, but
			// ok() runs either way; a SQLException, or a RemoteException from retToken, skips ok()
			// and leaves the dialog open.
			if(PluginInstallDao.insert(pluginInstall, true) > 0){//安装成功了
				aidlC.retToken(packagename, token);
			}
			ok();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void register(){
		PluginRegister pluginRegister = PluginRegisterDao.object(token,pos,function,funname);
		try {
			// The insert count is ignored; only a SQLException stops ok() from running.
			PluginRegisterDao.insert(pluginRegister, true);
			ok();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() {
		aidlC.unbindService();

		super.onDestroy();
		
	};

}
