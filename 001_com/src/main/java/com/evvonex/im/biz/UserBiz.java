/*
 * Keeps the user's own profile in step between the local Account table and the server. Network
 * calls go through UserNet with a SessionTicket, usually from getSession, and several run inside a
 * ThriftMethon whose run() catches every exception. The stamp kept under Global.PAGEKEY_MYSELF_ID
 * in StampPageDao ties the parts together: doCheckMySelfID only fetches the profile when
 * needToUpdate asks for it, and both setMyself variants store the stamp the server returns.
 * Results reach callers as IMHandler messages, through parseResult, as return values, or only in
 * the log.
 */
package com.evvonex.im.biz;

import android.os.Message;
import android.text.TextUtils;

import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.UserNet;
import com.evvonex.im.net.handler.IMException;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.service.UserBean;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.ErrorLogParam;
import com.evvonex.im.thrift.GetMyselfResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.DevicePropertyUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

public class UserBiz extends AbstractBiz {
    private static final boolean DEBUG = true;
    private static final String TAG = UserBiz.class.getSimpleName();

    /**
     * Clears the stored password of the own account and saves it with updateLoginParam; failures
     * go to doException with a fresh IMHandler, so no caller is told.
     */
    public static void updateAccout() {
        try {
            Account account = AccountDao.getSelf();
            if (account != null) {
                account.setPasswd(null);
            }
            AccountDao.updateLoginParam(account);
        } catch (Exception e) {
            doException(new IMHandler(), e, TAG + "@updateAccout");
            e.printStackTrace();
        }
    }

