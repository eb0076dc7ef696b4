/*
 * Runs plugin features for one screen. It binds an AidlC for each installed plugin and builds a
 * clickable row for each function registered at a screen position. A click then carries out the
 * function code stored in that row's registration. Bindings live in the static aidlcs list shared
 * by all instances and are told apart by their context, so unBindService and the send methods
 * touch only entries made with the matching context. Clicks flow from PluginRegisterListener
 * through sendByPluginInsReg to one handler per function code, and each handler dismisses
 * whichever popups were set beforehand.
 */
package com.evvonex.im.ui.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensafen.AidlC;
import com.evvonex.im.R;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.PluginInstall;
import com.evvonex.im.database.PluginRegister;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.PluginInstallDao;
import com.evvonex.im.database.dao.PluginRegisterDao;
import com.evvonex.im.ui.common.ListItemInfo;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.ImageUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 插图的具体操作
 * 
 */

public class PluginOperate {
	
	//全局记录界面
	public static PluginOperate MainActivityO;
	public static PluginOperate ChatActivityO;
	public static PluginOperate GroupSettingActivityO;
	
	/**
	 * For each screen kept in the static fields, unBindService removes its context's entries
	 * before bindService adds a new one per installed plugin.
	 */
	public static void rebindService(){
		if(MainActivityO != null){
			MainActivityO.unBindService();//先释放服务绑定
			MainActivityO.bindService();//再绑定服务
		}
		
		if(ChatActivityO != null){
			ChatActivityO.unBindService();//先释放服务绑定
			ChatActivityO.bindService();//再绑定服务
		}
		
		if(GroupSettingActivityO != null){
			GroupSettingActivityO.unBindService();//先释放服务绑定
			GroupSettingActivityO.bindService();//再绑定服务
		}
	}
	
	private Context context;
	
	/**
	 * Position codes compared with a registration's stored position; POS_GROUP_SETTING also
	 * changes row backgrounds in setWiget.
	 */
	public static final int POS_TOP_PLUS = 1;
	public static final int POS_CHAT_PLUS = 2;
	public static final int POS_CHAT_CONTENT_LONG_PLUS = 3;
	public static final int POS_GROUP_SETTING = 4;
	
	/**
	 * Function codes handled by sendByPluginInsReg; a registration with any other code does
	 * nothing when clicked.
	 */
	public static final int FUN_POP_MSG = 1;
	public static final int FUN_GET_BUDDY_LIST = 2;
	public static final int FUN_POP_WEBBROWSER = 3;
	public static final int FUN_EDIT_TXT = 4;
	public static final int FUN_EDIT_PIC = 5;
	
	private ChatMessage chatMessage;
	private PopupWindow topPlusPopWindow;
	private PopupWindow msgPopWindow;
	
	/**
	 * Static, so bindings from every instance gather here; the send methods use the first entry
	 * with the same context object and package name.
	 */
	public static List<AidlC> aidlcs = new ArrayList<AidlC>();
	boolean  bindClientSuccessed;
	
	private static Object lock = new Object();
	
	public long countByPos(int pos){
		long count = 0;
		try {
			count = PluginRegisterDao.queryByPos(pos);
		} catch (SQLException e) {
			
			e.printStackTrace();
		}
		
		return count;
	}
	
	public long countByPosByFun(int pos,int fun){
		long count = 0;
		try {
			count = PluginRegisterDao.queryByPosByFun((long) pos, (long) fun);
		} catch (SQLException e) {
			
			e.printStackTrace();
		}
		
		return count;
	}
	
	public void setViewVg(View v, int TAG){
		v.setVisibility(TAG);
	}
	
	/**
	 * Hides the layout when nothing is registered for this position and function, or when the
	 * query fails, because countByPosByFun then returns 0.
	 */
	public void showView(LinearLayout lv, int pos, int fun){
		if(countByPosByFun(pos, fun)>0){
			lv.setVisibility(View.VISIBLE);
		}else{
			lv.setVisibility(View.GONE);
		}
	};
	
	public ListItemInfo newItemInfo(PluginRegister register,int user, int icon,String intent, List<ListItemInfo> list){
		ListItemInfo i = new ListItemInfo();
		int value = 1 << user;
		i.setImage(icon);
		i.setIntent(intent);
		i.setBoolen(Integer.MIN_VALUE);
		list.add(i);
		i.pluginRegister = register;
		return i;
	};
	
