/*
 * Serves third-party apps bound through the IIMSDKService AIDL stub. Each request arrives as a
 * Bundle tagged with a transaction id, is kept in mTask and is dispatched by its request type in
 * dealSendReq. Some types are answered at once through returnResp. Others start a login,
 * contact-picker, download, upload or client-key step whose outcome returns later through
 * setResult or mHandler, which look up the stored Bundle by transaction and reply through the
 * registered ICallBackService. sendReq, both setResult methods and mHandler synchronize on the
 * service instance while touching mTask, mMessage, clientKeyUser, mClientKey and keyLife. Replies
 * are skipped while no callback has been registered.
 */
package com.evvonex.im.service.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.evvonex.im.IMApp;
import com.evvonex.im.biz.FreshNewsBiz;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.sdk.modelmsg.GetContactInfoFromIM;
import com.evvonex.im.sdk.modelmsg.IMContactObject;
import com.evvonex.im.sdk.openapi.BundleClone;
import com.evvonex.im.sdk.openapi.ICallBackService;
import com.evvonex.im.sdk.openapi.IIMSDKService;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.vo.ImageCursor;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @descrtiption 处理第三方应用直接调用openApi的Service
 */
public class SDKService extends Service {
	private static final String TAG = SDKService.class.getSimpleName();
	/**
	 * Pending requests keyed by transaction id. An entry leaves only when setResult or
	 * returnClientKey sends its response.
	 */
	private Map<String, Bundle> mTask = new HashMap<String, Bundle>();
	/**
	 * Transactions waiting for a client key. returnClientKey answers them all and then empties the
	 * list.
	 */
	private List<String> clientKeyUser = new ArrayList<String>();
	/**
	 * Maps a download's local target path (the request's thumbUrl) to its transaction, so download
	 * results can find the request.
	 */
	private Map<String, String> mMessage = new HashMap<String, String>();
	/**
	 * Last key stored by the handler's case 122. It is null until a fetch returns one.
	 */
	private String mClientKey = null;

	/**
	 * Message code used to move the binder's setResult(BundleClone) onto mHandler's looper.
	 */
	private static final int ONRESULT = 801;

	/**
	 * In-process binder handing out the service object. The onBind shown here returns
	 * IMSDKServiceImpl instead.
	 */
	public class SDKServiceBinder extends Binder {
		public SDKService getService() {
			Log.e(TAG, "getService == " + SDKService.this);
			return SDKService.this;
		}
    }

	/**
	 * A new stub is created per bind, but all stubs share this service's state, including the
	 * single mCallback.
	 */
	public class IMSDKServiceImpl extends IIMSDKService.Stub {

		@Override
		public boolean isIMAppInstalled() throws RemoteException {
			Log.i(TAG, "isIMAppInstalled");
			return true;
		}

		@Override
		public boolean isIMAppSupportAPI() throws RemoteException {
			Log.i(TAG, "isIMAppSupportAPI");
			return true;
		}

		@Override
		public boolean openIMApp() throws RemoteException {
			Log.i(TAG, "openIMApp");
			CommonUtil.launchApp();
			return true;
		}

		@Override
		public boolean sendReq(BundleClone req) throws RemoteException {
			Log.i(TAG, "sendReq req == " + req);
			Bundle bundle = req.getData();
			Log.i(TAG, "sendReq bundle == " + bundle);
			boolean ret = false;
			synchronized (SDKService.this) {
			if (bundle != null) {
				String transaction = bundle.getString("_mmessage_transaction");
				Log.i(TAG, "sendReq transaction == " + transaction);
				if (!TextUtils.isEmpty(transaction)) {
					// When a transaction id is already pending, the first stored Bundle is kept,
					// yet the new Bundle is still dispatched. A request without a transaction is
					// dispatched but never stored.
					if (!mTask.containsKey(transaction))
						mTask.put(transaction, bundle);
				}

				ret = dealSendReq(transaction, bundle);
			}
			}

			return ret;
		}

		@Override
		public boolean sendResp(BundleClone resp) throws RemoteException {
			Log.i(TAG, "sendResp resp == " + resp);
			return true;
		}