    /**
     * 同步客户端时区到服务器
     */
    public static void synTimeZoneToServer() {
        VrvLog.i(TAG, "synTimeZoneToServer() start");
        ThriftMethon synTimeZoneToServer_ThriftMethon = new ThriftMethon(256, TAG + "@synTimeZoneToServer") {
            @Override
            public void run() {
                try {
                    // With no own account stored there is nothing to compare, so the sync ends
                    // without a request.
                    Account acc = AccountDao.getSelf();
                    if (acc == null) {
                        return;
                    }
                    byte timeZone = acc.getTimeZone();
                    byte localZone = DevicePropertyUtil.getTimeZone();
                    VrvLog.i(TAG, "localZone = " + localZone);
                    // Only a changed zone triggers work: the new zone is saved locally first, then
                    // a UserBean with only the time zone set is sent, e.g. stored 8 against device
                    // 9 saves 9 and sends 9.
                    if (timeZone != localZone) {
                        acc.setTimeZone(localZone);
                        AccountDao.insertOrUpdate(acc);
                        UserBean user = new UserBean();
                        user.setTimeZone(localZone);
                        SessionTicket mSessionTicket = getSession();
                        VrvLog.i(TAG, "同步了个人信息");
                        CommonDataResult ret = UserNet.setMyself(mSessionTicket, user);
                        // The local record is already updated at this point, so a failed server
                        // call is only logged and not retried here.
                        if (ret.getCode() == 0) {
                            VrvLog.i(TAG, "success");
                        } else {
                            VrvLog.i(TAG, "error");
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (IMException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        synTimeZoneToServer_ThriftMethon.execute();
    }

    /**
     * Runs doCheckMySelfID in a ThriftMethon; its returned code is dropped and any exception goes
     * to doException with a new IMHandler.
     */
    public static void checkMySelfID(final long myid) {
        ThriftMethon checkMySelfID_ThriftMethon = new ThriftMethon(256, TAG + "@checkMySelfID") {
            @Override
            public void run() {
                try {
                    doCheckMySelfID(myid);
                } catch (Exception e) {
                    doException(new IMHandler(), e, TAG + "@checkMySelfID", false);
                    e.printStackTrace();
                }
            }
        };
        checkMySelfID_ThriftMethon.execute();
    }

    /**
     * getCurAccount must return an account, since it is used without a null check; ext0 is then
     * set to "0" and ext6 to "true" and the row is saved.
     */
    public static void upSyncMyself(boolean is_login_reg) throws Exception {
        Account acc = AccountDao.getCurAccount();
        acc.getExt0();
        acc.setExt0("0");
        acc.setExt6("true");
        AccountDao.insertOrUpdate(acc);
    }

    /**
     * Fetches the own profile with the current session and returns the raw result without touching
     * the database or the stamp.
     */
    public static GetMyselfResult syncMySelf() throws Exception {
        SessionTicket mSessionTicket = getSession();
        GetMyselfResult self = UserNet.syncMySelf(mSessionTicket);
        return self;
    }

    /**
     * Returns 0 when no fetch was due or the sync succeeded, otherwise the server code, which is
     * also logged with its parsed message.
     */
    protected static int doCheckMySelfID(long myid) throws Exception {
        ImLog.d(TAG, "checkMySelfID  同步检查处理");
        int code = 0;
        // needToUpdate decides from the stored page stamp and myid whether a fetch is due; if it
        // says no, no request is made.
        if (StampPageDao.needToUpdate(Global.PAGEKEY_MYSELF_ID, myid)) {
            SessionTicket mSessionTicket = getSession();
            GetMyselfResult self = UserNet.syncMySelf(mSessionTicket);
            VrvLog.i(TAG, "syncMySelf ret == " + self);
            code = self.getCode();
            if (code == 0) {
                if (self.isSetUb()) {
                    // getSelf is used without a null check, so an own Account must already be
                    // stored when the server returns a profile.
                    Account acc = AccountDao.getSelf();
                    acc.getExt0();
                    VrvLog.i(TAG, "syncMySelf ret == " + self);
                    acc.update(self.getUb());
                    AccountDao.insertOrUpdate(acc);
                    long timestamp = self.getTimestamp();
                    // The stamp is only stored when the server timestamp equals myid, e.g. myid
                    // 500 with server 500 stores 500, while server 501 leaves the stored stamp
                    // unchanged.
                    if (myid == timestamp) {
                        StampPageDao.updatePage(Global.PAGEKEY_MYSELF_ID, timestamp);
                    }
                }
            } else {
                String msg = IMApp.getApp().getExcpHandler().parseErrorCode(code);
                ImLog.e(TAG, "获取个人消息失败，错误码：" + code + "  错误信息：" + msg);
            }
        }
        return code;
    }

    /**
     * The caller supplies the ticket instead of getSession, and sessionTicket must be non-null
     * because toString is called on it before the request.
     */
    public static synchronized void setMyself(final SessionTicket sessionTicket, final UserBean myself, final IMHandler handler) {
        ThriftMethon setMyself_ThriftMethon = new ThriftMethon(257, TAG + "@setMyself") {

            @Override
            public void run() {
                try {
                    VrvLog.d(TAG, "sessionTicket= ," + sessionTicket.toString());
                    CommonDataResult ret = UserNet.setMyself(sessionTicket, myself);
                    VrvLog.d(TAG, "setMyself sessionTicket ret ===========>" + ret);
                    // The Session row for this ticket is read only for logging; the result
                    // handling below does not depend on it.
                    Session session = SessionDao.queryForSessionID(sessionTicket.getSessionID());
                    if (session != null) {
                        VrvLog.d(TAG, "setMyself sessionTicket ret ===========>" + session.getExt0() + "," + session.getExt1());
                        VrvLog.d(TAG, "setMyself sessionTicket ret ===========>" + myself.getExtend());
                    }
                    parseTimeCommonResult(ret, myself, handler);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@setMyself");
                    e.printStackTrace();
                }

            }
        };
        setMyself_ThriftMethon.execute();
    }

    /**
     * Same flow as the other setMyself but with the ticket from getSession; both end in
     * parseTimeCommonResult.
     */
    public static void setMyself(final UserBean myself, final IMHandler handler) {
        ThriftMethon setMyself_ThriftMethon = new ThriftMethon(257, TAG + "@setMyself") {

            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ImLog.i(TAG, "setMyself ub == " + myself);
                    CommonDataResult ret = UserNet.setMyself(mSessionTicket, myself);
                    ImLog.i(TAG, "setMyself ret == " + ret);
                    parseTimeCommonResult(ret, myself, handler);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@setMyself");
                    e.printStackTrace();
                }
            }
        };
        setMyself_ThriftMethon.execute();
    }

    /**
     * Turns a setMyself result into a Message: arg1 carries the server code, arg2 the fixed 257,
     * what ends as 0 on success and 1 on failure, and obj holds the parsed error text only on
     * failure.
     */
    public static void parseTimeCommonResult(CommonDataResult ret, UserBean myself, IMHandler handler) throws SQLException {
        Message msg = Message.obtain();
        int what = 0;
        if (ret.getCode() == 0) {
            long stamp = ret.getValue_i64();
            // On success the server's 64-bit value becomes the new own-profile stamp, e.g. a
            // returned 1200 is saved under PAGEKEY_MYSELF_ID; a SQLException here is thrown to the
            // caller and no message is sent.
            StampPageDao.updatePage(Global.PAGEKEY_MYSELF_ID, stamp);
            msg.what = 0;
        } else {
            msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
            what = 1;
        }
        msg.arg1 = ret.getCode();
        msg.arg2 = 257;
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * 错误日志上传接口
     *
     * @param path
     * @param errorDesc
     * @param handler
     */
    public static void reportErrorLog(final String path, final String errorDesc, final IMHandler handler) {
        ThriftMethon reportErrorLog_ThriftMethon = new ThriftMethon(MessageCode.REPORT_ERR_LOG, TAG + "@reportErrorLog") {

            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ErrorLogParam ep = new ErrorLogParam();
                    // The client type is a fixed byte 1 and the path goes in as the error log; the
                    // description is only set when not empty, so a null or empty errorDesc leaves
                    // the field unset.
                    ep.setClientType((byte) 1);
                    ep.setErrorLog(path);
                    if (!TextUtils.isEmpty(errorDesc)) {
                        ep.setErrorDesc(errorDesc);
                    }
                    ImLog.i(TAG, "reportErrorLog ep == " + ep);
                    CommonDataResult ret = UserNet.reportErrorLog(mSessionTicket, ep);
                    ImLog.i(TAG, "reportErrorLog ret == " + ret);
                    if (ret.getCode() == 0) {
                    }
                    // The handler gets the server code for both outcomes, while exceptions go to
                    // doException with the same handler.
                    handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.REPORT_ERR_LOG);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@reportErrorLog");
                    e.printStackTrace();
                }
            }
        };
        reportErrorLog_ThriftMethon.execute();
    }

}
