/*
 * Keeps a static registry of SDK clients: one default client, created during SDK init, and a list
 * of child clients capped by a limit that can be changed. createDefaultClient must succeed first,
 * because createClient, indexByID and switchOver do nothing useful without a default. indexByID
 * finds a client by user ID, checking the default before the children. deleteClientByID,
 * removeClientByID, switchOver and refreshMsg all locate their target through it. switchOver swaps
 * a child with the default, re-initialises configuration and stores the new account's login info,
 * and a single back-login listener can be registered and fired.
 */
package com.evvonex.imsdk;

import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.listener.BackLoginListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.List;

/* 类说明：SDK多用户支持类
 * 上限：MAX
 */
public class ClientManager {
	/**
	 * The client getDefault returns; null until createDefaultClient succeeds, and replaced by a
	 * child whenever switchOver succeeds.
	 */
	private static SDKClient defaultClient; 
	/**
	 * Created on the first createClient call and set back to null by deleteAllChild and
	 * clearAllClient, so getAllChildClient may return null.
	 */
	private static List<SDKClient> child;
	private final static int MAX = 1000;
	/**
	 * Defaults to MAX (1000). Lowering it below the current child count removes no clients; it
	 * only makes further createClient calls fail.
	 */
	private static int childSize = MAX;
	private static final String TAG = ClientManager.class.getSimpleName();
	private static BackLoginListener loginListener;

	/**
	 *设置客户端支持的最大用户数
	 */
	public static void setMAX(int max){
		// Zero or negative values are ignored and the previous cap stays.
		if(max > 0){
			childSize = max;
		}
	}
	
	/**
	 * 系统内部方法
	 * @return
	 */
	static boolean createDefaultClient(){
		defaultClient = new SDKClient();
		// A client ID of zero or less means the SDKClient failed to set up; clearing the field
		// makes getDefault throw and createClient refuse.
		if (defaultClient.getClientID() <= 0) {
			defaultClient = null;
			return false;
		}
		ConfigApi.init();
		return true;
	}
	
	/**
	 * 新建客户端
	 * @return
	 */
	public static SDKClient createClient(){
		if (defaultClient == null) {
			VIMLog.e(TAG, "default client is NULL, you first need VIMClient.init()");
			return null;
		}
		if (null == child) {
			child = new ArrayList<SDKClient>();
		}
		// With the default cap of 1000, a call made when 999 children exist adds the 1000th; the
		// next call returns null.
		if (child.size() >= childSize) {
			VIMLog.e(TAG, "child Client size is MAX!");
			return null;
		}
		SDKClient client = new SDKClient();
		// A client that fails to get an ID is never added to the list.
		if (client.getClientID() <= 0) {
			VIMLog.e(TAG, "Client init failure");
			return null;
		}
		
		VIMLog.i(TAG, "createClient() clientID:"+client.getClientID());
		child.add(client);   //sdk主动调用add 外部不需要调用
		return client;
	}
	
	/**
	 * 返回子客户端列表
	 * @return
	 */
	public static List<SDKClient> getAllChildClient(){
		return child;
	}
	
	/**
	 * Matches by client ID, not by reference, and refuses the default by comparing its client ID.
	 * Unlike removeClientByID, it calls remove before unInit.
	 */
	public static void deleteClient(SDKClient sdkClient){
		if (null == sdkClient) {
			return ;
		} else if(sdkClient.getClientID() == defaultClient.getClientID()){
			VIMLog.i(TAG, "this is default client");
			return;
		}
		VIMLog.i(TAG, "deleteClient() clientID:"+sdkClient.getClientID());
		if (child != null) {
			for (SDKClient client : child) {
				if (sdkClient.getClientID() == client.getClientID()) {
					client.remove();
					client.unInit();
					//移除后立即退出遍历
					child.remove(client);
					VIMLog.i(TAG, "deleteClient() true");
					// Leaving the loop right after the list changed keeps the for-each iterator
					// from advancing, which would throw ConcurrentModificationException.
					break;
				}
			}
		}
	}
	
	/**
	 * 返回指定客户端
	 * @param userID
	 * @return
	 */
	public static SDKClient indexByID(long userID){
		// With no default this returns null even if matching children exist.
		if (defaultClient == null) {
			return null;
		}
		// The default is checked first, so if a child has the same user ID, the default wins.
		if (defaultClient.getUserID()==userID) {
			return defaultClient;
		}
		
		if (child != null && child.size() > 0) {
			for (SDKClient client : child) {
				if (client.getUserID() == userID) {
					return client;
				}
			}
		}
		return null;
	}
	
