/*
 * Drives the three-step password reset and the password change for an account. resetPwd1 asks the
 * server to start a reset and keeps the returned registry ID, send number and timeout in static
 * fields. resetPwd2 sends that registry ID with the user's verification code. resetPwd3 sends it
 * with the account and new password, and on success saves the returned user name, ID and password
 * to the local Account table. The steps depend on this order, since steps 2 and 3 read the
 * registryID set by step 1. changePwd sends the old and new passwords and, on success, updates the
 * stored self account.
 */
package com.evvonex.im.biz;

import android.os.Message;
import android.text.TextUtils;

import com.evlavik.login.SimpleAccount;
import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.PasswordNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.RePwdParam;
import com.evvonex.im.thrift.Registry1Param;
import com.evvonex.im.thrift.Registry1Result;
import com.evvonex.im.thrift.Registry2Param;
import com.evvonex.im.thrift.Registry3Param;
import com.evvonex.im.thrift.Registry3Result;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

public class PasswordBiz extends AbstractBiz {
    private static final String TAG = PasswordBiz.class.getSimpleName();
    /**
     * Shared by all callers and steps: set only by a successful step 1 result that includes it,
     * and kept until the next one, so it is 0 before any.
     */
    private static long registryID = 0;
    private static String sendNumber = null;
    private static int timeout;
    /**
     * usr and userID are set from a successful step 3 result and keep their earlier values when a
     * later result omits them.
     */
    private static String usr;
    private static long userID;

    public static void resetPwd1(final SimpleAccount simpleAccount, final IMHandler handler) {
	ThriftMethon resetPwd1_ThriftMethon = new ThriftMethon(81, TAG + "@resetPwd1") {
	    public void run() {
		try {
		    Registry1Param rp1 = new Registry1Param((byte) 1, simpleAccount.getUserAccount());
		    VrvLog.e(TAG, "resetPwd1 param == " + rp1);
		    Registry1Result ret = PasswordNet.resetPwd1(simpleAccount, rp1);
		    ImLog.i(TAG, "resetPwd1  ret == " + ret);
		    parseResult1(ret, rp1, handler);
		} catch (Exception e) {
		    doException(handler, e, TAG + "@resetPwd1");
		    e.printStackTrace();
		}
	    }
	};
	resetPwd1_ThriftMethon.execute();
    }

    public static void parseResult1(Registry1Result ret, Registry1Param rp1, IMHandler handler) {
	VrvLog.e(TAG, "parseResult1  ret == " + ret);
	Message msg = Message.obtain();
	int what = 0;
	// Only fields the server set overwrite the statics, and arg2 81 tells the handler this was
	// step 1.
	if (ret.getCode() == 0) {
	    if (ret.isSetRegistryID()) {
		registryID = ret.getRegistryID();
	    }
	    if (ret.isSetSendNumber()) {
		sendNumber = ret.getSendNumber();
	    }
	    if (ret.isSetReregistryTimeout()) {
		timeout = ret.getReregistryTimeout();
	    }
	} else {
	    msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
	    what = 1;
	}
	msg.what = what;
	msg.arg1 = ret.getCode();
	msg.arg2 = 81;
	handler.sendMessage(msg);
    }

    public static void resetPwd2(final SimpleAccount simpleAccount, final String code, final IMHandler handler) {
	ThriftMethon resetPwd2_ThriftMethon = new ThriftMethon(82, TAG + "@resetPwd2") {
	    public void run() {
		try {
		    // Reads the registryID stored by step 1, which is 0 if that step never succeeded.
		    Registry2Param rp2 = new Registry2Param(registryID, code);
		    VrvLog.e(TAG, "resetPwd2 param == " + rp2);
		    CommonDataResult ret = PasswordNet.resetPwd2(simpleAccount, rp2);
		    ImLog.i(TAG, "resetPwd2  ret == " + ret);
		    // The result goes straight to IMHandler.parseResult with the code, the result's what
		    // value and 82 as the step.
		    handler.parseResult(ret.getCode(), ret.getWhat(), 82);
		} catch (Exception e) {
		    doException(handler, e, TAG + "@resetPwd2");
		    e.printStackTrace();
		}
	    }
	};
	resetPwd2_ThriftMethon.execute();
    }

