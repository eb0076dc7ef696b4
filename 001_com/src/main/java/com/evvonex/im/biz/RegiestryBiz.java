/*
 * Runs a three-step account registration against the server, each step placed in the run() of a
 * ThriftMethon that calls RegiestryNet and passes the server code and what value to the IMHandler.
 * The steps share the static registryID: step 1 stores it when the server returns code 0 with an
 * ID, and steps 2 and 3 send it back, so they belong after a successful step 1. On success step 3
 * also sets up a session and writes the new user into the local Account table. An exception in any
 * step goes to doException with the same handler instead of parseResult.
 */
package com.evvonex.im.biz;

import android.text.TextUtils;

import com.evlavik.login.SimpleAccount;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.RegiestryNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.Registry1Param;
import com.evvonex.im.thrift.Registry1Result;
import com.evvonex.im.thrift.Registry2Param;
import com.evvonex.im.thrift.Registry3Param;
import com.evvonex.im.thrift.Registry3Result;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

public class RegiestryBiz extends AbstractBiz{

	private static final String TAG = RegiestryBiz.class.getSimpleName();
	
	/**
	 * Registration ID from the last successful step 1; it is 0 until then and is not reset after
	 * step 3, so a step 2 or 3 without a new step 1 sends the older value.
	 */
	private static long registryID = 0l;
	
	/**
	 * 验证手机号是否存在及第1和第2步请求验证码
	 * @param simpleAccount
	 * @param handler
	 */
	public static void regiestry1(final SimpleAccount simpleAccount , final IMHandler handler){
		
		ThriftMethon regiestry1_ThriftMethon=new ThriftMethon(MessageCode.REGISTRY_STEP1, TAG + "@regiestry1"){

			@Override
			public void run() {
				try {
					Registry1Param rp1 = new Registry1Param((byte)1, simpleAccount.getUserAccount());
					VrvLog.i(TAG, "regiestry1 param == " + rp1);
					Registry1Result ret = RegiestryNet.regiestry1(simpleAccount,rp1);
					ImLog.i(TAG, "regiestry1  ret == " + ret);
					// registryID is only overwritten when the code is 0 and the ID field is set,
					// so a failed check keeps whatever value was there before.
					if(ret.getCode() == 0 && ret.isSetRegistryID()){
						registryID = ret.getRegistryID();
					}
					// The handler gets the server code whether it succeeded or not; an exception
					// reaches it through doException.
					handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.REGISTRY_STEP1);
				} catch (Exception e) {
					doException(handler, e, TAG + "@regiestry1", true, false);
					e.printStackTrace();
				}
			}};
			regiestry1_ThriftMethon.execute();
	}
	
	/**
	 * 验证验证码正确性
	 * @param simpleAccount
	 * @param code
	 * @param handler
	 */
	public static void regiestry2(final SimpleAccount simpleAccount , final String code,final IMHandler handler){
		ThriftMethon regiestry2_ThriftMethon=new ThriftMethon(MessageCode.REGISTRY_STEP2, TAG + "@regiestry2"){

			@Override
			public void run() {
				try {
					// Sends the registryID stored by step 1 together with the code the user
					// entered; simpleAccount goes to the net layer but not into the param.
					Registry2Param rp2 = new Registry2Param(registryID, code);
					VrvLog.i(TAG, "regiestry2 param == " + rp2);
					CommonDataResult ret = RegiestryNet.regiestry2(simpleAccount,rp2);
					ImLog.i(TAG, "regiestry2  ret == " + ret);
					handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.REGISTRY_STEP2);
				} catch (Exception e) {
					doException(handler, e, TAG + "@regiestry2", true, false);
					e.printStackTrace();
				}
			}};
			regiestry2_ThriftMethon.execute();
	}
	
	/**
	 * 注册账号
	 * @param simpleAccount
	 * @param handler
	 */
	public static void regiestry3(final SimpleAccount simpleAccount , final IMHandler handler){
		ThriftMethon regiestry3_ThriftMethon=new ThriftMethon(MessageCode.REGISTRY_STEP3, TAG + "@regiestry3"){

			@Override
			public void run() {
				try {
					String passwd = simpleAccount.getUserPassword();
					// A null password or one of exactly 32 characters is sent as it is; any other
					// length goes through Utils.encryptPasswd first, e.g. 8 characters are
					// encrypted, 32 are not.
					if (simpleAccount.getUserPassword() != null && simpleAccount.getUserPassword().length() != 32) {
						passwd = Utils.encryptPasswd(simpleAccount.getUserPassword());
					}
					Registry3Param rp3 = new Registry3Param(registryID, simpleAccount.getUserAccount(), passwd);
					// the param carries the password, so only the account name is logged
					VrvLog.i(TAG, "regiestry3 param name == " + rp3.getName());
					Registry3Result ret = RegiestryNet.regiestry3(simpleAccount,rp3);
					ImLog.i(TAG, "regiestry3  ret == " + ret);
					if(ret.getCode() == 0){
						String usr = "";
						long userID = 0;
						if (ret.isSetUsr()){
							usr = ret.getUsr();
						}
						if (ret.isSetUserID()){
							userID = ret.getUserID();
						}
						// Both a non-empty user name and a positive user ID are required; if
						// either is missing, no session or account is written, but the code still
						// goes to the handler.
						if (!TextUtils.isEmpty(usr) && userID > 0L) {
							Utils.instanceSession(simpleAccount.getUserAccount(), simpleAccount.getServerUrl());
							try {
								// Starts from the Account already stored for this user ID when
								// there is one, else from an empty Account, and fills it with the
								// same name and password that were sent.
								Account acc = AccountDao.queryForUserID(userID);
								if (acc == null) {
									acc = new Account();
								}
								acc.setUserName(usr);
								acc.setBuddyName(rp3.getName());
								acc.setPasswd(rp3.getPwd());
								acc.setUserType((short) 1);
								AccountDao.insertOrUpdate(acc);
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
					}
					handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.REGISTRY_STEP3);
				} catch (Exception e) {
					doException(handler, e, TAG + "@regiestry3", true, false);
					e.printStackTrace();
				}
			}};
			regiestry3_ThriftMethon.execute();
	}
	

}