	public void sendByPluginRegister(PluginRegister pluginRegister,Context context){
		if(pluginRegister != null){
			try {
				List<PluginInstall> pluginInstalls = PluginInstallDao.queryPckageNameByToken(pluginRegister.getToken());
				PluginInsReg pluginInsReg = new PluginInsReg();
				// When no install row matches the token, install stays null and sendByPluginInsReg
				// ignores the request.
				pluginInsReg.install = (pluginInstalls != null && !pluginInstalls.isEmpty()) ? pluginInstalls.get(0) : null;
				pluginInsReg.register = pluginRegister;
				pluginInsReg.context = context;
				sendByPluginInsReg(pluginInsReg);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	};
	
	public void sendByPluginInsReg(PluginInsReg pluginInsReg){
		if(pluginInsReg != null && pluginInsReg.install != null && pluginInsReg.register != null){
			PluginRegister pluginRegister = pluginInsReg.register;
			if(pluginInsReg.register.getFunction() == FUN_POP_MSG){
				closePopWindow();
			}else if(pluginRegister.getFunction() == FUN_GET_BUDDY_LIST){
				sendBuddyList(pluginInsReg);
			}else if(pluginInsReg.register.getFunction() == FUN_POP_WEBBROWSER){
				openWebBrowser();
			}else if(pluginInsReg.register.getFunction() == FUN_EDIT_TXT){
				sendTxt(pluginInsReg);
			}else if(pluginInsReg.register.getFunction() == FUN_EDIT_PIC){
				sendPic(pluginInsReg);
			}
			
		}
	};
	
	public PluginRegisterListener newPluginListener(){
		return new PluginRegisterListener();
	};
	
	public class PluginRegisterListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(v.getTag()!= null){
				PluginInsReg pir = (PluginInsReg)v.getTag();
				sendByPluginInsReg(pir);
			}
			
		}
		
	}
	