	/** 根据userID删除子sdkclient
	 * @param userID
	 */
	public static void deleteClientByID(long userID){
		if (child == null || child.size() <= 0) {
			return;
		}
		// The default can never be deleted by user ID; only children are.
		if (defaultClient == null || defaultClient.getUserID() == userID) {
			return;
		}
		SDKClient client = indexByID(userID);
		// Null when no child has this user ID.
		if (client != null && client != defaultClient) {
			client.remove();
			client.unInit();
			child.remove(client);
		}								 
	}
	
	/**
	 * 删除所有子client
	 */
	public static void deleteAllChild(){
		if (child!=null && child.size()>0) {
			for (SDKClient client : child) {
				client.remove();
				client.unInit();
			}
			child.clear();
			// Nulling the list makes the next createClient start a fresh one.
			child = null;
		}
	}
	
	/**
	 * 释放client
	 * @param userID
	 */
	public static void removeClientByID(long userID){
		// Same lookup as deleteClientByID, but the child is only un-initialised, without remove,
		// before leaving the list.
		if (child == null || child.size() <= 0) {
			return;
		}
		if (defaultClient == null || defaultClient.getUserID() == userID) {
			return;
		}
		SDKClient client = indexByID(userID);
		if (client != null && client != defaultClient) {
			client.unInit();
			child.remove(client);
		}								 
	}
	
	/**
	 * 释放所有client
	 */
	public static void clearAllClient(){
		// Like deleteAllChild but calls only unInit on each child.
		if (child!=null && child.size()>0) {
			for (SDKClient client : child) {
				client.unInit();
			}
			child.clear();
			child = null;
		}
	}
	
	/**
	 * @return 获取当前sdkclient
	 */
	public static SDKClient getDefault(){
		if (defaultClient == null) {
			// Throws instead of returning null, so callers such as VIMClient.destroy fail fast if
			// init never succeeded.
			throw new NullPointerException("current client is NULL");
		}
		return defaultClient;
	}
	
	/** 切换帐号，默认切换到切换的帐号为当前客户端 
	 * @param userID
	 * @return
	 */
	public static boolean switchOver(long userID){
		if (!ChatMsgApi.isUser(userID)) {
			VIMLog.e(TAG, "userID is invalid");
			return false;
		}
		// Without children there is no client to switch to.
		if (defaultClient == null || child == null) {
			VIMLog.e(TAG,(defaultClient == null?"defaultClient == null":" childClient == null"));
			return false;
		}
		if (defaultClient.getUserID()==userID) {
			VIMLog.e(TAG, "userID is defaultClient");
			return false;
		}
		SDKClient client = indexByID(userID);
		if (client == null || client == defaultClient) {
			VIMLog.e(TAG, "index client"+(client == null?" is null":" is default client"));
			return false;
		}
		// The child must hold a current account with a positive ID; otherwise nothing is swapped.
		Account acc = client.getAccountService().getCurrent();
		if (null ==acc || acc.getID()<=0) {
			VIMLog.e(TAG, "child Account is invalid");
			return false;
		}
		VIMLog.i(TAG, "--------------SwitchOverAccount/"+userID+"------------------");
		// The old default is appended to the children, so the count stays the same and the old
		// account can still be reached through indexByID and switched back later.
		child.remove(client);
		child.add(defaultClient);
		defaultClient = client;
		// Configuration is re-initialised and re-notified only after defaultClient already points
		// at the new client.
		ConfigApi.init();
		ConfigApi.reNotifyData();
		
		// Saves the new account as login info with remember-password and auto-login on and the
		// current time as last login.
		setSwitchLoginInfo(acc);
		return true;
	}
	
	/**
	 * 
	 * @param userID
	 * 从数据库重新唤醒
	 */
	public static void refreshMsg(long userID){
		// Only children are woken from the database; a call for the default's user ID returns at
		// once.
		if (defaultClient.getUserID() == userID) {
			return;
		}
		SDKClient client = indexByID(userID);
		if (client != null) {
			client.getUserService().wakeUp(null);
		}
	}

	private static void setSwitchLoginInfo(Account account){
		LoginInfo loginfo = new LoginInfo();
		loginfo.setUserID(account.getID());
		loginfo.setName(account.getName());
		loginfo.setUserType(account.getUserType());
		loginfo.setAccount(account.getAccount());
		loginfo.setServer(account.getServerInfo());
		loginfo.setRememberPass(true);
		loginfo.setAutoLogin(true);
		loginfo.setLastTime(System.currentTimeMillis());
		
		ConfigApi.setLoginInfo(loginfo);
		
	}

	/**
	 * Holds one listener; a later call replaces it, and null turns notifications off.
	 */
	public static void observeBackLoginListener(BackLoginListener listener){
		loginListener = listener;
	}

	public static void notifyBackLogin(SDKClient client){
		if(loginListener != null){
			loginListener.onLogin(client);
		}
		
	}
}