    public static void resetPwd3(final SimpleAccount simpleAccount, final IMHandler handler) {
	ThriftMethon resetPwd3_ThriftMethon = new ThriftMethon(83, TAG + "@resetPwd3") {
	    public void run() {
		try {
			String passwd = simpleAccount.getUserPassword();
			// A password whose length is not 32 is hashed with Utils.encryptPasswd; a 32-character
			// value and null are sent unchanged.
			if(simpleAccount.getUserPassword()!=null&&simpleAccount.getUserPassword().length()!=32){
				passwd = Utils.encryptPasswd(simpleAccount.getUserPassword());
			}
		    Registry3Param rp3 = new Registry3Param(registryID, simpleAccount.getUserAccount(), passwd);
		    // the password hash stays out of the log
		    VrvLog.e(TAG, "resetPwd3 registryID == " + registryID);
		    Registry3Result ret = PasswordNet.resetPwd3(simpleAccount, rp3);
		    ImLog.i( TAG, "resetPwd3  ret == " + ret);
		    parseResult3(ret, rp3, handler);
		} catch (Exception e) {
		    doException(handler, e, TAG + "@resetPwd3");
		    e.printStackTrace();
		}

	    }

	};
	resetPwd3_ThriftMethon.execute();
    }

    public static void parseResult3(Registry3Result ret, Registry3Param rp3, IMHandler handler) {
	VrvLog.e(TAG, "parseResult3  ret == " + ret);
	Message msg = Message.obtain();
	int what = 0;
	if (ret.getCode() == 0) {
	    if (ret.isSetUsr()) {
		usr = ret.getUsr();
	    }
	    if (ret.isSetUserID()) {
		userID = ret.getUserID();
	    }
	    // The account is written only when a non-empty name and a positive ID are known. An
	    // existing row for that ID is updated, otherwise a new one is made, and either way it gets
	    // user type 1 and the password value that was sent.
	    if (!TextUtils.isEmpty(usr) && userID > 0) {
		try {
		    Account acc = AccountDao.queryForUserID(userID);
		    if (acc == null) {
			acc = new Account();
			acc.setUserID(userID);
		    }
		    acc.setUserName(usr);
		    acc.setPasswd(rp3.getPwd());
		    acc.setUserType((short) 1);
		    AccountDao.insertOrUpdate(acc);
		} catch (SQLException e) {
		    e.printStackTrace();
		}
	    }
	} else {
	    msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
	    what = 1;
	}
	msg.what = what;
	msg.arg1 = ret.getCode();
	msg.arg2 = 83;
	handler.sendMessage(msg);
    }
    
    public static void changePwd(final String oldPwd, final String newPwd, final IMHandler handler,final Boolean isChangePwd) {
	ThriftMethon changePwd_ThriftMethon = new ThriftMethon(256, TAG + "@resetPwd3") {
	    public void run() {
		try {
			String pwdOld = oldPwd;
			// Both passwords follow the same 32-character rule as resetPwd3.
			if(oldPwd!=null && oldPwd.length()!=32){
				pwdOld = Utils.encryptPasswd(oldPwd);
			}
			String pwdNew = newPwd;
			if(newPwd!=null && newPwd.length()!=32){
				pwdNew = Utils.encryptPasswd(newPwd);
			}
		    RePwdParam param = new RePwdParam(pwdOld,pwdNew);
		    // the password hashes stay out of the log
		    VrvLog.e(TAG, "changePwd param built");
		    SessionTicket mSessionTicket;
		    // isChangePwd picks the ticket held in Global.pwd_sessionTicket instead of the current
		    // session from getSession.
		    if(isChangePwd){
		    	mSessionTicket = Global.pwd_sessionTicket;
		    }else{
			    mSessionTicket = getSession();
		    }
		    CommonDataResult ret = PasswordNet.changePwd(mSessionTicket, param);
		    ImLog.i(TAG, "changePwd  ret == " + ret);
		    parsechangePwdResult(ret, param, handler);
		} catch (Exception e) {
		    doException(handler, e, TAG + "@resetPwd3");
		    e.printStackTrace();
		}

	    }

	};
	changePwd_ThriftMethon.execute();
    }

	public static void parsechangePwdResult(CommonDataResult ret, RePwdParam param, IMHandler handler) {
		// On success the self account stores the new hashed password; a database failure goes to
		// doException, and parseResult is still called with 256 in either case.
		if(ret.getCode()==0){
			try {
				Account acc = AccountDao.getSelf();
				acc.setPasswd(param.getNewPwd());
				AccountDao.insertOrUpdate(acc);
			} catch (SQLException e) {
				doException(handler, e, TAG + "@parsechangePwdResult");
				e.printStackTrace();
			}
		}
		handler.parseResult(ret.getCode(), ret.getWhat(), 256);	
	}
}