	public PluginOperate(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Nothing is removed here, so a second call without unBindService in between adds a second
	 * binding for each package.
	 */
	public void bindService(){
		try {
			List<PluginInstall> pluginInstalls = PluginInstallDao.queryAll();
			if(pluginInstalls != null){
				for (PluginInstall pluginInstall : pluginInstalls) {
					AidlC aidlC = new AidlC(context);
					aidlC.bindService(pluginInstall.getPackageName());
					aidlcs.add(aidlC);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void unBindService(){
		// Matches are collected first and removed after the loop, since removing by index inside
		// it would skip the following entry.
		List<AidlC> shouldDelete = new ArrayList<AidlC>();
		
		for (int i = 0; i < aidlcs.size(); i++) {
			// Reference comparison: only bindings created with this exact Context object are
			// released.
			if(aidlcs.get(i).getContext() == context){
				aidlcs.get(i).unbindService();
				shouldDelete.add(aidlcs.get(i));
			}
		}

		aidlcs.removeAll(shouldDelete);
	}
	
	public void setWiget(int pos,ViewGroup viewGroup,int xmlId,Context context){
		try {
			List<PluginRegister> pluginRegisters = PluginRegisterDao.queryRegisterByPos(pos);
			if(pluginRegisters != null && !pluginRegisters.isEmpty()){
				int count = 0;
				for (PluginRegister pluginRegister : pluginRegisters) {
					// The group is made visible only when at least one registration exists for the
					// position; with none, its visibility is left unchanged.
					viewGroup.setVisibility(View.VISIBLE);
					View view = LayoutInflater.from(context).inflate(xmlId, null, false);
					// In the group settings list the first row gets the top-style background and
					// each later row the mid-top style; count advances only for this position.
					if(pos == POS_GROUP_SETTING){
						if(count == 0){
							view.setBackgroundResource(R.drawable.setting_item_top_style);
						}else{
							view.setBackgroundResource(R.drawable.setting_item_mid_top_style);
						}
						++count;
					}

					TextView tvTitle = ((TextView)view.findViewById(R.id.tv_plugin_item));
					tvTitle.setText(pluginRegister.getFunname());
					
					viewGroup.addView(view);
					
					// If no install row has this token, the tag holds a null install and clicking
					// the row does nothing.
					List<PluginInstall> pluginInstalls = PluginInstallDao.queryPckageNameByToken(pluginRegister.getToken());
					PluginInstall pluginInstall = null;
					if(pluginInstalls != null && !pluginInstalls.isEmpty()){
						pluginInstall = pluginInstalls.get(0);
					}
					
					PluginInsReg pluginInsReg = new PluginInsReg();
					pluginInsReg.install = pluginInstall;
					pluginInsReg.register = pluginRegister;
					pluginInsReg.context = context;
					
					view.setTag(pluginInsReg);
					view.setOnClickListener(newPluginListener());
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void setTopPlusPopWindow(PopupWindow topPlusPopWindow) {
		this.topPlusPopWindow = topPlusPopWindow;
	}
	
	public void setChatMessage(ChatMessage chatMessage) {
		this.chatMessage = chatMessage;
	}
	
	public void setMsgPopWindow(PopupWindow msgPopWindow) {
		this.msgPopWindow = msgPopWindow;
	}
	
	public void sendBuddyList(PluginInsReg pluginInsReg){
		try {
			List<Buddy> buddys = BuddyDao.getAll();
			List<String> names = new ArrayList<String>();
			for (Buddy buddy : buddys) {
				names.add(buddy.getBuddyName());
			}
			
			// Only the first binding that matches both the row's context and the plugin's package
			// gets the names; with no match nothing is sent, but the popups still close.
			for (AidlC aidlc : aidlcs) {
				if(aidlc.getContext() == pluginInsReg.context && aidlc.getPackageName().equals(pluginInsReg.install.getPackageName())){
					aidlc.buddyList(pluginInsReg.install.getPackageName(),names);
					break;
				}
			}
			
			closePopWindow();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each popup is dismissed only if its setter supplied one, and neither reference is cleared
	 * afterwards.
	 */
	private void closePopWindow(){
		 if(topPlusPopWindow != null){
			topPlusPopWindow.dismiss(); 
		 }
		 
		 if(msgPopWindow != null){
			 msgPopWindow.dismiss(); 
			 }
	}
	
	/**
	 * Opens a fixed address with the generic view action so the system chooses the handling app,
	 * then closes the popups.
	 */
	public void openWebBrowser(){
		 Intent intent = new Intent(); 
	     intent.setAction("android.intent.action.VIEW");    
	     Uri content_url = Uri.parse("http://www.baidu.com");   
	     intent.setData(content_url);  
	     context.startActivity(intent);
	     closePopWindow();
	}
	
	public void sendTxt(PluginInsReg pluginInsReg){
		// With no current chat message there is nothing to forward, so only the popups close.
		if(chatMessage == null){
			closePopWindow();
			return;
		}
		
		try {
			// Only message type 2 with a non-empty body is forwarded; other messages just close
			// the popups, and a RemoteException skips the close.
			if(chatMessage.getMsgType() == 2 && !TextUtils.isEmpty(chatMessage.getTaskBody().getBody())){
				for (AidlC aidlc : aidlcs) {
					if(aidlc.getContext() == pluginInsReg.context && aidlc.getPackageName().equals(pluginInsReg.install.getPackageName())){
						aidlc.txt(pluginInsReg.install.getPackageName(),chatMessage.getTaskBody().getBody());
						break;
					}
				}
			}
			
			closePopWindow();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void sendPic(PluginInsReg pluginInsReg){
		if(chatMessage == null){
			closePopWindow();
			return;
		}
		if(chatMessage.getMsgType() != 5){
			closePopWindow();
			return;
		}
		
		String destPath = null;
		String filePath = chatMessage.getTaskBody().getMediaUrl();
		// Example: a media URL ending in "/img.jpg" gives srcPath = getCachePath(106) + "/img.jpg"
		// and, when that file exists, destPath = getCachePath(107) + "/img.jpg", because the
		// substring starts at the last slash and keeps it.
		if(!TextUtils.isEmpty(filePath) && chatMessage.getTaskBody().getDocid() == 1){
			String srcName = ImageUtil.getCachePath(106);
			String srcPath = srcName.concat(filePath.substring(filePath.lastIndexOf("/")));
			boolean  flag = ImageUtil.fileIsExists(srcPath);
			if(flag){
				String downLoadName = ImageUtil.getCachePath(107);
				destPath = downLoadName.concat(filePath.substring(filePath.lastIndexOf("/")));
				flag = ImageUtil.fileIsExists(destPath);
				if(!flag){
					try {
						EncryptUtils.decrypt(srcPath, destPath);
					} catch (Exception e) {
						e.printStackTrace();
						// the decrypted image is missing, so nothing is sent
						closePopWindow();
						return;
					}
				}

				// Whatever isFromMe returns, an active message sends nothing; only the else branch
				// forwards destPath.
				if(chatMessage.getActiveType() == 1){//主动消息
					if(chatMessage.isFromMe()){//给别人发的主动消息不需要给插图发送
						
					}
				}else{//被动消息
					try {
						for (AidlC aidlc : aidlcs) {
							if(aidlc.getContext() == pluginInsReg.context && aidlc.getPackageName().equals(pluginInsReg.install.getPackageName())){
								aidlc.pic(pluginInsReg.install.getPackageName(),destPath);
								break;
							}
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
		
		// Reached on every path that did not return early, including when the source file is
		// absent and nothing was sent.
		closePopWindow();
	}
}