		@Override
		public boolean registerApp(ICallBackService callback)
				throws RemoteException {
			Log.i(TAG, "registerApp resp == " + callback);
			mCallback = callback;
			return true;
		}

		@Override
		public boolean setResult(BundleClone bData) throws RemoteException {
			Bundle data = bData.getData();
			if (data != null) {
				int from = data.getInt("from", 0);
				Log.i(TAG, "onBind from == " + from);
				if (from != 0) {
					// 通过handler callback保证在同一线程
					Message msg = Message.obtain();
					msg.what = ONRESULT;
					msg.obj = data;
					mHandler.sendMessage(msg);
					return true;
				}
			}
			return false;
		}

		@Override
		public long getLoginUser() throws RemoteException {
			return IMApp.getApp().getUserProfile().isRightPrivateKey() ? IMApp.getApp()
					.getUserID() : 0;
		}

		@Override
		public boolean isIMAppUser(long userID, String pwd)
				throws RemoteException {  
			boolean ret = false;
			try {
				Account acc = AccountDao.queryForUserID(userID);
				if (acc != null) {
					ret = acc.getPasswd().equals(Utils.encryptPasswd(pwd));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return ret;
		}
	}

	private ICallBackService mCallback;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			int result = intent.getIntExtra("result", -1);
			String transaction = intent.getStringExtra("transaction");
			Log.i(TAG, "onStartCommand result == " + result);
			Log.i(TAG, "onStartCommand transe == " + transaction);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		int from = intent.getIntExtra("from", 0);
		Log.i(TAG, "onBind from == " + from);
		return new IMSDKServiceImpl();
	}

