/*
 * Shows a confirmation dialog above other windows and, when the user confirms an install, saves
 * the plugin details through PluginInstallDao and keeps the outcome in the public ret field.
 * Callers set the public plugin fields before calling showConfirmDialog and read ret after the
 * dialog is answered.
 */
package com.evvonex.im.ui.plugin;

import android.content.Context;
import android.view.WindowManager;

import com.evvonex.im.database.PluginInstall;
import com.evvonex.im.database.dao.PluginInstallDao;

import java.sql.SQLException;

public class OperateConfirmDialog {
	
	private Context context;
	private int type;
	private final int TYPE_INSTALL = 1;
	private final int TYPE_REGISTER = 2;
	public String token, packagename, classname, manufacturer, desc, ret;
	
	public OperateConfirmDialog(Context context,int type){
		this.context = context;
		this.type = type;
	}
	
	public void showConfirmDialog(){
		
		String title = null;
		// The title chosen by type becomes the dialog's message text, and any type other than 1 or
		// 2 leaves it null.
		if(type == TYPE_INSTALL){
			title = "安装提示";
		}else if(type == TYPE_REGISTER){
			title = "注册提示";
		}
		PluginConfimDilaog deleteDialog = new PluginConfimDilaog(context, title , new PluginConfimDilaog.ClickListenerInterface() {
			
			@Override
			public void doConfirm(int position) {
				if(type == TYPE_INSTALL){
					// The result string from install is kept in ret.
					ret = install(token, packagename, classname, manufacturer, desc);
				}else if(type == TYPE_REGISTER){
					
				}
            }
			
			@Override
			public void doCancel() {
				ret = "Linkdood取消操作";
			}
		});
		// The system-alert window type lets the dialog appear above other applications, not only
		// inside an activity.
		deleteDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		
		// This must be set before show(), because the dialog reads the flag when it builds its
		// view. With the cancel button hidden and cancelling disabled, confirm is the only way to
		// close it.
		deleteDialog.setHideCancelBtn(true);
		deleteDialog.show();
	}

	public String install(String token, String packagename, String classname, String manufacturer, String desc){
		PluginInstall pluginInstall = PluginInstallDao.object(packagename, packagename, classname, manufacturer, desc);
		try {
			// The package name is returned only for a positive insert count, and a zero count or
			// an SQLException both fall through to the error string.
			int result = PluginInstallDao.insert(pluginInstall, true);
			if(result > 0){
				return packagename;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return "install error()";
	}

}
