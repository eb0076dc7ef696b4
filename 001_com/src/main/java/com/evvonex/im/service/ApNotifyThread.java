/*
 * Keeps a long-poll push connection open for one session and hands the server's notifications to
 * an APNotify processor. run() sets isRunning and calls longEmptyRequest, which builds two
 * Thrift-over-HTTP clients from the session, one to the push port and one to the login port. It
 * then loops through handleMessage cycles: each sends an empty request carrying the session ID,
 * ticket and last notify ID, then reads incoming calls on the same protocol. interrupt() from
 * another thread clears isRunning and closes the transports to end the loop. IMException failures
 * trigger an account reconnect, and every exit closes the clients and releases the service's wake
 * lock.
 */
package com.evvonex.im.service;

import android.os.SystemClock;

import com.evlavik.manager.account.AccountManager;
import com.evlavik.manager.account.db.Session;
import com.evlavik.receiver.ProcessNotifyReceiver;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ap.APNotify;
import com.evvonex.im.ap.APNotifyImpl;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.handler.IMException;
import com.evvonex.im.receiver.ReconnectReceiver;
import com.evvonex.im.thrift.APHold;
import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.SendEmptyRequestReq;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.NotifyHttpClientUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.log.nLog;

import java.sql.SQLException;

import org.apache.http.NoHttpResponseException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.VRVTHttpClient;

public class ApNotifyThread extends Thread {

	private static final String TAG = ApNotifyThread.class.getSimpleName();

	public Session session;
	protected NotifyService service;
	/**
	 * Copied from the session or service at construction and sent with every request; later
	 * changes to the session do not reach these fields.
	 */
	protected volatile long sessionID;
	protected volatile String ticket;

	/**
	 * thc and holdProtocol target the push port and carry the empty requests and incoming calls,
	 * while apthc and apProtocol target the login port; volatile because interrupt() closes them
	 * from another thread.
	 */
	protected volatile VRVTHttpClient thc;
	protected volatile VRVTHttpClient apthc;
	protected volatile TProtocol holdProtocol;
	protected volatile TProtocol apProtocol;
	protected volatile APHold.Client client;
	/**
	 * Set only by run(), cleared by interrupt() or when run() ends; the loop and handleMessage
	 * check it so a stopped thread sends no further request.
	 */
	protected volatile boolean isRunning = false;

	/**
	 * Consecutive transport errors at which longEmptyRequest gives up: with 4, the fourth failure
	 * in a row ends the loop.
	 */
	protected final long ERRORNUM = 4;

	/**
	 * Set by interrupt(); it only changes log text.
	 */
	protected boolean isOld = false;
	protected boolean isDoShortRequest = false;
	
	private UserID userID;
	private NotifyID notifyID;
	private NotifyError notifyError;
	private Account account;

	public ApNotifyThread(Session session, boolean lpnsSwitchTimeOut) {
		sessionID = session.getSessionID();
		ticket = session.getTicket();
		this.session = session;
		this.isDoShortRequest = lpnsSwitchTimeOut;
	}

	public ApNotifyThread(Session session, NotifyService service, boolean lpnsSwitchTimeOut) {
		sessionID = session.getSessionID();
		ticket = session.getTicket();
		this.session = session;
		this.service = service;
		this.isDoShortRequest = lpnsSwitchTimeOut;
	}
	
	/**
	 * Only this constructor creates the notify ID (starting at 0), the error counter and the user
	 * ID that the request methods read; the others leave them null.
	 */
	public ApNotifyThread(Session session, Account account, NotifyService service, boolean lpnsSwitchTimeOut) {
		sessionID = session.getSessionID();
		this.account = account;
		ticket = session.getTicket();
		this.session = session;
		this.service = service;
		this.isDoShortRequest = lpnsSwitchTimeOut;
		notifyID = new NotifyID();
		notifyID.setNotifyId(0);
		notifyError = new NotifyError();
		userID = new UserID();
	}

	/**
	 * Takes the ID and ticket from the service and leaves session unset.
	 */
	public ApNotifyThread(NotifyService service, boolean lpnsSwitchTimeOut) {
		sessionID = service.getSessionID();
		ticket = service.getTicket();
		this.service = service;
		this.isDoShortRequest = lpnsSwitchTimeOut;
	}

	public NotifyID getNotifyID() {
		return notifyID;
	}

	public NotifyError getNotifyError() {
		return notifyError;
	}

	public UserID getUserID() {
		return userID;
	}