	/**
	 * Sends the final response and drops the pending entry. An empty, unknown or already answered
	 * transaction is ignored, and the result is always true. A RemoteException from the client is
	 * swallowed after the entry has already been removed.
	 */
	public synchronized boolean setResult(String transaction, Bundle data) {
		Log.i(TAG, "setResult transaction == " + transaction);
		if (TextUtils.isEmpty(transaction))
			return true;
		if (mTask.containsKey(transaction)) {
			try {
				returnResp(transaction, mTask.remove(transaction), data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * The "result" value chooses the action. COMMAND_CONTINUE re-runs the stored request through
	 * dealSendReq and keeps it pending. COMMAND_DONE sends the response with data as extras. Any
	 * other value, such as COMMAND_DONOTHING, leaves the request pending.
	 */
	public synchronized boolean setResult(Bundle data) {
		int result = data.getInt("result", 0);
		String transaction = data.getString("transaction");
		Log.i(TAG, "setResult result == " + result);
		Log.i(TAG, "setResult transaction == " + transaction);
		if (TextUtils.isEmpty(transaction))
			return true;
		if (mTask.containsKey(transaction)) {
			try {
				if (result == SDKCommand.COMMAND_CONTINUE) {
					dealSendReq(transaction, mTask.get(transaction));
				} else if (result == SDKCommand.COMMAND_DONE) {
					returnResp(transaction, mTask.remove(transaction), data);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
		return true;
	}

	/**
	 * Writes the reply into the request Bundle, adding per-type fields taken from extras or from
	 * service state. Only types 1, 3, 6, 7, 8 and 9 send a callback. Types 1 and 6 ignore extras,
	 * so null is allowed for them. The other listed types read it.
	 */
	private void returnResp(String transaction, Bundle data, Bundle extras)
			throws RemoteException {
		int type = data.getInt("_mmessage_reqtype");
		Log.i(TAG, "returnResp type == " + type);
		switch (type) {
		case 1: 
			Log.i(TAG, "returnResp mClientKey present == " + !TextUtils.isEmpty(mClientKey));
			// This may be an older key, or null when no fetch has succeeded.
			data.putString("_mmessage_content", mClientKey);
			if (mCallback != null) {
				mCallback.onResp(new BundleClone(data));
			}
			break;
		case 3: 
			String userID = extras.getString("_mmessage_userid"); 
			Log.i(TAG, "returnResp userID == " + userID);
			data.putString("_mmessage_userid", userID);
			if (mCallback != null) {
				mCallback.onResp(new BundleClone(data));
			}
			break;
		case 6: 
			// The app is exited before the callback is sent.
			IMApp.getApp().exitApp();
			if (mCallback != null) {
				BundleClone bc = new BundleClone(data);
				Log.i(TAG, "returnResp bc == " + bc);
				mCallback.onResp(bc);
			}
			break;
		case 7: 
			String content = extras.getString("_mmessage_content");
			data.putString("_mmessage_content", content);
			String token = extras.getString("_mmessage_reqvalue");
			Log.i(TAG, "returnResp REQVALUE == " + token);
			data.putString("_mmessage_reqvalue", token);
			if (mCallback != null) {
				mCallback.onResp(new BundleClone(data));
			}
			break;
		case 8:   
			// A checksum of 0 marks success and -104 a failed decrypt or download, as set by
			// doFileReq and mHandler.
			int extra = extras.getInt("_mmessage_checksum", 0);
			String transe = extras.getString("_mmessage_checkwhat");
			data.putInt("_mmessage_checksum", extra);
			data.putString("_mmessage_checkwhat", transe);
			Log.i(TAG, "returnResp data == " + data);
			if (mCallback != null) {
				BundleClone bc = new BundleClone(data);
				Log.i(TAG, "returnResp bc == " + bc);
				mCallback.onResp(bc);
			}
			break;
		case 9: 
			if (mCallback != null) {
				// Sends the prepared contact Bundle alone, not the request Bundle.
				BundleClone bc = new BundleClone(extras);
				Log.i(TAG, "returnResp bc == " + bc);
				mCallback.onResp(bc);
			}
			break;
		default:
			break;
		}
	}

	

	/**
	 * Types other than 6 require a logged-in user. Otherwise SDKLoginActivity opens with isAuto
	 * true and the request stays in mTask, where a later COMMAND_CONTINUE can run it again. ret
	 * stays false for types 1, 7 and 9 even when they are answered.
	 */
	private boolean dealSendReq(String transaction, Bundle data)
			throws RemoteException {
		boolean ret = false;
		int type = data.getInt("_mmessage_reqtype");
		Log.i(TAG, "dealSendReq type == " + type);
		if (IMApp.getApp().getUserProfile().isLogin()
				|| type == 6) {
			switch (type) {
			case 1: 
				clientKeyUser.add(transaction);
				// Trace of keyLife. At -1, the current time is greater, so a fetch starts and
				// keyLife becomes 0. While it is 0, later requests only queue. After success,
				// keyLife is the current time plus 10 minutes and requests are answered at once.
				// Once that time passes, keyLife is set back to -1 and a new fetch starts.
				if(System.currentTimeMillis() > keyLife){
					//避免多次请求，
					if (keyLife != 0) keyLife = -1;
					Log.e(TAG, "dealSendReq keyLife == " + keyLife);
					if (keyLife == -1) {
						FreshNewsBiz.getClientKey(mHandler);
						keyLife = 0;
					}
				} else {
					returnClientKey();
				} 
				break;
			case 2: 
				try {
					// If sendMessage throws, the exception is swallowed, ret stays false and no
					// reply is attempted.
					sendMessage(data);
					ret = true;
					returnResp(transaction, data, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3: 
				// The request stays pending until something calls setResult with this transaction.
				Intent intent1 = new Intent(SDKService.this,
						ContactSelectedActivity.class);
				intent1.putExtra("isTask", true);
				intent1.putExtra("transaction", transaction);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent1);
				ret = true;
				break;
			case 6:                
				// Allowed without login. It opens the login screen for the given account with
				// isAuto false.
				String loginID = data.getString("_mmessage_userid");
	            Intent img = new Intent(this, SDKLoginActivity.class);
	            img.putExtra("transaction", transaction);
	            img.putExtra("registAccount", loginID);
	            img.putExtra("isAuto", false);
	            img.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
	                    | Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(img);
				ret = true;
				break;
			case 7: 
				// Answered synchronously with the app's package and server.
				String appPackage = data.getString("_mmessage_content");
				Bundle extras = requestEnt3App(appPackage);
				returnResp(transaction, data, extras);
				break;
			case 8:    
				try {
					// ret becomes true once the file step has started. Any exception, including
					// the storage-path SecurityException, is swallowed and leaves ret false.
					doFileReq(transaction, data);
					ret = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 9:
				// No reply is sent when the contact is missing or the query fails.
				long userID = data.getLong("_mmessage_userid");
				try {
					BuddyShow bs = BuddyShowDao.queryForUserID(userID);
					if (bs != null) {
						IMContactObject obj = new IMContactObject();
						obj.name = bs.getName();
						obj.portraitUrl = bs.getPortraitUrl();
						obj.userID = bs.getSelfID();
						obj.sign = bs.getSign();
						obj.sex = bs.getSex();
						GetContactInfoFromIM.Resp resp = new GetContactInfoFromIM.Resp();
						resp.transaction = transaction;
						resp.errCode = 0;
						resp.userID = bs.getSelfID();
						resp.contact = obj;

						Bundle buddy = new Bundle();
						resp.toBundle(buddy);
						returnResp(transaction, data, buddy);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			return ret;
		}else {
			Log.i(TAG, "sendReq Login");
			Intent intent = new Intent(this, SDKLoginActivity.class);
			intent.putExtra("transaction", transaction);
            intent.putExtra("isAuto", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			ret = true;
		}
		return ret;
	}

	/**
	 * When no record exists or the query fails, a fixed default package and server are returned
	 * instead.
	 */
	private Bundle requestEnt3App(String appPackage) {
		EntAppInfo dbInfo = null;
		try {
			dbInfo = EntAppInfoDao.queryByAppPackage(appPackage);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		Bundle extra = new Bundle();
		if (dbInfo != null) {
			extra.putString("_mmessage_content", dbInfo.getAppPackage());
			extra.putString("_mmessage_reqvalue", dbInfo.getAppServer());
		} else {
			extra.putString("_mmessage_content", "com.evvonex.signin");
			extra.putString("_mmessage_reqvalue", "203.0.113.10");
		}
		return extra;
	}

	/**
	 * Holds -1 when there is no key and no fetch, 0 while a fetch is in flight, or else the key's
	 * expiry time in milliseconds.
	 */
	private long keyLife = -1;

	/**
	 * Answers every queued transaction that is still in mTask with the current key, skips those
	 * already answered, then empties the queue.
	 */
	private void returnClientKey() throws RemoteException {
		if (clientKeyUser.size() > 0) {
			for (String transaction : clientKeyUser) {
				Log.e(TAG, "returnClientKey transaction == " + transaction);
				if (mTask.containsKey(transaction)) {
					returnResp(transaction, mTask.remove(transaction), null);
				}
			}
			clientKeyUser.clear();
		}
	}

	/**
	 * userIDs is comma-separated. For example, "12,abc,34" sends copies of the message to 12 and
	 * 34 and skips "abc". Each recipient gets its own ChatMessage copy, stored before it is sent.
	 */
	private void sendMessage(Bundle data) throws Exception {
		String userIDs = data.getString("_mmessage_userid");
		Log.e(TAG, "sendMessage userIDs == " + userIDs);
		Bundle msgData = data.getBundle("_mmessage_content");
		Log.e(TAG, "sendMessage msgData == " + msgData);
		if (TextUtils.isEmpty(userIDs) || msgData == null)
			return;

		int type = msgData.getInt("mediatype");
		Log.e(TAG, "sendMessage type == " + type);
		ChatMessage base = ChatMessageFactory.create(type, msgData);

		String[] buddys = userIDs.split(",");
		long toid;
		for (String bid : buddys) {
			Log.e(TAG, "sendMessage bid == " + bid);
			try {
				toid = Long.valueOf(bid);
			} catch (Exception e) {
				continue;
			}
				
			ChatMessage temp = new ChatMessage(base);
			temp.setToUserID(toid); 
			MessageBiz.insertOrUpdate(temp);
			MessageBiz.sendMessage(temp, mHandler); 
		}

		// The chat screen opens only for a single id. With just "abc", Long.valueOf throws here,
		// and the exception reaches dealSendReq's catch.
		if (buddys.length == 1) {
			Intent intent = new Intent(SDKService.this, ChatActivity.class);
			intent.putExtra("chatId", Long.valueOf(buddys[0]));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	/**
	 * Type 1 puts a file at the local path "text", either from an existing thumbUrl or by
	 * downloading it. Type 2 encrypts thumbUrl and uploads it. A null content Bundle or any other
	 * type does nothing.
	 */
	private void doFileReq(String transaction, Bundle data) throws Exception {
		Log.e(TAG, "doFileReq data == "+ data);
		Bundle fileData = data.getBundle("_mmessage_content");
		if (fileData != null) {
			int type = fileData.getInt("mediatype");
			String text = fileData.getString("text");
			String thumbUrl = fileData.getString("thumbUrl");
			String mediaUrl = fileData.getString("mediaUrl");
			int encrypt = fileData.getInt("encrypt", 0);
			Log.e(TAG, "doFileReq type == "+ type +"    " +
					"encrypt == " + encrypt);
			Log.e(TAG, "doFileReq thumbUrl == "+ thumbUrl 
					+"  mediaUrl == " + mediaUrl);
			switch (type) {
			case 1:
				// && binds tighter than ||. A non-empty thumbUrl outside storage is rejected, and
				// "text" must always be inside storage. An empty thumbUrl is allowed.
				if (!TextUtils.isEmpty(thumbUrl) && !isInStorage(thumbUrl) || !isInStorage(text))
					throw new SecurityException("path outside external storage");
				boolean isDone = false;
				int checksum = 0;
				// Fast path: when thumbUrl already exists, it is decrypted or copied into "text"
				// and answered at once. setResult then removes the pending entry.
				if (!TextUtils.isEmpty(thumbUrl)) {
					File local = new File(thumbUrl);
					if (local.exists()) {
						if (encrypt == 1) {
							try {
								EncryptUtils.decrypt(thumbUrl, text);
							} catch (Exception e) {
								e.printStackTrace();
								checksum = -104;
							} 
						} else 
							FileUtil.copy(thumbUrl, text);
						Bundle bundle = new Bundle();
						bundle.putInt("_mmessage_checksum", checksum);
						bundle.putString("_mmessage_checkwhat", text);
						setResult(transaction, bundle);
						isDone = true;
					}
				}
				// Otherwise mediaUrl is resolved against the user's download base and saved to
				// thumbUrl. mMessage records the transaction so mHandler's DOWNLOAD_DONE or -104
				// case can answer it.
				if (!isDone) {
					mediaUrl = HttpUrlPathUtil.getAbsoluteUrl(IMApp.getApp().getUserProfile().getDownURL(),
						0, mediaUrl);
					mMessage.put(thumbUrl, transaction);
					NetUtils.downloadFile(mediaUrl, thumbUrl, mHandler);
				}
				break;
			case 2:
				// The encrypted copy keeps the file name. For example, ".../a/b.jpg" becomes the
				// cache path plus "/b.jpg". mHandler's cases 2000 and -106 read a transaction from
				// HANDLER_ID_KEY and answer it.
				if (!isInStorage(thumbUrl))
					throw new SecurityException("path outside external storage");
				// encrypt into the cache dir, then upload the encrypted copy
				String upfile = ImageUtil.getCachePath(109)
						.concat(thumbUrl.substring(thumbUrl.lastIndexOf("/")));
				EncryptUtils.encrypt(thumbUrl, upfile);
				NetUtils.uploadFromBreak(upfile, "cryptfile", transaction,
						IMApp.getApp().getUserID(), mHandler);
				break;
			default:
				break;
			}
		}
	}

	/** Whether the path lies in external storage, the one folder this app shares with the calling app. */
	private static boolean isInStorage(String path) throws IOException {
		// Canonical paths resolve ".." and symbolic links before the comparison. The appended
		// separator rejects the storage root itself and any sibling whose name merely starts with
		// the same text.
		return new File(path).getCanonicalPath().startsWith(
				Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator);
	}

	/**
	 * Values of "result" in the Bundle passed to setResult(Bundle).
	 */
	public interface SDKCommand {
		int COMMAND_DONOTHING = 0;
		int COMMAND_CONTINUE = 1;
		int COMMAND_DONE = 2;
	}

	/**
	 * Runs on the main looper and receives network callbacks and ONRESULT posts. It holds the
	 * service lock so its updates never interleave with sendReq.
	 */
	private IMHandler mHandler = new IMHandler(IMApp.getApp().getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			synchronized (SDKService.this) {
			switch (msg.what) {
			// Answers the transaction from HANDLER_ID_KEY with checksum 0 and the message text.
			case -106: {
				 String trans =
				 msg.getData().getString(Global.HANDLER_ID_KEY);
				 String ret =
				 msg.getData().getString(Global.HANDLER_MSG_KEY);
				 Bundle bundle = new Bundle();
				 bundle.putInt("_mmessage_checksum", 0);
				 bundle.putString("_mmessage_checkwhat", ret);
				 setResult(trans, bundle);
				break;
			}
			// Download failure. The target path is used to take the transaction out of mMessage.
			// An unknown path gives a null transaction, which setResult ignores.
			case -104: {
				String path = msg.getData().getString(Global.HANDLER_ID_KEY);
				String why = msg.getData().getString(Global.HANDLER_MSG_KEY);
				String transe = mMessage.remove(path);
				Bundle bundleDose = new Bundle();
				bundleDose.putInt("_mmessage_checksum", -104);
				bundleDose.putString("_mmessage_checkwhat", why);
				setResult(transe, bundleDose);
				break;
			}
			// The request is only read here. setResult removes it after the same decrypt-or-copy
			// step as doFileReq's fast path.
			case Global.DOWNLOAD_DONE: {
				String path = msg.getData().getString(
						Global.HANDLER_MSG_KEY);
				String transe = mMessage.remove(path);
				Bundle data = mTask.get(transe);
				data = data.getBundle("_mmessage_content");
				String filePath = data.getString("text");

				int checksum = 0;
				if (data.getInt("encrypt") == 1) {
					try {
						EncryptUtils.decrypt(path, filePath);
					} catch (Exception e) {
						e.printStackTrace();
						checksum = -104;
					}
				} else
					FileUtil.copy(path, filePath);
				Bundle bundleRes = new Bundle();
				bundleRes.putInt("_mmessage_checksum", checksum);
				bundleRes.putString("_mmessage_checkwhat", filePath);
				setResult(transe, bundleRes);
				break;
			}
			// The parsed upload URL is returned both as checkwhat and as mediaUrl.
			case 2000: {
				String trans = msg.getData().getString(
						Global.HANDLER_ID_KEY);
				String ret = msg.getData()
						.getString(Global.HANDLER_MSG_KEY);
				ImageCursor img = ImageCursor.parse(ret);
				Bundle bundle = new Bundle();
				bundle.putInt("_mmessage_checksum", 0);
				bundle.putString("_mmessage_checkwhat", img.getUrl());
				bundle.putString("mediaUrl", img.getUrl());
				setResult(trans, bundle);
				break;
			}
			case ONRESULT:
				setResult((Bundle) msg.obj);
				break;
			case 0:

				switch (msg.arg2) { 
				case MessageCode.SEND_MESSAGE: {
					Bundle reData = msg.getData();
					if (reData != null) {
						reData.getLong(Global.HANDLER_ID_KEY, 0L);
					}
					break;
				}
				// The key is valid for 10 × 60 × 1000 = 600,000 ms. With an empty key, keyLife
				// stays -1 and queued transactions wait until the next type-1 request starts a
				// fetch.
				case 122: {
					Bundle reData = msg.getData();
					keyLife = -1;
					if (reData != null) {
						mClientKey = reData
								.getString(Global.HANDLER_ID_KEY);
						Log.e(TAG, "handleMessage mClientKey present == " + !TextUtils.isEmpty(mClientKey));
						
						if (!TextUtils.isEmpty(mClientKey)) {
							keyLife = System.currentTimeMillis()+10*60*1000;
							try {
								returnClientKey();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}
					break;
				}
				default:
					break;
				}
				break;
			default:
				
                // Any other message with arg2 122 resets keyLife, so the next request fetches
                // again. Waiting transactions are answered with whatever key is held, possibly
                // null.
                switch (msg.arg2) {
                    case 122: keyLife = -1;
                        try {
							returnClientKey();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
                        break;
                    default:
                        break;
                }
                
				break;
			}
			}
		}
	};
	
	private Handler mTaskHandler = new Handler(IMApp.getApp().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    
}