	@Override
	public void run() {
		VrvLog.i(TAG, "remote进程id:" + android.os.Process.myPid());
		VrvLog.i(TAG, "remote,线程id:" + Thread.currentThread().getId());
		AccountManager.setAccountSession(session);
		ImLog.d(TAG, "ApNotifyThread@@===>空请求开始处理 threadID=" + Thread.currentThread().getId());
		isRunning = true;
		ImLog.d(TAG, "ApNotifyThread@@===>空请求，长空请求" + Thread.currentThread().getId());
		longEmptyRequest();
		ImLog.d(TAG, "ApNotifyThread@@===>" + (isOld ? "上一个" : "") + "空请求终止" + " threadID=" + Thread.currentThread().getId());
		isRunning = false;
	}

	/**
	 * Each call creates fresh HTTP clients and replaces the previous references; the flag is
	 * passed to NotifyHttpClientUtil, with true from the long-request path and false from the
	 * short one.
	 */
	private void init(boolean lpnsSwitchTimeOut) throws Exception {
		String loginHost = session.getLoginHost();
		String loginPort = String.valueOf(session.getLoginPort());
		String pushPort = String.valueOf(session.getPushPort());
		String loginType = String.valueOf(session.getLoginType());
		ImLog.d(TAG, "ApNotifyThread@@===>客户端初始化信息 Session =" + session.toString());
		thc = NotifyHttpClientUtil.getVRVTHttpClient(lpnsSwitchTimeOut, loginType, loginHost, pushPort);
		holdProtocol = new TBinaryProtocol(thc);
		apthc = NotifyHttpClientUtil.getVRVTHttpClient(lpnsSwitchTimeOut, loginType, loginHost, loginPort);
		apProtocol = new TBinaryProtocol(apthc);
	}

	private void longEmptyRequest() {
		try {
			VrvLog.i(TAG, "开启长空请求1");
			init(true);
			VrvLog.i(TAG, "开启长空请求2");
			// The client is built on holdProtocol, so the empty request and the notifications read
			// back share the push-port transport.
			client = new APHold.Client(holdProtocol);
			nLog.writer(TAG, 4, "重连" + "    session= " + session.getExt0() + "," + session.getExt1());
			long loop = 0;
			// No network means sleep 1 s and retry. A successful cycle starts the next request. A
			// TException while running retries after 10 ms, unless it asks for reconnect or
			// ERRORNUM transport errors occur in a row. Anything
			// else, including a failed cycle or a TException after interrupt(), leaves the loop.
			do {
				loop++;
				VrvLog.i(TAG, "长空请求" + loop);
				if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
					sleep(1000);
					ImLog.d(TAG, "longEmptyRequest@@===>无可用网络," + loop);
					continue;
				}
				try {
					// A true result starts the next cycle at once; false falls through to break
					// and ends the loop.
					boolean b = handleMessage();
					if (b) {
						continue;
					}
				} catch (TException e) {
					if (isRunning) {
						ImLog.d(TAG, "longEmptyRequest@@===>发请求异常:" + e.getMessage());
						// Example: the count starts at 0 and each transport failure adds 1; on the
						// fourth in a row it reaches 4, the IMException is thrown, and the outer
						// catch sees it and reconnects.
						if (exceptionHandler(e) || notifyError.notifyErrorNum >= ERRORNUM) {
							throw new IMException(service.getString(R.string.exception_many_connection_fail), -1002);
						}
						sleep(10);
						continue;
					}
				}
				break;
			} while (true);
			ImLog.d(TAG, "longEmptyRequest@@===>" + (isOld ? "上一个" : "") + "空请求正常退出1:");
		} catch (Exception e) {
			ImLog.d(TAG, "longEmptyRequest@@===>" + (isOld ? "上一个" : "") + "空请求异常退出2:" + e.getMessage());
			if (exceptionHandler(e)) {
				ImLog.d(TAG, "longEmptyRequest@@===>调用重连" + e.getMessage());
				reconnect();
				ProcessNotifyReceiver.actionReConnect();
			}
		} finally {
			// Runs on every exit path, so the transports are closed and the wake lock is released
			// even after a reconnect.
			close();
			service.releaseWakeLock();
		}
	}
	
	/**
	 * Looks up the account by user ID. An ext0 of "0" sends a general reconnect with code 2; any
	 * other value sends a single-account reconnect with 11 and the account. If no row matches or
	 * the query throws, nothing is sent.
	 */
	private void reconnect(){
		VrvLog.i(TAG, "子进程id" + android.os.Process.myPid());
		
		Account account_query = null;
		try {
			account_query = AccountDao.queryForUserID(account.getUserID());
			if(account_query != null){
				if(account_query.getExt0().equals("0")){
					ReconnectReceiver.sendReconnect(IMApp.getApp(), 2);
				}else {
					ProcessNotifyReceiver.singleAccountReconnect(IMApp.getApp(), 11, account_query);
				}
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Asks the login port how many messages are pending since notifyID, then runs up to that many
	 * handleMessage cycles on the push port. Example: a count of 3 stops after three successful
	 * cycles, and a failed cycle or lost network stops it earlier. It returns false on no network
	 * or a reconnect, and true otherwise.
	 */
	private boolean shortEmptyRequest() {
		try {
			if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
				ImLog.d(TAG, "shortEmptyRequest@@===>无可用网络");
				return false;
			}
			VrvLog.i(TAG, "开启短空请求1");
			init(false);
			VrvLog.i(TAG, "开启短空请求2");
			APService.Client apclient = new APService.Client(apProtocol);
			session.setLastRequestTime(SystemClock.elapsedRealtime());
			updateSession();
			ImLog.d(TAG, "shortEmptyRequest@@===>notifyID:" + notifyID.getNotifyId());
			long messageNum = apclient.getNotifyMsgSize(sessionID, ticket, notifyID.getNotifyId());
			// A reply from the server resets the consecutive-error count.
			notifyError.setNotifyErrorNum(0);
			ImLog.d(TAG, "shortEmptyRequest@@===>获取消息条数:" + messageNum);
			// A count of -1 is turned into an IMException so the catch below reconnects.
			if (messageNum == -1) {
				throw new IMException("session 失效", 1101);
			}
			if (messageNum > 0 && isRunning) {
				long seqNum = 0;
				client = new APHold.Client(holdProtocol);
				do {
					VrvLog.i(TAG, "短空请求" + (seqNum + 1));
					if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
						ImLog.d(TAG, "shortEmptyRequest@@===>无可用网络");
						break;
					}
					boolean b = handleMessage();
					if (b) {
						seqNum++;
					} else {
						break;
					}
				} while (seqNum != messageNum);
			}
			ImLog.d(TAG, "shortEmptyRequest@@===>" + (isOld ? "上一个" : "") + "空请求正常退出");
		} catch (Exception e) {
			ImLog.d(TAG, "shortEmptyRequest@@===>" + (isOld ? "上一个" : "") + "空请求异常退出" + e.getMessage());
			if (exceptionHandler(e)) {
				ImLog.d(TAG, "shortEmptyRequest@@===>调用重连" + e.getMessage());
				reconnect();
				ProcessNotifyReceiver.actionReConnect();
				return false;
			}
		} finally {
			close();
			service.releaseWakeLock();
		}
		return true;
	}

	/**
	 * Only IMException asks for a reconnect. Transport and no-response errors add to the error
	 * count, which a successful send resets, and everything else is just logged.
	 */
	private boolean exceptionHandler(Exception e) {
		boolean isReconnect = false;
		if (e instanceof IMException) {
			isReconnect = true;
		} else if (e instanceof TTransportException || e instanceof NoHttpResponseException) {
			notifyError.setNotifyErrorNum(notifyError.notifyErrorNum + 1);
		}
		e.printStackTrace();
		return isReconnect;
	}

	// 处理一次发请求到收完响应的过程
	private boolean handleMessage() throws TException {
		boolean isSuccess = false;
		nLog.writer(TAG, 4, "心跳" + "    session= " + session.getExt0() + "," + session.getExt1());
		ImLog.d(TAG + "Temp", "接收消息线程信息:" + session.getExt0() + "," + session.getExt1());
		if (isRunning) {
			VrvLog.i(TAG, "handleMessage还在" + Thread.currentThread().getId() + "," + session.getExt0() + "," + session.getExt1() + "," + session.getSessionID() + "," + session.getTicket());
			ImLog.d(TAG, "handleMessage@@===>sessionID " + sessionID);
			SendEmptyRequestReq req = new SendEmptyRequestReq();
			req.setSessionID(sessionID);
			req.setTicket(ticket);
			long notifyId = notifyID.getNotifyId();
			req.setNotifyID(notifyId);
			VrvLog.i(TAG, "handleMessage@@===>getNotifyId()" + notifyId + "," + session.getExt0() + "," + session.getExt1());
			ImLog.d(TAG, "handleMessage@@===>一次空请求周期开始1");
			session.setLastRequestTime(SystemClock.elapsedRealtime());
			updateSession();
			VrvLog.i(TAG, TAG + "," + session);
			VrvLog.i(TAG, TAG + ",session==" + session.getSessionID() + "," + session.getExt0() + "," + session.getExt1());
			ImLog.d(TAG, "handleMessage@@===>一次空请求周期开始2");
			// The error count resets only if this send returns without throwing.
			client.SendEmptyRequest(req);
			ImLog.d(TAG, "handleMessage@@===>一次空请求周期开始3");
			notifyError.setNotifyErrorNum(0);
			// Checked again because interrupt() may have run while the send was in progress.
			if (isRunning) {
				APNotifyImpl iface = new APNotifyImpl(this);
				VrvLog.i(TAG, "handleMessage还在初始化" + Thread.currentThread().getId() + "," + session.getExt0() + "," + session.getExt1());
				APNotify.Processor<APNotify.Iface> processor = new APNotify.Processor<APNotify.Iface>(iface);
				boolean isStop = false;
				// Reading repeats while process returns false; a true result or any TException
				// ends this cycle.
				while (!isStop) {
					try {
						ImLog.d(TAG, "handleMessage@@===>进入接收数据处理");
						if (processor.process(holdProtocol, holdProtocol)) {
							isStop = true;
						}
						ImLog.d(TAG, "handleMessage@@===>结束接收数据处理");
					} catch (TException e) {
						ImLog.d(TAG, "handleMessage@@===>接收数据处理异常" + e.getMessage());
						isStop = true;
					}
				}
				ImLog.d(TAG, "handleMessage@@===>一次空请求周期结束");
				// The handler built from this thread sets isSessionVaild. If it is valid, the
				// alarm timer is reset. If not, the session is marked invalid in the main process
				// and a reconnect is sent, and the false result ends the loop.
				if (iface.isSessionVaild) {
					ProcessNotifyReceiver.actionInitAlarmTime();
					isSuccess = true;
				} else {
					VrvLog.e(TAG, "handleMessage, session失效");
					setSessionInvalid();
					reconnect();
				}
			}
		}
		return isSuccess;
	}

	/**
	 * The lock keeps interrupt() and this thread's finally block from shutting down the same HTTP
	 * client together; nulling each field makes a second call skip it. The client's transports are
	 * closed outside the lock.
	 */
	private void close() {
		VrvLog.i(TAG, "关闭线程" + Thread.currentThread().getId() + "," + session.getExt0() + "," + session.getExt1() + "," + session.getSessionID() + "," + session.getTicket());
		synchronized (this) {
			if (thc != null) {
				thc.shutdown();
				thc.close();
				thc = null;
				VrvLog.i(TAG, "关闭线程thc");
			}
			if (apthc != null) {
				apthc.shutdown();
				apthc.close();
				apthc = null;
				VrvLog.i(TAG, "关闭线程apthc");
			}
		}
		if (client != null && client.getInputProtocol() != null && client.getInputProtocol().getTransport() != null) {
			client.getInputProtocol().getTransport().close();
			VrvLog.i(TAG, "关闭线程getInputProtocol");
		}
		if (client != null && client.getOutputProtocol() != null && client.getOutputProtocol().getTransport() != null) {
			client.getOutputProtocol().getTransport().close();
			VrvLog.i(TAG, "关闭线程getOutputProtocol");
		}
	}

	@Override
	public void interrupt() {
		isRunning = false;
		isOld = true;
		close();
		super.interrupt();
	}

	public boolean isRunning() {
		return isRunning;
	}
	
	/**
	 * Records the reason in ext2 and forwards the invalid state to the main process by the
	 * session's _id; errors from the syncer are only printed.
	 */
	private void setSessionInvalid() {
		if (session != null) {
			String desc = "NotifyThread,setSessionInvalid()";
			session.setExt2(desc);
			VrvLog.i(TAG, desc);
			try {
			if (service != null && service.getMainProcessSyncer() != null) {
				service.getMainProcessSyncer().setSessionInvalid(session.get_id(), desc);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Pushes the session's last request time to the main process before each request; errors from
	 * the syncer are only printed.
	 */
	private void updateSession() {
		if (session != null) {
			String desc = "NotifyThread,updateSession()";
			session.setExt2(desc);
			VrvLog.i(TAG, desc);
			try {
			if (service != null && service.getMainProcessSyncer() != null) {
				service.getMainProcessSyncer().setSessionLastRequestTime(session.get_id(), session.getLastRequestTime(), desc);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
