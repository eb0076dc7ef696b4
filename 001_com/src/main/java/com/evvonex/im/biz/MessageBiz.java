/*
 * Fetches, stores, sends and updates chat messages. Server calls go through MessageNet inside
 * ThriftMethon tasks, and results are saved through MessageDao and the other DAOs. Incoming
 * messages are pulled per target with a MessageCursor that can loop page by page until it reaches
 * a message already stored locally or spends its size budget. Media sends upload first:
 * sendMultiMessage parks the message in mMultiMediaMsgs and uploadProgress under its local ID, and
 * the static imHandler finishes the message and calls sendMessage when the upload callbacks
 * arrive. sendMessage may encrypt the body, marks status 2, and after code 1101 or a failure waits
 * for a new session and resends. Results go to the caller's IMHandler or to the shared sHandler,
 * and all state is static and shared by every caller.
 */
package com.evvonex.im.biz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.NetworkHandler;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.TopMessage;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.EncChatDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.database.dao.TopMessageDao;
import com.evvonex.im.net.MessageNet;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.service.MessageStorageBean;
import com.evvonex.im.service.MessageStorageCursor;
import com.evvonex.im.service.Messages;
import com.evvonex.im.thrift.AllMessageCursorResult;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.MessageStorageResult;
import com.evvonex.im.thrift.SendMessageResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.TransferMessageResult;
import com.evvonex.im.thrift.WebUrlInfoResult;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.SendMsgUtils;
import com.evvonex.im.utils.ThreadPoolManager;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.VrvDES3;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.log.nLog;
import com.evvonex.im.vo.CmdExpressions;
import com.evvonex.im.vo.ImageCursor;
import com.evvonex.im.vo.MessageCursor;
import com.evvonex.im.vo.WeakHintManager;
import com.evvonex.im.vo.jsonbody.MessageBody;
import com.evvonex.im.vo.jsonbody.MessageProperties;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so any caller of these methods shares the handler, the caches and the
 * upload maps; exceptions from background tasks are passed to AbstractBiz.doException.
 */
public class MessageBiz extends AbstractBiz {
	private static final String TAG = MessageBiz.class.getSimpleName();

	/**
	 * Fallback result handler. refreshHandler replaces it only with a non-null value,
	 * sendMultiMessage overwrites it even with null, imHandler forwards upload and download events
	 * to it, and the local query methods create a plain IMHandler here if it is null when a
	 * database error must be reported.
	 */
	private static IMHandler sHandler;
	/**
	 * Messages that wait for an upload or download callback. Uploads key it by the local ID
	 * string, voice downloads by the target file path, and contact cards by the card ID string;
	 * the callback that completes a wait looks the entry up by the same key.
	 */
	private static Map<String, ChatMessage> mMultiMediaMsgs = new HashMap<String, ChatMessage>();
	/**
	 * Last progress value reported by transferred for each local ID. It is set to 0 when an upload
	 * starts and removed when the upload completes or fails with -106.
	 */
	private static Map<String, Long> uploadProgress = new Hashtable<String, Long>();
	/**
	 * Time of the first upload attempt for each local ID. It is written only when absent, so a
	 * repeated sendMultiMessage keeps the original start time, and it is removed once the uploaded
	 * message is sent.
	 */
	public static Map<String, Long> UploadidDateTime = new Hashtable<String, Long>();

	/**
	 * For each target, the msgID whose read mark the server last accepted. It holds at most 10
	 * targets, so a target pushed out of the cache gets its read mark sent again.
	 */
	private static LruCache<Long, Long> readedMessage = new LruCache<Long, Long>(10);
	private static List<Long> pulledMsgID = new ArrayList<Long>();
	/**
	 * Start time for the timing logs of getMessageFromOpt(BuddyShow, ...); the other overload
	 * declares a local variable of the same name that hides this field.
	 */
	public static long queryAllMsgOpttime = 0;

	/**
	 * Synchronized on the class, but it returns the live map itself, so callers see later puts and
	 * removes.
	 */
	public static synchronized Map<String, Long> getUploadProgress() {
		return uploadProgress;
	}

	/**
	 * Null is ignored, so this never clears a handler that is already stored.
	 */
	public static void refreshHandler(IMHandler handler) {
		if (handler != null) {
			sHandler = handler;
		}
	}

	/**
	 * Runs doCheckMessages on a ThriftMethon under STORAGE_MESSAGE. An exception is reported to a
	 * fresh IMHandler with doException's false flag, and nothing else reports the outcome.
	 */
	public static void checkMessages(final List<Long> gids) {
		ThriftMethon checkMessages_ThriftMethon = new ThriftMethon(
				MessageCode.STORAGE_MESSAGE, TAG + "@checkMessages") {
			public void run() {
				try {
					doCheckMessages(gids);
				} catch (Exception e) {

					AbstractBiz.doException(new IMHandler(), e, TAG
							+ "@checkMessages", false);
					e.printStackTrace();
				}
			}
		};
		checkMessages_ThriftMethon.execute();
	}

	/**
	 * Same check over every group ID of the current account, run on the calling thread.
	 */
	protected static void doCheckMessages() throws Exception {
		List<Long> groupIDs = GroupDao
				.getAllGroupIds(AccountDao.getCurAccount());
		doCheckMessages(groupIDs);
	}

	/**
	 * Asks the server for one cursor per target and pulls each target whose unread range is ahead
	 * of its read range and whose newest unread message is not stored yet. The fetches run one
	 * after another on this thread. The pull-remind setting is marked stage 1 before the loop and
	 * stage 2 while the last cursor is processed.
	 */
	public static void doCheckMessages(List<Long> gids) throws Exception {
		ImLog.d(TAG, "checkMessages  同步检查处理");
		SessionTicket mSessionTicket = getSession();
		ImLog.i(TAG, "doCheckMessages groupIDs == " + gids);
		AllMessageCursorResult ret = MessageNet.getAllMessageCursors(
				mSessionTicket, gids);
		ImLog.i(TAG, "doCheckMessages ret == " + ret);
		List<MessageStorageCursor> cursors = ret.getCursors();
		if (cursors != null && cursors.size() > 0) {
			// Stage 1 is written only when at least one cursor came back; an empty or null list
			// leaves the setting unchanged.
			SPutil.getInstance().setPullRemind(1, 0, 0);
			ImLog.d(TAG, "有消息的群数  == " + cursors.size());
			// Finds the cursor with the largest maxUnreadID. For example, values 40, 90 and 65
			// select the 90 cursor. The comparison is strict, so on a tie the first one wins, and
			// if every value is 0 nothing is selected and the order stays as it is.
			long tempmaxumreadid = 0;
			MessageStorageCursor templastcursor = null;
			for (int i = 0; i < cursors.size(); i++) {
				if (tempmaxumreadid < cursors.get(i).getMaxUnreadID()) {
					tempmaxumreadid = cursors.get(i).getMaxUnreadID();
					templastcursor = cursors.get(i);
				}
			}
			if (templastcursor != null) {
				// remove followed by add moves the selected cursor to the end, so the list
				// returned in the result must be mutable.
				if (cursors.contains(templastcursor)) {// 将最新的消息放最后
					cursors.remove(templastcursor);
					cursors.add(templastcursor);
				}
			}

			for (MessageStorageCursor c : cursors) {
				// Identity check against the current last element, so this block runs once, just
				// before the newest cursor is fetched.
				if (c == cursors.get(cursors.size() - 1)) {
					VrvLog.d(TAG, "cursors last");
					String serversetting = SPutil.getInstance()
							.getPullRemind();
					// vibrate and sound flags are read from fixed positions of the stored setting
					String vibrate = serversetting.substring(2, 3);
					String sound = serversetting.substring(4);
					// Rewrites the setting as stage 2 and keeps the vibrate and sound flags that
					// were just read back from it.
					SPutil.getInstance().setPullRemind(2,
							Integer.parseInt(vibrate), Integer.parseInt(sound));
				}
				// Example: read 120 and unread 125. If message 125 is missing locally the target
				// is pulled. If 125 is already stored the target is skipped, even when 121 to 124
				// are missing. A cursor whose unread ID is 0 is always skipped.
				if (c.getMaxUnreadID() != 0
						&& c.getMaxReadID() < c.getMaxUnreadID()) {
					ChatMessage msg = MessageDao
							.getMessageForMsgID(c.getMaxUnreadID());
					if (msg == null) {
						ImLog.i(TAG,
								"begin getMessagesByCursor; targetID:"
										+ c.getTargetID());
						// Synchronous pull with isNotify true, so a successful pull raises the
						// new-message notification unless the buddy is hidden.
						getMessagesByCursor(c, new IMHandler());
					} else {
						ImLog.i(TAG,
								"no need to getMessagesByCursor[msg != null]; targetID:"
										+ c.getTargetID());
					}
				} else {
					ImLog.i(TAG,
							"no need to getMessagesByCursor[c.getMaxUnreadID()==0 || c.getMaxReadID() >= c.getMaxUnreadID()]; targetID:"
									+ c.getTargetID());
				}
			}
		}
	}

	/**
	 * Copies the server cursor, sets a budget of 100 messages and turns circling on.
	 * doGetMessagesFromServer then pages back, at most 15 per request, until it reaches a stored
	 * message or uses up the budget.
	 */
	public static void getMessagesByCursor(MessageStorageCursor cursor,
			IMHandler handler) throws Exception {
		MessageCursor mc = new MessageCursor(cursor);
		mc.setSize((short) 100);
		mc.setCircle(true);
		doGetMessagesFromServer(mc, true, handler);
	}

	/**
	 * Single request without circling. It asks for at most 3 messages with the fixed read ID
	 * 268435455, and no notification is raised.
	 */
	public static void getHistoryMessages(long buddyID, IMHandler handler) {
		MessageCursor mc = new MessageCursor();
		mc.setSize((short) 3);
		mc.setMaxReadID(268435455L);
		mc.setTargetID(buddyID);
		getMessagesFromServer(mc, false, handler);
	}

	/**
	 * Read and unread are both msgID, so their gap is 0 and doGetMessages asks for the full 15
	 * messages from msgID.
	 */
	public static void getPullMessages(long buddyID, long msgID,
			IMHandler handler) {
		MessageCursor mc = new MessageCursor();
		mc.setSize((short) 15);
		mc.setTargetID(buddyID);
		mc.setMaxReadID(msgID);
		mc.setMaxUnreadID(msgID);
		getMessagesFromServer(mc, false, handler);
	}

	/**
	 * The unread ID is 268435455 and the read ID is msgID, so the gap is far above 3 and each
	 * request asks for 3. Circling continues only while a page returns fewer messages than the
	 * remaining budget and ends on a message not stored yet.
	 */
	public static void getNewMessages(long buddyID, long msgID, IMHandler handler) {
		MessageCursor mc = new MessageCursor();
		mc.setSize((short) 3);
		mc.setCircle(true);
		mc.setTargetID(buddyID);
		mc.setMaxReadID(msgID);
		mc.setMaxUnreadID(268435455L);
		getMessagesFromServer(mc, false, handler);
	}

	/**
	 * Fills the gap between readMsgID and unReadMsgID with one request of at most 3 messages, or
	 * fewer when the gap is smaller.
	 */
	public static void getFixMessages(long buddyID, long readMsgID,
			long unReadMsgID, IMHandler handler) {
		MessageCursor mc = new MessageCursor();
		mc.setSize((short) 3);
		mc.setTargetID(buddyID);
		mc.setMaxReadID(readMsgID);
		mc.setMaxUnreadID(unReadMsgID);
		getMessagesFromServer(mc, false, handler);
	}

	/**
	 * @param handler
	 *            当handler为空时，其解析结果使用sHandler
	 */
	private static void getMessagesFromServer(final MessageCursor mc,
			final boolean isNotify, final IMHandler handler) {
		// Stores the caller's handler as sHandler, so a later call that passes null, such as the
		// one from checkMsgList, still has a target for its result.
		refreshHandler(handler);
		ThriftMethon getMessagesFromServer_ThriftMethon = new ThriftMethon(
				MessageCode.STORAGE_MESSAGE, TAG + "@getMessagesFromServer") {
			public void run() {
				try {
					doGetMessagesFromServer(mc, isNotify, handler);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@getMessagesFromServer");
					e.printStackTrace();
				}
			}
		};
		getMessagesFromServer_ThriftMethon.execute();
	}

	/**
	 * Each round fetches one page, saves it and, while circling, lets checkMessageCursorResult
	 * decide whether to continue and move the cursor down. Only the last page's result is passed
	 * to parseGetMessageResult, and the notification is suppressed for buddies that BuddyHideBiz
	 * reports as hidden.
	 */
	protected static void doGetMessagesFromServer(MessageCursor mc,
			boolean isNotify, IMHandler handler) throws Exception {
		long uid = mc.getTargetID();
		MessageStorageResult ret = null;
		do {
			ImLog.i(TAG, "doGetMessagesFromServer Cursor == " + mc
					+ "  isNotify == " + isNotify);
			ret = doGetMessages(mc);
			ImLog.i(TAG, "doGetMessagesFromServer ret == " + ret.getCode());
			saveMessages(ret, mc);
			VrvLog.e(TAG, "doGetMessagesFromServer mc == " + mc.toString());
			// Takes the read ID off pulledMsgID once a page for it has been fetched.
			if (pulledMsgID.contains(mc.getMaxReadID())) {
				pulledMsgID.remove(mc.getMaxReadID());
			}
			if (mc.isCircle()) {
				checkMessageCursorResult(ret, mc);
			}
		} while (mc.isCircle());
		parseGetMessageResult(uid, ret, isNotify && !BuddyHideBiz.isHide(uid),
				handler);
	}

	/**
	 * The page size is capped at 15, then narrowed to the gap between the two IDs when that gap is
	 * smaller and not zero. Example: size 100, read 100 and unread 106 gives 15, then 6, so 6
	 * messages are requested from 106. The absolute value makes the order of the two IDs
	 * irrelevant, and a gap of 0 keeps the cap.
	 */
	private static MessageStorageResult doGetMessages(MessageCursor mc)
			throws Exception {
		SessionTicket mSessionTicket = getSession();
		long unreadID = mc.getMaxUnreadID();
		short getSize = mc.getSize();
		if (getSize > 15) {
			getSize = 15;
		}
		long msgSize = Math.abs(unreadID - mc.getMaxReadID());
		if (msgSize != 0 && msgSize < getSize) {
			getSize = (short) msgSize;
		}
		MessageStorageResult ret = MessageNet.getMessages(mSessionTicket,
				mc.getTargetID(), unreadID, getSize);
		return ret;
	}

	/**
	 * Saves only results with code 0. Only messages not already stored are inserted, and a
	 * database error while inserting is printed and swallowed. It returns the buddy ID of the
	 * first new message, or 0 when nothing new arrived or the code was not 0.
	 */
	private static long saveMessages(MessageStorageResult ret, MessageCursor mc)
			throws SQLException {
		long uid = 0;
		if (ret.getCode() == 0) {
			ImLog.i(TAG, "saveMessages msgsize == "
					+ ret.getMsgs().getMessageListSize() + "  lastID == "
					+ ret.getMsgs().getMessageIDOfLate() + "  maxReadID == "
					+ ret.getMsgs().getMaxReadID());

			List<ChatMessage> msgList = changeMsgs(ret.getMsgs(), mc);
			if (msgList != null && msgList.size() > 0) {
				uid = msgList.get(0).getBuddyID();

				try {
					MessageDao.insertOrUpdate(msgList);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return uid;
	}

	/**
	 * Walks the page in list order and chains each message to the one before it. Example:
	 * messageIDOfLate 90 and messages 95 and 97 give 95 a lastMsgID of 90 and 97 a lastMsgID of
	 * 95. A message that is already stored is not replaced; only its lastMsgID is filled in when
	 * it is still 0. Returns null for an empty or missing list.
	 */
	private static List<ChatMessage> changeMsgs(Messages messages,
			MessageCursor mc) throws SQLException {
		List<MessageStorageBean> msbs = messages.getMessageList();
		List<ChatMessage> chatmsgs = null;

		if (msbs != null && msbs.size() != 0) {
			long lastID = messages.getMessageIDOfLate();
			chatmsgs = new ArrayList<ChatMessage>(msbs.size());
			ChatMessage msg;
			long readID = mc != null ? mc.getMaxReadID() : 0;
			long maxReadID = Math.max(readID, messages.getMaxReadID());
			long myid = IMApp.getApp().getUserID();
			for (MessageStorageBean msb : msbs) {
				msg = MessageDao.getMessageForMsgID((msb.getMessageID()));
				if (msg == null) {
					msg = new ChatMessage(msb);
					// A message of our own that comes back from the server gets status 4 unless it
					// already has 8, and someone else's message flagged isIgnore gets 8.
					if (msg.getFromUserID() == myid) {
						if (msg.getStatus() != 8) {
							msg.setStatus((byte) 4);
						}
					} else {
						if (msg.isIgnore()) {
							msg.setStatus((byte) 8);
						}
					}
					msg.setLastMsgID(lastID);
					ImLog.d(TAG, "changeMsgs msg == " + msg);
					chatmsgs.add(msg);
				} else {
					if (lastID != 0 && msg.getLastMsgID() == 0) {
						MessageDao.updateMsgLastMsgID(msg.getLocalID(), lastID);
					}
				}
				// Advanced for stored messages too, so the chain stays correct for the message
				// that follows a stored one.
				lastID = msb.getMessageID();
			}
		}
		return chatmsgs;
	}

	/**
	 * Circling continues only if every check passes: code 0, a nonzero messageIDOfLate not below
	 * maxReadID, a non-empty page smaller than the remaining budget, and messageIDOfLate not yet
	 * stored. Example: budget 100, read 50, a page of 15 whose messageIDOfLate is 70 and not local
	 * gives budget 85 and unread 70, so the next request asks for min(15, 70-50) = 15. If 70 is
	 * already stored, the loop stops.
	 */
	private static boolean checkMessageCursorResult(MessageStorageResult ret,
			MessageCursor mc) {
		if (ret.getCode() == 0) {
			long lastID = ret.getMsgs().getMessageIDOfLate();
			if (mc.getMaxReadID() <= lastID && lastID != 0) {
				int size = ret.getMsgs().getMessageList().size();
				if (size != 0 && mc.getSize() > size) {
					mc.setSize((short) (mc.getSize() - size));
					ChatMessage lastMsg = null;
					try {
						lastMsg = MessageDao.getMessageForMsgID(lastID);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					if (lastMsg == null) {
						mc.setMaxUnreadID(lastID);
					} else {
						mc.setCircle(false);
					}
				} else {
					mc.setCircle(false);
				}
			} else {
				mc.setCircle(false);
			}
		} else {
			mc.setCircle(false);
		}
		return mc.isCircle();
	}

	/**
	 * Success sends what 0, and failure sends what 1 with the parsed error as obj. arg1 carries
	 * the server code and arg2 STORAGE_MESSAGE. When no handler is given and sHandler is also
	 * null, the result is dropped.
	 */
	private static void parseGetMessageResult(long buddyID,
			MessageStorageResult ret, boolean isNotify, IMHandler handler)
			throws Exception {
		Message msg = Message.obtain();
		int what = 0;
		if (ret.getCode() == 0) {
			if (isNotify) {
				// The new-message notification passes 0 as the message ID and goes out only on
				// success with isNotify set.
				IMApp.getApp().getHandler().notifyNewMsg(buddyID, 0);
				Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_CHATMSGID, false);
			}
		} else {
			msg.obj = IMApp.getApp().getExcpHandler()
					.parseErrorCode(ret.getCode());
			what = 1;
		}
		msg.arg1 = ret.getCode();
		msg.arg2 = MessageCode.STORAGE_MESSAGE;
		msg.what = what;
		if (handler != null) {
			handler.sendMessage(msg);
		} else if (sHandler != null) {
			sHandler.sendMessage(msg);
		}
	}

	/**
	 * Delegates with isCrypt set to true.
	 */
	public static void sendMultiMessage(ChatMessage msg, IMHandler handler) {
		sendMultiMessage(msg, true, handler);
	}

	/**
	 * Decides whether the message needs an upload before sending. A text message with status 16
	 * (type 2) is resent directly. Otherwise the message is marked status 2, cards and types 4 and
	 * 7 are sent at once, and voice, image and file messages start a resumable upload when their
	 * local file exists. If no upload starts, the handler gets a failure report.
	 */
	public static void sendMultiMessage(ChatMessage msg, boolean isCrypt,
			IMHandler handler) {
		// Assigned without a null check, so a null handler here also clears the shared fallback
		// that imHandler forwards to.
		sHandler = handler;
		if (msg.getStatus() == 16 && msg.getMsgType() == 2) {
			sendMessage(msg, handler);
		} else {
			if (msg.getStatus() != 2) {
				try {
					msg.setStatus((byte) 2);
					// The status is written to the database before any upload starts, so the
					// stored row shows 2 while the upload runs.
					MessageDao.updateMsgStatus(msg.getLocalID(), (byte) 2);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			boolean isUpdate = false;
			VrvLog.e(TAG, "MessageBiz sendMultiMessage msg.body="
					+ msg.getTaskBody());
			if (msg.getTaskBody() != null) {
				String filepath = msg.getTaskBody().getThumbUrl();
				String lid = String.valueOf(msg.getLocalID());

				// Upload category sent with the file. Types without a case keep "file", and the
				// voice, image and file types pick a group or private variant from
				// BuddyUtils.isGroup.
				String sType = "file";

				boolean isGroup = BuddyUtils.isGroup(msg.getBuddyID());
				switch (msg.getMsgType()) {
				case 3:
					sType = isGroup ? "grochatsound" : "prichatsound";
					break;
				case 4:
				case 7:
					sendMessage(msg, handler);
					// The return happens only when a task body exists; a message with no task body
					// skips this switch and ends in the failure report below.
					return;
				case 5:
					sType = isGroup ? "grochatimg" : "prichatimg";
					break;
				case 6:
					sType = isGroup ? "grochatfile" : "prichatfile";
					break;
				default:
					break;
				}

				if (!TextUtils.isEmpty(filepath)) {
					File file = new File(filepath);
					// The upload starts only for an existing, non-empty file. A missing or empty
					// file leaves isUpdate false.
					if (file != null && file.exists() && file.length() > 0) {
						if (UploadidDateTime != null) {
							if (UploadidDateTime.get(lid) == null) {
								UploadidDateTime
										.put(lid, System.currentTimeMillis());
							}
						}

						nLog.writer(TAG, 5, "准备上传文件，文件路径："
								+ filepath);
						// Upload callbacks go to imHandler, not to the caller's handler; imHandler
						// completes the message and forwards events to sHandler.
						NetUtils.uploadFromBreak(filepath, sType, lid,
								msg.getBuddyID(), imHandler);

						// The message stays parked under its local ID until imHandler handles
						// upload-ok (2000) or a failure code for the same ID.
						uploadProgress.put(lid, 0L);
						mMultiMediaMsgs.put(lid, msg);
						isUpdate = true;
					}
				}
			}

			// Example: an image whose local file was deleted. No upload starts, and the handler
			// gets what 1, arg1 2 and arg2 SEND_MESSAGE with the local ID. The handler must be
			// non-null here.
			if (!isUpdate) {
				Message mmsg = Message.obtain();
				int what = 1;
				Bundle data = new Bundle();
				data.putLong(Global.HANDLER_ID_KEY, msg.getLocalID());
				mmsg.setData(data);
				mmsg.arg1 = 2;
				mmsg.arg2 = MessageCode.SEND_MESSAGE;
				mmsg.what = what;
				handler.sendMessage(mmsg);
			}
		}
	}

	// Sends the message, then removes it and its conversation locally
	public static void sendPublicMessage(final ChatMessage msg) {

		// Without an active network nothing is sent, only SendMsgUtils.isNetActive is cleared, and
		// the local rows stay. Any exception is printed and rethrown as a RuntimeException out of
		// run.
		ThriftMethon message_Thrift = new ThriftMethon(
				MessageCode.SEND_MESSAGE, TAG + "@sendMessage") {

			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					VrvLog.e(TAG, "MessageBiz msg 796============>");
					VrvLog.e(TAG, "MessageBiz msg 795============>"
							+ String.valueOf(msg));
					ImLog.i(TAG, "sendMessage msg == " + String.valueOf(msg));
					if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
						SendMsgUtils.isNetActive = false;
					} else {

						MessageNet.sendMessage(mSessionTicket,
								msg.toMessageBean());
						MessageDao.delete(msg);
						ConversationDao.delete(msg.getToUserID());
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
			}
		};
		message_Thrift.executeRetry();

	}

	/**
	 * Encrypts the body when the recipient has encryption enabled, marks status 2 and sends the
	 * message on a retrying ThriftMethon. plainBody is kept so that each resend restores the
	 * unencrypted body first; sendMessage then encrypts it once again instead of encrypting the
	 * ciphertext a second time.
	 */
	public static void sendMessage(final ChatMessage msg, IMHandler handler) {

		refreshHandler(handler);
		final String plainBody = msg.getBody();

		try {

			String getbody = "";
			// The stored password is cleared, so the message goes out unencrypted, in any of these
			// cases: a group chat while ChatActivity.GroupAllowEntrypt is 0, the encryption switch
			// off, types 88 or 17, a type 2 body containing the FLASH code, or type 8 with body
			// type 7.
			String password = EncChatDao.selectBychatId(msg.getToUserID());
			if (ChatActivity.isGroupChatFlag
					&& ChatActivity.GroupAllowEntrypt == 0) {
				password = null;
			}
			if (EncChatDao.getSwitch(msg.getToUserID()) == 0) {
				password = null;
			}
			if (msg.getMsgType() == 88 || msg.getMsgType() == 17) {
				password = null;
			}
			if (msg.getMsgType() == 2
					&& msg.getTaskBody().getBody()
							.contains(CmdExpressions.CmdEmoEnum.FLASH.getCode()))
				password = null;

			if (msg.getMsgType() == 8
					&& msg.getTaskBody().getMsgBodyType() == 7) {
				password = null;

			}

			// With a password, enVchat is set to 1 in the message properties. For type 2 only the
			// JSON "body" field is encrypted with VrvDES3 and wrapped again as {"body":
			// ciphertext}, while other types have their whole body string encrypted.
			if (!TextUtils.isEmpty(password)) {
				MessageProperties properties = msg.getMsgProp();
				properties.setEnVchat((byte) 1);
				msg.setMsgProperties(properties.toJSON());
				if (msg.getMsgType() == 2 || msg.getMsgType() == 17) {
					try {
						getbody = parseJson(msg.getBody());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String encryptbody = VrvDES3.encrypt(getbody.toString(),
							password);
					String encryptbodys = toBodyJson(encryptbody);
					msg.setBody(encryptbodys);

				} else {
					String encrypybodyss = VrvDES3.encrypt(
							msg.getBody().toString(), password);
					msg.setBody(encrypybodyss);
				}

			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// Status 2 is saved before the background task runs, so the row shows it while the request
		// is pending.
		if (msg.getStatus() != 2) {
			try {
				msg.setStatus((byte) 2);
				MessageDao.updateMsgStatus(msg.getLocalID(), (byte) 2);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		ThriftMethon message_Thrift = new ThriftMethon(
				MessageCode.SEND_MESSAGE, TAG + "@sendMessage") {

			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					VrvLog.e(TAG, "MessageBiz msg 796============>");
					VrvLog.e(TAG, "MessageBiz msg 795============>"
							+ String.valueOf(msg));
					ImLog.i(TAG, "sendMessage msg == " + String.valueOf(msg));
					// Offline: only SendMsgUtils.isNetActive is cleared, and the message keeps
					// status 2 without being sent or marked failed.
					if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
						SendMsgUtils.isNetActive = false;
					} else {
						if (msg.getMsgType() == 2) {
							nLog.writer("sendMessage", 2, "message length = "
									+ msg.getTaskBody().getBody()
											.getBytes("UTF-8").length
									+ "bytes");
						}
						// Set before the request, not after the reply.
						SendMsgUtils.isServerResp = true;
						SendMessageResult ret = MessageNet.sendMessage(
								mSessionTicket, msg.toMessageBean());
						VrvLog.d(TAG, String.valueOf(msg.toMessageBean()));

						if (msg.getMsgType() == 2) {
							nLog.writer("receiveMessage", 2, "result = "
									+ ret.toString());
						}
						// Code 1101: the code is stored in SendMsgUtils.errorCode, the plain body
						// is restored and tryConn waits for a new session before sending again.
						// Every other code goes to parseSendMsgResult.
						if (ret.getCode() == 1101) {
							SendMsgUtils.errorCode = 1101;
							msg.setBody(plainBody);
							tryConn(msg, handler);
						} else {
							VrvLog.e(TAG, "MessageBiz ret 798============>" + ret);
							ImLog.i(TAG, "sendMessage ret == " + ret);
							VrvLog.i(TAG,
									"msg.getTaskBody.toJSON =========> "
											+ msg.getTaskBody().toJSON());
							parseSendMsgResult(ret, msg.getLocalID(), handler);
						}
					}
				} catch (Exception e) {
					ImLog.e(TAG, "sendMessage failed", e);
					// A result of -1 records markID in NetworkHandler.retryIDs and rethrows. Any
					// other result reconnects and resends, or marks the message failed with
					// status 16 when that is not possible.
					if (AbstractBiz.doException(handler, e, TAG
							+ "@sendMessage", false) == -1) {
						NetworkHandler.retryIDs.add(markID);
						throw new RuntimeException(TAG);
					} else {
						msg.setBody(plainBody);
						tryConn(msg, handler);
					}
				}
			}
		};
		// markID carries the local ID, so a -1 from doException records this message in
		// NetworkHandler.retryIDs.
		message_Thrift.markID = msg.getLocalID();
		message_Thrift.executeRetry();
	}

	/**
	 * 重新登陆
	 */
	private static void tryConn(ChatMessage msg, IMHandler handler) {
		// Polls up to 50 times, 200 ms apart (about 10 seconds), for the session ID to change, and
		// calls ReConnectBiz.reConnect(4) each time it has not. A new session triggers another
		// sendMessage, which queues a fresh task. Otherwise, or on any exception, the message gets
		// status 16. It blocks the thread it runs on, which is the send task's thread.
		try {
			SessionTicket mSessionTicket = getSession();
			long oldSession = mSessionTicket.getSessionID();
			boolean isOk = false;
			for (int i = 0; i < 50; i++) {
				SessionTicket newSession = getSession();
				if (newSession.getSessionID() != oldSession) {
					isOk = true;
					break;
				} else {
					ReConnectBiz.reConnect(4);
				}
				Thread.sleep(200);
			}
			if (isOk) {
				sendMessage(msg, handler);
			} else {
				// 更新消息状态，置为错误
				setMsgStatesToFailed(msg.getLocalID());
			}
		} catch (Exception e2) {
			ImLog.e(TAG, "tryConn failed", e2);
			setMsgStatesToFailed(msg.getLocalID());
		}
	};

	/**
	 * getString throws JSONException when the "body" key is missing, so the caller keeps its empty
	 * default.
	 */
	private static String parseJson(String s) throws JSONException {
		JSONObject json = null;
		String msg = "";
		json = new JSONObject(s);
		msg = json.getString("body");
		return msg;
	}

	/**
	 * Wraps the encrypted text back under the "body" key, the same key parseJson reads.
	 */
	private static String toBodyJson(String s) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("body", s);
		return json.toString();
	}

	/**
	 * A local ID of 0 is ignored, and a database error is printed and swallowed.
	 */
	private static void setMsgStatesToFailed(long localID) {
		if (localID != 0) {
			try {
				MessageDao.updateMsgStatus(localID, (byte) 16);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the buddy's conversation, applies the sent message and saves it. It is static
	 * synchronized, so it never interleaves with the other synchronized methods of this class.
	 */
	private static synchronized void updateConv(ChatMessage cmsg)
			throws Exception {
		long bId = cmsg.getBuddyID();
		Conversation conv = ConversationDao.queryForToUserID(bId);
		conv.update(bId, cmsg);
		ConversationDao.insertOrUpdate(conv);
	}

	/**
	 * On success, reloads the row by local ID and applies the server's last message ID, send time
	 * and message ID. It then sets the status, updates the conversation and the top-message entry,
	 * sets the encryption marker and saves. On failure, status 16 is stored and the error object
	 * is attached. The handler always gets the local ID, with what 0 or 1.
	 */
	private static synchronized void parseSendMsgResult(SendMessageResult ret,
			long lid, IMHandler handler) throws Exception {
		Message msg = Message.obtain();
		int what = 0;
		if (ret.getCode() == 0) {
			ChatMessage cmsg = MessageDao.getMessageForLocalID(lid);
			if (cmsg != null) {
				long lastID = ret.getLastMessageID();
				cmsg.setLastMsgID(lastID);
				// The local time is read before setTime replaces it with the server send time.
				// With activeType 1, a server time 10,000 or more past that local time gives
				// status 8, otherwise 1. Example: local 1,000,000 and server 1,012,000 differ by
				// 12,000, which gives 8.
				long tm = cmsg.getTime();
				cmsg.setTime(ret.getSendTime());
				cmsg.setMsgID(ret.getMessageID());
				if (cmsg.getActiveType() == 1) {
					long time = IMApp.getApp().getUserProfile().getServerTime();
					if (time - tm >= 10 * 1000) {
						VrvLog.d(TAG, "setStatus 8==cmsg----" + cmsg.getBody());
						cmsg.setStatus((byte) 8);
					} else {
						VrvLog.d(TAG,
								" setStatus 1===cmsg----" + cmsg.getBody());
						cmsg.setStatus((byte) 1);
					}
				} else {
					VrvLog.d(TAG, " setStatus 1===cmsg----" + cmsg.getBody());
					cmsg.setStatus((byte) 1);
				}
				updateConv(cmsg);

				// Looks up the top-message entry with the local ID and mirrors the server IDs and
				// send time into it when one exists.
				TopMessage tmsg = TopMessageDao.getMessageForMsgID(lid);
				if (tmsg != null) {
					tmsg.setLastMsgID(lastID);
					tmsg.setTime(ret.getSendTime());
					tmsg.setMsgID(ret.getMessageID());
					TopMessageDao.insertOrUpdate(tmsg);
				}
				// The encryption switch is read again. A switched-on chat (value 1) marks the
				// stored message with enVchat 3 unless the group flag disallows encryption, and
				// types 88 and 17 and flash text are then reset to 0.
				int isEntryptMsg = EncChatDao.getSwitch(cmsg.getToUserID());
				if (ChatActivity.isGroupChatFlag
						&& ChatActivity.GroupAllowEntrypt == 0) {
					isEntryptMsg = 0;
				}
				if (1 == isEntryptMsg) {
					MessageProperties properties = cmsg.getMsgProp();
					properties.setEnVchat((byte) 3);
					cmsg.setMsgProperties(properties.toJSON());
				}
				if (cmsg.getMsgType() == 88 || cmsg.getMsgType() == 17) {
					MessageProperties properties = cmsg.getMsgProp();
					properties.setEnVchat((byte) 0);
					cmsg.setMsgProperties(properties.toJSON());
				}
				if (cmsg.getMsgType() == 2
						&& cmsg.getTaskBody().getBody()
								.contains(CmdExpressions.CmdEmoEnum.FLASH.getCode())) {
					MessageProperties properties = cmsg.getMsgProp();
					properties.setEnVchat((byte) 0);
					cmsg.setMsgProperties(properties.toJSON());
				}

				MessageDao.insertOrUpdate(cmsg);
			} else {
				ImLog.e(TAG, "parseSendMsgResult 没有找到本地消息  id == " + lid);
			}
		} else {
			msg.obj = IMApp.getApp().getExcpHandler()
					.parseErrorCode(ret.getCode());
			try {
				MessageDao.updateMsgStatus(lid, (byte) 16);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			what = 1;
		}

		Bundle data = new Bundle();
		data.putLong(Global.HANDLER_ID_KEY, lid);
		msg.setData(data);
		msg.arg1 = ret.getCode();
		msg.arg2 = MessageCode.SEND_MESSAGE;
		msg.what = what;
		handler.sendMessage(msg);
	}

	/**
	 * When the message that this one points back to (lastMsgID) is not stored, this requests the
	 * range from MessageDao.getLastMsgID up to that missing ID. Passing null sends the result to
	 * sHandler. An unknown msgID only logs.
	 */
	public static void checkMsgList(long msgID) {
		try {
			ChatMessage msg = MessageDao.getMessageForMsgID(msgID);
			if (msg == null) {
				ImLog.e(TAG, "checkMsgList msg == null, msgID == " + msgID);
				return;
			}

			ChatMessage last = MessageDao.getMessageForMsgID(msg.getLastMsgID());
			if (last == null) {
				long readID = MessageDao.getLastMsgID(msg.getBuddyID(),
						msg.getMsgID());
				getFixMessages(msg.getBuddyID(), readID, msg.getLastMsgID(),
						null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Earliest time of the next vibration request, set to now plus 60000 ms after a vibration
	 * succeeds.
	 */
	private static long nextSharkTime = 0;
	/**
	 * With 1 the recipient is the buddy, otherwise the user profile's session ID. The same value
	 * is also passed as the transfer type to transferMessage.
	 */
	private static byte TRANSFER_MESSAGE_TYPE = 1;

	public static final byte TRANSFER_MSGTYPE_NONE = 0;
	public static final byte TRANSFER_MSGTYPE_VIBRATOR = 1;
	public static final byte TRANSFER_MSGTYPE_QAORACTIVITE = 2;
	public static final byte TRANSFER_MSGTYPE_PERSON_CHANGE = 3;
	public static final byte TRANSFER_MSGTYPE_DELETE = 5;

	/**
	 * Builds a type 8 message with status 1. Only the vibration type sets a body type, and the
	 * other types send an empty MessageBody.
	 */
	public static void sendTransferMessage(byte transferType, long buddyID,
			IMHandler handler) {
		ChatMessage chatmsg = new ChatMessage();
		chatmsg.setFromUserID(IMApp.getApp().getUserID());
		if (TRANSFER_MESSAGE_TYPE == 1) {
			chatmsg.setToUserID(buddyID);
		} else {
			chatmsg.setToUserID(IMApp.getApp().getUserProfile().getSessionID());
		}
		chatmsg.setStatus((byte) 1);
		chatmsg.setMsgType((byte) 8);
		MessageBody mb = new MessageBody();
		switch (transferType) {
		case TRANSFER_MSGTYPE_VIBRATOR:
			mb.setMsgBodyType((byte) 1);
			long now = System.currentTimeMillis();
			// Cooldown: after a vibration succeeds at t, a request at t + 30000 is refused. The
			// message becomes a local hint with status 16 and the text "间隔时间太短", the handler gets
			// arg1 8888 with what 0, and nothing is sent.
			if (now < nextSharkTime) {
				chatmsg.setStatus((byte) 16);
				mb.setBody("间隔时间太短");
				chatmsg.setTaskBody(mb);
				WeakHintManager.getInstance().add(chatmsg);
				Message msg = Message.obtain();
				msg.arg1 = 8888;
				msg.arg2 = MessageCode.SEND_TRANSFERMESSAGE;
				msg.what = 0;
				handler.sendMessage(msg);
				return;
			}
			// falls through: the vibration is sent like any other transfer message
		default:
			chatmsg.setTaskBody(mb);
			transferMessage(chatmsg, TRANSFER_MESSAGE_TYPE, handler);
			break;
		}
	}

	/**
	 * Builds only a local hint, with no server call. Its time is 10 after the newest local message
	 * with this buddy, so it sorts after it, or the server time when none exists. Only the type 2
	 * case adds the hint and reports arg1 8888 to the handler.
	 */
	public static void sendQaORactiveMessage(byte transferType, long msgID,
			long buddyID, IMHandler handler) {
		ChatMessage chatmsg = new ChatMessage();
		long lastTime = IMApp.getApp().getUserProfile().getServerTime();
		List<ChatMessage> lastmsg = MessageBiz.getMessageFrom(buddyID, 1);
		if (lastmsg != null && lastmsg.size() > 0) {
			VrvLog.e(TAG, "last msg == " + String.valueOf(lastmsg.get(0)));
			lastTime = lastmsg.get(0).getTime() + 10;
		}
		chatmsg.setTime(lastTime);
		chatmsg.setFromUserID(IMApp.getApp().getUserID());
		if (TRANSFER_MESSAGE_TYPE == 1) {
			chatmsg.setToUserID(buddyID);
		} else {
			chatmsg.setToUserID(IMApp.getApp().getUserProfile().getSessionID());
		}
		chatmsg.setStatus((byte) 1);
		chatmsg.setMsgType((byte) 8);
		MessageBody mb = new MessageBody();
		switch (transferType) {
		case TRANSFER_MSGTYPE_QAORACTIVITE:
			mb.setMsgBodyType((byte) 2);
			chatmsg.setTaskBody(mb);
			chatmsg.setMsgID(msgID);
			WeakHintManager.getInstance().add(chatmsg);
			Message msg = Message.obtain();
			msg.arg1 = 8888;
			msg.arg2 = MessageCode.SEND_TRANSFERMESSAGE;
			msg.what = 0;
			handler.sendMessage(msg);
			break;
		case TRANSFER_MSGTYPE_NONE:
		default:
			break;
		}
	}

	/**
	 * Sends on a ThriftMethon and hands the reply to parseTransMsgResult. An exception goes to
	 * doException with the false flag.
	 */
	public static void transferMessage(final ChatMessage msg,
			final byte type, IMHandler handler) {

		refreshHandler(handler);
		ThriftMethon transferMessage_ThriftMethon = new ThriftMethon(
				MessageCode.SEND_TRANSFERMESSAGE, TAG + "@transferMessage") {

			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "transferMessage msg == " + String.valueOf(msg));
					TransferMessageResult ret = MessageNet.transferMessage(
							mSessionTicket, type, msg.toMessageBean());
					VrvLog.d(TAG, String.valueOf(msg.toMessageBean()));
					ImLog.i(TAG, "transferMessage ret == " + ret);
					parseTransMsgResult(ret, msg, handler);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@transferMessage", false);
					e.printStackTrace();
				}
			}
		};
		transferMessage_ThriftMethon.execute();
	}

	/**
	 * On success, the message takes the server send time and is added as a hint. A vibration also
	 * starts the 60-second cooldown, shakes the device and updates the conversation. The handler
	 * always gets the message's local ID, with what 0 or 1.
	 */
	private static synchronized void parseTransMsgResult(
			TransferMessageResult ret, ChatMessage cmsg, IMHandler handler)
			throws Exception {
		Message msg = Message.obtain();
		int what = 0;

		if (ret.getCode() == 0) {
			cmsg.setTime(ret.getSendTime());

			WeakHintManager.getInstance().add(cmsg);
			byte transferType = cmsg.getTaskBody().getMsgBodyType();
			switch (transferType) {
			case TRANSFER_MSGTYPE_VIBRATOR:
				nextSharkTime = System.currentTimeMillis() + 60000L;
				Utils.sharkDevice(3);
				ConversationDao.updateMsg(cmsg);
				break;
			default:
				break;
			}
		} else {
			what = 1;
		}
		Bundle data = new Bundle();
		data.putLong(Global.HANDLER_ID_KEY, cmsg.getLocalID());
		msg.setData(data);
		msg.arg1 = ret.getCode();
		msg.arg2 = MessageCode.SEND_TRANSFERMESSAGE;
		msg.what = what;
		handler.sendMessage(msg);
	}

	/**
	 * Skipped when the cache shows a read mark at or above msgID. Otherwise it sends the mark on a
	 * ThriftMethon with code 256, and parseReadCommonDataResult updates the cache.
	 */
	public static void setMessageForRead(long targetID, long msgID,
			IMHandler handler) {
		if (noNeedToSendMsgRead(targetID, msgID)) {
			ImLog.i(TAG, "noNeedTosetMsgForRead targetID == " + targetID
					+ "    msgID == " + msgID);
		} else {
			refreshHandler(handler);
			ThriftMethon setMessageForRead_ThriftMethon = new ThriftMethon(
					256, TAG + "@setMessageForRead") {
				@Override
				public void run() {
					try {
						SessionTicket mSessionTicket = getSession();
						ImLog.i(TAG, "setMsgForRead targetID == " + targetID
								+ "    msgID == " + msgID);
						CommonDataResult ret = MessageNet.setMessageForRead(
								mSessionTicket, targetID, msgID);
						ImLog.i(TAG, "setMsgForRead ret == " + ret);
						parseReadCommonDataResult(targetID, msgID, ret, handler);
					} catch (Exception e) {
						AbstractBiz.doException(handler, e, TAG
								+ "@setMessageForRead");
						e.printStackTrace();
					}
				}
			};
			setMessageForRead_ThriftMethon.execute();
		}
	}

	/**
	 * Synchronous form of the read-mark call, with the same cache check. Results and exceptions go
	 * to a null handler.
	 */
	private static void doSetMessageForRead(long targetID, long msgID) {
		if (noNeedToSendMsgRead(targetID, msgID)) {
			ImLog.i(TAG, "noNeedTosetMsgForRead targetID == " + targetID
					+ "    msgID == " + msgID);
			return;
		}
		try {
			SessionTicket mSessionTicket = getSession();
			ImLog.i(TAG,
					"setMsgForRead targetID == " + targetID + "    msgID == "
							+ msgID);
			CommonDataResult ret = MessageNet.setMessageForRead(mSessionTicket,
					targetID, msgID);
			ImLog.i(TAG, "setMsgForRead ret == " + ret);
			parseReadCommonDataResult(targetID, msgID, ret, null);
		} catch (Exception e) {
			doException(null, e, TAG + "@setMessageForRead");
			e.printStackTrace();
		}
	}

	/**
	 * Marks the buddy's messages read only in the local database, and errors are printed and
	 * swallowed.
	 */
	public static void updateMessageToRead(long buddyID) {
		try {
			MessageDao.updateMsgToRead(buddyID);
		} catch (Exception e) {
			e.printStackTrace();
			;
		}
	}

	/**
	 * Looks up the local row to get its server msgID. Only an ID above 0 is sent to the server. A
	 * message not yet acknowledged by the server gets what 2, arg1 2 and arg2 VIEW_BURNMESSAGE
	 * instead.
	 */
	public static void viewBurnMessage(final long targetID, final long localID,
			IMHandler handler) {
		refreshHandler(handler);
		ThriftMethon viewBurnMessage_ThriftMethon = new ThriftMethon(
				MessageCode.VIEW_BURNMESSAGE, TAG + "@setMessageForRead") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "viewBurnMessage targetID == " + targetID
							+ "    localID == " + localID);
					ChatMessage cmsg = MessageDao.getMessageForLocalID(localID);
					long msgID = cmsg.getMsgID();
					if (msgID > 0) {
						CommonDataResult ret = MessageNet.viewBurnMessage(
								mSessionTicket, targetID, msgID);

						ImLog.i(TAG, "viewBurnMessage ret == " + ret);
						parseBurnCommonDataResult(targetID, localID, ret,
								handler);
					} else {
						Message msg = Message.obtain();
						msg.arg1 = 2;
						msg.arg2 = MessageCode.VIEW_BURNMESSAGE;
						msg.what = 2;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@setMessageForRead");
					e.printStackTrace();
				}
			}
		};
		viewBurnMessage_ThriftMethon.execute();
	}

	/**
	 * Example: 500 cached for the target. msgID 480 or 500 returns true and the call is skipped,
	 * while 510 or a target missing from the cache returns false and the mark is sent.
	 */
	private static boolean noNeedToSendMsgRead(long targetID, long msgID) {
		Long readID = readedMessage.get(targetID);
		return readID != null && msgID <= readID;
	}

	/**
	 * Success reports what 0, and failure reports what 1 with the parsed error object. Both carry
	 * the local ID and the server code.
	 */
	protected static void parseBurnCommonDataResult(long targetID, long localID,
			CommonDataResult ret, IMHandler handler) throws SQLException {
		Message msg = Message.obtain();
		int what = 0;
		if (ret.getCode() == 0) {

		} else {
			msg.obj = IMApp.getApp().getExcpHandler()
					.parseErrorCode(ret.getCode());
			what = 1;
		}
		Bundle data = new Bundle();
		data.putLong(Global.HANDLER_ID_KEY, localID);
		msg.setData(data);
		msg.arg1 = ret.getCode();
		msg.arg2 = MessageCode.VIEW_BURNMESSAGE;
		msg.what = what;
		handler.sendMessage(msg);
	}

	/**
	 * The cache is updated only on code 0, so a failed mark is sent again on the next call. The
	 * result goes to the handler with code 256 when one is given.
	 */
	protected static void parseReadCommonDataResult(long targetID, long msgID,
			CommonDataResult ret, IMHandler handler) {
		if (ret.getCode() == 0) {
			readedMessage.put(targetID, msgID);
		}
		if (handler != null) {
			handler.parseResult(ret.getCode(), ret.getWhat(), 256);
		}
	}

	/**
	 * The local row is saved only after the server accepts the change, and the handler gets the
	 * result either way.
	 */
	public static void updateDelayMsg(final ChatMessage msg, IMHandler handler) {
		ThriftMethon updateDelayMsg_ThriftMethon = new ThriftMethon(
				MessageCode.UPD_DELAYMSG, TAG + "@updateDelayMessage") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "updateDelayMsg msg == " + String.valueOf(msg));
					CommonDataResult ret = MessageNet.updateDelayMsg(
							mSessionTicket, msg.toMsgStoreBean());
					ImLog.i(TAG, "updateDelayMsg ret == " + ret);
					if (ret.getCode() == 0) {
						MessageDao.insertOrUpdate(msg);
					}
					handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.UPD_DELAYMSG);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@updateDelayMessage", false);
					e.printStackTrace();
				}
			}
		};
		updateDelayMsg_ThriftMethon.execute();
	}

	/**
	 * The handler is told first, and the local row is deleted only on code 0.
	 */
	public static void deleteDelayMsg(final ChatMessage msg, IMHandler handler) {
		ThriftMethon deleteDelayMsg_ThriftMethon = new ThriftMethon(
				MessageCode.DEL_DELAYMSG, TAG + "@deleteDelayMsg") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "deleteDelayMsg msg == " + String.valueOf(msg));
					CommonDataResult ret = MessageNet.deleteDelayMsg(
							mSessionTicket, msg.getMsgID());
					ImLog.i(TAG, "deleteDelayMsg ret == " + ret);
					handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.DEL_DELAYMSG);
					if (ret.getCode() == 0) {
						MessageDao.delete(msg);
					}
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@deleteDelayMsg", false);
					e.printStackTrace();
				}
			}
		};
		deleteDelayMsg_ThriftMethon.execute();
	}

	/**
	 * On success the target's local conversation messages are deleted as well.
	 */
	public static void setLimitHistoryMessage(final long targetID,
			IMHandler handler) {
		ThriftMethon setLimitHistoryMessage_ThriftMethon = new ThriftMethon(
				MessageCode.SET_LIMIT_MSG, TAG + "@setLimitHistoryMessage") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG,
							"setLimitHistoryMessage msg == " + String.valueOf(targetID));
					CommonDataResult ret = MessageNet.setLimitHistoryMessage(
							mSessionTicket, targetID);
					ImLog.i(TAG, "setLimitHistoryMessage ret == " + ret);
					if (ret.getCode() == 0) {
						MessageDao.deleteConversation(targetID);
					}
					handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.SET_LIMIT_MSG);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@setLimitHistoryMessage", false);
					e.printStackTrace();
				}
			}
		};
		setLimitHistoryMessage_ThriftMethon.execute();
	}

	/**
	 * On success every local message is deleted.
	 */
	public static void clearUserMessage(IMHandler handler) {
		ThriftMethon clearUserMessage_ThriftMethon = new ThriftMethon(
				MessageCode.CLEAR_USER_MSG, TAG + "@clearUserMessage") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					CommonDataResult ret = MessageNet
							.clearUserMessage(mSessionTicket);
					ImLog.i(TAG, "clearUserMessage ret == " + ret);
					if (ret.getCode() == 0) {
						MessageDao.deleteAll();
					}
					handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.CLEAR_USER_MSG);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@clearUserMessage", false);
					e.printStackTrace();
				}
			}
		};
		clearUserMessage_ThriftMethon.execute();
	}

	/**
	 * Runs on the calling thread. On success it copies the page info into globals: title to
	 * DRATF_RET1, image to DRATF_RET2, url to DRATF_RET3 and description to DRATF_RET4, with blank
	 * values stored as "". A failure code clears only DRATF_RET3, and an exception leaves all four
	 * unchanged.
	 */
	public static void get_weburl_info(String URL) {
		try {
			SessionTicket mSessionTicket = getSession();
			WebUrlInfoResult ret = MessageNet.get_weburl_info(mSessionTicket,
					URL);
			if (ret.getCode() == 0) {
				if (ret.getUrlinfo().getUrl() != null
						&& !ret.getUrlinfo().getUrl().trim().equals("")) {
					Global.DRATF_RET3 = ret.getUrlinfo().getUrl();
				} else {
					Global.DRATF_RET3 = "";
				}
				if (ret.getUrlinfo().getTitle() != null
						&& !ret.getUrlinfo().getTitle().trim().equals("")) {
					Global.DRATF_RET1 = ret.getUrlinfo().getTitle();
				} else {
					Global.DRATF_RET1 = "";
				}
				if (ret.getUrlinfo().getDes() != null
						&& !ret.getUrlinfo().getDes().trim().equals("")) {
					Global.DRATF_RET4 = ret.getUrlinfo().getDes();
				} else {
					Global.DRATF_RET4 = "";
				}
				if (ret.getUrlinfo().getImg() != null
						&& !ret.getUrlinfo().getImg().trim().equals("")) {
					Global.DRATF_RET2 = ret.getUrlinfo().getImg();
				} else {
					Global.DRATF_RET2 = "";
				}
			} else {
				Global.DRATF_RET3 = "";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rejects names that resolve outside dir. For example, "../x" throws IOException. The
	 * separator is appended so that dir /cache/a does not accept /cache/ab/f through a "../ab/f"
	 * name. The joined path is returned, not the canonical one.
	 */
	private static String pathInDir(String dir, String name)
			throws IOException {
		String path = dir + "/" + name;
		String basePath = new File(dir).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		if (!new File(path).getCanonicalPath().startsWith(basePath)) {
			throw new IOException("invalid file name: " + name);
		}
		return path;
	}

	/**
	 * Saves an incoming message and fetches what it needs first. Voice files and contact-card
	 * owner info are fetched before completion, while images save at once and download their
	 * thumbnail in the background. It is synchronized on the class, and any exception goes to
	 * doException with imHandler.
	 */
	public static synchronized void downloadBeforeSave(ChatMessage msg,
			boolean isNotify) {
		try {
			long buddyID = msg.getBuddyID();
			BuddyUtils.loadBuddy(buddyID, null);
			SharedPreferences sharedPreferences = IMApp.getApp()
					.getSharedPreferences("SHIELD_GROUP_MSG", 0);
			// A stored value of 6 under "<userID>++<buddyID>" in the SHIELD_GROUP_MSG preferences
			// forces status 1.
			if (sharedPreferences.getLong(IMApp.getApp().getUserProfile()
					.getUserID()
					+ "++" + buddyID, 0L) == 6L) {
				msg.setStatus((byte) 1);
			}
			if (msg.getMsgType() == 3) {
				// A voice message with msgID 0 is not saved at all. One without a local file is
				// saved, parked under its target path and downloaded; imHandler's DOWNLOAD_DONE
				// later stores the path, sets the status and notifies.
				if (msg.getMsgID() != 0) {
					String path = msg.getTaskBody().getThumbUrl(false);
					if (TextUtils.isEmpty(path)) {
						MessageDao.insertOrUpdate(msg);
						String url = msg.getTaskBody().getMediaUrl();
						String name = msg.getTaskBody().getFileName();
						if (TextUtils.isEmpty(name)) {
							// Without a file name, the part of the URL after the last "/" is used,
							// and pathInDir then keeps it inside the voice cache directory.
							name = url.substring(url.lastIndexOf("/") + 1);
						}
						path = pathInDir(ImageUtil.getCachePath(113), name);
						mMultiMediaMsgs.put(path, msg);
						NetUtils.downloadFile(url, path, imHandler);
					} else {
						MessageDao.insertOrUpdate(msg);
					}
				}
			} else if (msg.getMsgType() == 7) {
				String uid = msg.getTaskBody().getMediaUrl(false);
				if (!TextUtils.isEmpty(uid)) {
					// The media URL holds a numeric ID here, and a non-numeric value throws, which
					// ends in doException. An unknown card is saved without notifying and parked
					// under the ID string until mBHandler receives the user or app info.
					long cardID = Long.parseLong(uid);
					BuddyShow bs = BuddyShowDao.queryForUserID(cardID);
					ImLog.d(TAG, "downloadBeforeSave bs == " + bs);
					if (bs == null) {
						MessageDao.insertOrUpdate(msg);
						if (BuddyUtils.isUser(cardID)) {
							BuddysBiz.getUser(cardID, mBHandler);
						} else if (BuddyUtils.isApp(cardID)) {
							VrvLog.e(TAG, "downmsg 获取appinfo：" + cardID);
							EntPlatformBiz.getAppInfo(cardID, mBHandler);
						}
						mMultiMediaMsgs.put(uid, msg);
					} else {
						MessageDao.insertOrUpdate(msg, isNotify);
						if (isNotify) {
							IMApp.getApp().getHandler().notifyMessage(msg);
						}
					}
				} else {
					MessageDao.insertOrUpdate(msg, false);
				}
			} else if (msg.getMsgType() == 5) {
				String imagePath = null;
				if (msg.getActiveType() != 1) {
					String imgUrl = msg.getTaskBody().getThumbUrl(true);
					if (!TextUtils.isEmpty(imgUrl)) {
						// lastIndexOf without +1 keeps the leading "/", so the name joins the
						// cache path directly. docid 1 picks cache 106 and any other value picks
						// 107.
						String imgName = imgUrl.substring(imgUrl.lastIndexOf("/"));
						if (msg.getTaskBody().getDocid() == 1) {
							imagePath = ImageUtil.getCachePath(106).concat(imgName);
						} else {
							imagePath = ImageUtil.getCachePath(107).concat(imgName);
						}
					}
					// With activeType 1, or an empty thumbnail URL, nothing is downloaded, because
					// downloadFile ignores empty arguments.
					downloadFile(imagePath, imgUrl);
				}
				MessageDao.insertOrUpdate(msg, isNotify);
				if (isNotify) {
					IMApp.getApp().getHandler()
							.notifyNewMsg(msg.getBuddyID(), msg.getMsgID());
				}
			} else {
				MessageDao.insertOrUpdate(msg, isNotify);
				if (isNotify) {
					IMApp.getApp().getHandler()
							.notifyNewMsg(msg.getBuddyID(), msg.getMsgID());
				}
			}
		} catch (Exception e) {
			doException(imHandler, e, TAG + "@downloadBeforeSave");
			e.printStackTrace();
		}
	}

	// Same as downloadBeforeSave, but never notifies regardless of isNotify
	public static void downloadBeforeSaveNotNotify(ChatMessage msg,
			boolean isNotify) {
		// Local flag that replaces the isNotify parameter. Voice messages and unknown cards are
		// still announced later by imHandler's DOWNLOAD_DONE and by mBHandler, because those
		// callbacks notify on their own.
		boolean notify = false;
		try {
			long buddyID = msg.getBuddyID();
			BuddyUtils.loadBuddy(buddyID, null);
			SharedPreferences sharedPreferences = IMApp.getApp()
					.getSharedPreferences("SHIELD_GROUP_MSG", 0);
			if (sharedPreferences.getLong(IMApp.getApp().getUserProfile()
					.getUserID()
					+ "++" + buddyID, 0L) == 6L) {
				msg.setStatus((byte) 1);
			}
			if (msg.getMsgType() == 3) {
				if (msg.getMsgID() != 0) {
					String path = msg.getTaskBody().getThumbUrl(false);
					if (TextUtils.isEmpty(path)) {
						MessageDao.insertOrUpdate(msg);
						String url = msg.getTaskBody().getMediaUrl();
						String name = msg.getTaskBody().getFileName();
						if (TextUtils.isEmpty(name)) {
							name = url.substring(url.lastIndexOf("/") + 1);
						}
						path = pathInDir(ImageUtil.getCachePath(113), name);
						mMultiMediaMsgs.put(path, msg);
						NetUtils.downloadFile(url, path, imHandler);
					} else {
						MessageDao.insertOrUpdate(msg);
					}
				}
			} else if (msg.getMsgType() == 7) {
				String uid = msg.getTaskBody().getMediaUrl(false);
				if (!TextUtils.isEmpty(uid)) {
					long cardID = Long.parseLong(uid);
					BuddyShow bs = BuddyShowDao.queryForUserID(cardID);
					ImLog.d(TAG, "downloadBeforeSave bs == " + bs);
					if (bs == null) {
						MessageDao.insertOrUpdate(msg);
						if (BuddyUtils.isUser(cardID)) {
							BuddysBiz.getUser(cardID, mBHandler);
						} else if (BuddyUtils.isApp(cardID)) {
							VrvLog.e(TAG, "downmsg 获取appinfo：" + cardID);
							EntPlatformBiz.getAppInfo(cardID, mBHandler);
						}
						mMultiMediaMsgs.put(uid, msg);
					} else {
						MessageDao.insertOrUpdate(msg, notify);
						if (notify) {
							IMApp.getApp().getHandler().notifyMessage(msg);
						}
					}
				} else {
					MessageDao.insertOrUpdate(msg, false);
				}
			} else if (msg.getMsgType() == 5) {
				String imagePath = null;
				if (msg.getActiveType() != 1) {
					String imgUrl = msg.getTaskBody().getThumbUrl(true);
					if (!TextUtils.isEmpty(imgUrl)) {
						String imgName = imgUrl.substring(imgUrl.lastIndexOf("/"));
						if (msg.getTaskBody().getDocid() == 1) {
							imagePath = ImageUtil.getCachePath(106).concat(imgName);
						} else {
							imagePath = ImageUtil.getCachePath(107).concat(imgName);
						}
					}
					downloadFile(imagePath, imgUrl);
				}
				MessageDao.insertOrUpdate(msg, notify);
				if (notify) {
					IMApp.getApp().getHandler()
							.notifyNewMsg(msg.getBuddyID(), msg.getMsgID());
				}
			} else {
				MessageDao.insertOrUpdate(msg, notify);
				if (notify) {
					IMApp.getApp().getHandler()
							.notifyNewMsg(msg.getBuddyID(), msg.getMsgID());
				}
			}
		} catch (Exception e) {
			doException(imHandler, e, TAG + "@downloadBeforeSave");
			e.printStackTrace();
		}
	}

	/**
	 * Downloads on a ThreadPoolManager thread with 60-second connect and read timeouts and writes
	 * the stream through ImageUtil.save2Path. An IOException is only printed, and an empty path or
	 * URL only logs.
	 */
	public static void downloadFile(final String imagePath, final String imgUrl) {
		if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(imgUrl)) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					try {
						URL url = new URL(imgUrl);
						URLConnection conn = url.openConnection();
						conn.setConnectTimeout(60000);
						conn.setReadTimeout(60000);
						conn.connect();
						InputStream is = conn.getInputStream();
						ImageUtil.save2Path(imagePath, is);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};
			ThreadPoolManager.getInstance().addTask(runnable);
		} else {
			VrvLog.d(TAG, "下载文件失败，本地文件地址或者网络文件地址为空");
			ImLog.d(TAG, "下载文件失败，本地文件地址或者网络文件地址为空");
		}
	}

	/**
	 * Runs on the main looper. For arg2 20 it finds the parked card message by the string form of
	 * obj, sets status 1 for our own messages and 4 for others, and notifies. The parked entry is
	 * not removed.
	 */
	private static IMHandler mBHandler = new IMHandler(IMApp
			.getApp().getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String path = "";
			ChatMessage cmsg = null;
			int what = msg.arg2;
			switch (what) {
			case 20:
				path = String.valueOf(msg.obj);
				if (!TextUtils.isEmpty(path)) {
					cmsg = mMultiMediaMsgs.get(path);
					if (cmsg != null) {
						try {
							if (cmsg.getFromUserID() == IMApp.getApp()
									.getUserID()) {
								MessageDao.updateMsgStatus(cmsg.getLocalID(),
										(byte) 1);
							} else {
								MessageDao.updateMsgStatus(cmsg.getLocalID(),
										(byte) 4);
							}
							Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_CHATMSGID, false);
							IMApp.getApp().getHandler()
									.notifyNewMsg(cmsg.getBuddyID(),
											cmsg.getMsgID());
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Counts, per local ID, how many image upload parts (thumbnail and compressed) have completed.
	 * It starts at 0 on the first upload-ok for a type 5 message.
	 */
	public static Map<Long, Integer> index_pic_time_map = new HashMap<Long, Integer>();

	/**
	 * Runs on the main looper and receives upload and download callbacks. It updates the parked
	 * messages and forwards results to sHandler.
	 */
	private static IMHandler imHandler = new IMHandler(IMApp
			.getApp().getMainLooper()) {
		@Override
		public synchronized void transferred(String lid, long num) {
			// Records the progress even when sHandler is null, and forwards it only when a handler
			// exists.
			uploadProgress.put(lid, num);
			if (sHandler != null) {
				VrvLog.e(TAG, "transferred uid == " + lid + "    progress == "
						+ num);
				sHandler.transferred(lid, num);
			}
		}

		// returns true while the message still waits for the thumbnail or the compressed url
		public synchronized boolean discriminateSendPictures(
				ImageCursor img, ChatMessage cmsg) {
			// Each "thu" or "big" part increments the counter and stores its URL in
			// ChatActivity.pic_url under "thumbnail<lid>" or "compression<lid>". Example: the
			// thumbnail arrives first, the count becomes 1 and the call returns true. The
			// compressed part then makes it 2, the counter is removed and the call returns false.
			// A null upload ID, or one with neither tag, returns true.
			String picType = img.getUploadID();
			long localid = cmsg.getLocalID();
			ImLog.i(TAG, "picType=" + picType);
			if (picType != null) {
				if (picType.indexOf("thu") >= 0) {
					index_pic_time_map.put(localid,
							index_pic_time_map.get(localid) + 1);
					ImLog.i(TAG, " ==========>thumbnail img.getUrl="
							+ img.getUrl());
					ChatActivity.pic_url.put("thumbnail"
							+ String.valueOf(localid).trim(), img.getUrl());
					if (index_pic_time_map.get(localid) == 1) {
						return true;
					} else if (index_pic_time_map.get(localid) == 2) {
						index_pic_time_map.remove(localid);
						return false;
					}
				} else if (picType.indexOf("big") >= 0) {
					index_pic_time_map.put(localid,
							index_pic_time_map.get(localid) + 1);
					ImLog.i(TAG, " ===========>compression img.getUrl="
							+ img.getUrl());
					ChatActivity.pic_url.put("compression"
							+ String.valueOf(localid).trim(), img.getUrl());
					if (index_pic_time_map.get(localid) == 1) {
						return true;
					} else if (index_pic_time_map.get(localid) == 2) {
						index_pic_time_map.remove(localid);
						return false;
					}
				}
			}
			return true;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Nothing is handled while sHandler is null, so events that arrive then leave their
			// parked messages in place.
			if (sHandler != null) {
				String path = "";
				ChatMessage cmsg = null;
				switch (msg.what) {
				// Upload-ok: the reply is parsed into an ImageCursor. A type 5 message returns
				// early until both parts have arrived. The parked message is then removed, its
				// task body receives the server URLs and is saved, and sendMessage sends it to
				// sHandler.
				case 2000:
					String ret = msg.getData().getString(
							Global.HANDLER_MSG_KEY);
					String lid = msg.getData().getString(
							Global.HANDLER_ID_KEY);
					ImLog.i(TAG, "UPLOAD_OK_CODE ret=" + ret + " ,lid=" + lid);
					nLog.writer(TAG, 5, "上传文件,UPLOAD_OK_CODE ret="
							+ ret + " ,lid=" + lid);
					if (ret != null) {// 上传文件结束，准备更新服务器上的地址
						ImLog.i(TAG, "上传文件结束，准备更新地址");
						ImageCursor img = ImageCursor.parse(ret);
						if (img != null && img.getCode() == 0) {
							// 说明上传成功
							ImLog.i(TAG, "上传文件成功，更新信息中的地址");
							MessageBody tb;
							if (lid != null
									&& mMultiMediaMsgs.get(lid) != null) {
								cmsg = mMultiMediaMsgs.get(lid);
								if (cmsg != null) {
									switch (cmsg.getMsgType()) {
									case 5:
										if (index_pic_time_map.get(Long
												.valueOf(lid)) == null) {
											index_pic_time_map.put(
													Long.valueOf(lid), 0);
										}
										if (discriminateSendPictures(img, cmsg)) {
											return;
										}
										break;
									default:
										break;
									}
								}
							}
							ImLog.i(TAG, " ================MultiMediaMsgs.remove lid=================== ");
							if (lid != null && mMultiMediaMsgs.containsKey(lid)) {
								cmsg = mMultiMediaMsgs.remove(lid);
							}
							if (cmsg != null) {
								tb = cmsg.getTaskBody();
								switch (cmsg.getMsgType()) {
								case 3:
									break;
								// The original, compressed and thumbnail URLs come from
								// ChatActivity.pic_url. The thumbnail and compression keys are
								// removed once they have been applied.
								case 5:
									tb.setOriginalUrl(ChatActivity.pic_url
											.get("original"
													+ String.valueOf(lid)
															.trim()));
									tb.setMediaUrl(ChatActivity.pic_url
											.get("compression"
													+ String.valueOf(lid)
															.trim()));
									tb.setThumbUrl(ChatActivity.pic_url
											.get("thumbnail"
													+ String.valueOf(lid)
															.trim()));

									ImLog.i(TAG,
											"msg type picture,set picture url to message then to service，original="
													+ ChatActivity.pic_url
															.get("original"
																	+ String.valueOf(
																			lid)
																			.trim())
													+ " ,compression="
													+ ChatActivity.pic_url
															.get("compression"
																	+ String.valueOf(
																			lid)
																			.trim())
													+ " ,thumbnail="
													+ ChatActivity.pic_url
															.get("thumbnail"
																	+ String.valueOf(
																			lid)
																			.trim()));
									nLog.writer(TAG, 5,
											"上传文件,msg type picture,set picture url to message then to service，original="
													+ ChatActivity.pic_url
															.get("original"
																	+ String.valueOf(
																			lid)
																			.trim())
													+ " ,compression="
													+ ChatActivity.pic_url
															.get("compression"
																	+ String.valueOf(
																			lid)
																			.trim())
													+ " ,thumbnail="
													+ ChatActivity.pic_url
															.get("thumbnail"
																	+ String.valueOf(
																			lid)
																			.trim()));
									if (ChatActivity.pic_url
											.containsKey("thumbnail"
													+ String.valueOf(lid)
															.trim())) {
										ChatActivity.pic_url.remove("thumbnail"
												+ String.valueOf(lid).trim());
									}
									if (ChatActivity.pic_url
											.containsKey("compression"
													+ String.valueOf(lid)
															.trim())) {
										ChatActivity.pic_url
												.remove("compression"
														+ String.valueOf(lid)
																.trim());
									}
									cmsg.setTaskBody(tb);
									try {
										MessageDao.insertOrUpdate(cmsg);
										if (cmsg.getMsgType() == 3
												|| cmsg.getMsgType() == 6) {
											tb.setThumbUrl(null);
										}
										cmsg.setTaskBody(tb);
									} catch (Exception e) {
										e.printStackTrace();
									}
									// Renames the cached file after the server name. For example,
									// cache106/a.jpg becomes cache106/9f.jpg when the media URL
									// ends in /9f.jpg. The rename is skipped when the file does
									// not exist.
									if (cmsg.getTaskBody().getMediaUrl() != null
											&& cmsg.getTaskBody().getMediaUrl()
													.trim().length() > 0) {
										String imageEncryptPath = ImageUtil
												.getCachePath(106)
												.concat("/"
														+ cmsg.getTaskBody()
																.getFileName());
										VrvLog.d(TAG,
												"imageEncryptPath------------"
														+ imageEncryptPath);
										String serverimagename = cmsg.getTaskBody()
												.getMediaUrl()
												.substring(
														cmsg.getTaskBody()
																.getMediaUrl()
																.lastIndexOf(
																		"/"));
										String serverimageEncryptPath = imageEncryptPath
												.replace(
														"/"
																+ cmsg.getTaskBody()
																		.getFileName(),
														serverimagename);
										File imageEncryptPathfile = new File(
												imageEncryptPath);
										if (imageEncryptPathfile.exists()) {
											imageEncryptPathfile
													.renameTo(new File(
															serverimageEncryptPath));
										}
										VrvLog.d(TAG,
												"serverimageEncryptPath------------"
														+ serverimageEncryptPath);
									}

									uploadProgress.remove(lid);
									UploadidDateTime.remove(lid);
									MessageBiz.sendMessage(cmsg, sHandler);
									return;

								case 6: // 文件
									ImLog.i(TAG, "更新文件大小，   size == "
											+ img.getFileSize());
									tb.setFileSize(img.getFileSize());
									cmsg.setTaskBody(tb);
									tb.setMediaUrl(img.getUrl());
									try {
										MessageDao.insertOrUpdate(cmsg);
										// The thumbnail URL is cleared only after the save, so the
										// stored row keeps the local path while the message sent
										// to the server does not carry it.
										if (cmsg.getMsgType() == 3
												|| cmsg.getMsgType() == 6) {
											tb.setThumbUrl(null);
										}
										cmsg.setTaskBody(tb);
									} catch (Exception e) {
										e.printStackTrace();
									}
									uploadProgress.remove(lid);
									UploadidDateTime.remove(lid);
									MessageBiz.sendMessage(cmsg, sHandler);
									return;
								// Other message types are removed from the parked map but are
								// neither updated nor sent.
								default:
									return;
								}
								// Reached only for voice messages, whose case breaks: the media
								// URL is saved and the message is sent.
								ImLog.i(TAG, "更新音频/文件地址，   media == "
										+ img.getUrl());
								tb.setMediaUrl(img.getUrl());
								cmsg.setTaskBody(tb);
								try {
									MessageDao.insertOrUpdate(cmsg);
									if (cmsg.getMsgType() == 3
											|| cmsg.getMsgType() == 6) {
										tb.setThumbUrl(null);
									}
									cmsg.setTaskBody(tb);
								} catch (Exception e) {
									e.printStackTrace();
								}
								uploadProgress.remove(lid);
								UploadidDateTime.remove(lid);
								MessageBiz.sendMessage(cmsg, sHandler);
								return;
							} else {
								ImLog.e(TAG, "未取得预存消息  lid == " + lid);
							}
						} else {
							ImLog.e(TAG, "解析返回值失败  ret == " + ret);
						}
					} else {
						ImLog.e(TAG, "返回值为空");
					}
					// On an unreadable or unsuccessful reply the parked message is removed and
					// saved with status 64. The summary report below then goes to sHandler.
					if (cmsg == null && lid != null) {
						cmsg = mMultiMediaMsgs.remove(lid);
					}
					if (cmsg != null) {
						try {
							cmsg.setStatus((byte) 64);
							MessageDao.insertOrUpdate(cmsg);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
					break;
				// The map key is the download target path. The path becomes the thumbnail URL,
				// status is 1 for our own messages and 4 for others, and the UI is notified. An
				// unknown path falls through to the summary report.
				case Global.DOWNLOAD_DONE:
					path = msg.getData()
							.getString(Global.HANDLER_MSG_KEY);
					cmsg = mMultiMediaMsgs.remove(path);
					if (cmsg != null) {
						ImLog.i(TAG, "更新本地音频/文件地址，thumb == " + path);
						cmsg.getTaskBody().setThumbUrl(path);
						cmsg.setTaskBody(cmsg.getTaskBody());
						if (cmsg.getFromUserID() == IMApp.getApp()
								.getUserID()) {
							cmsg.setStatus((byte) 1);
						} else {
							cmsg.setStatus((byte) 4);
						}
						try {
							MessageDao.insertOrUpdate(cmsg);
							Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_CHATMSGID, false);
							IMApp.getApp().getHandler()
									.notifyNewMsg(cmsg.getBuddyID(),
											cmsg.getMsgID());
						} catch (SQLException e) {
							e.printStackTrace();
						}
						return;
					} else {
						ImLog.e(TAG, "未取得预存消息  path == " + path);
					}
					break;
				// The local ID comes from HANDLER_ID_KEY; the parked message is removed and saved
				// with status 32.
				case -104:
					path = msg.getData()
							.getString(Global.HANDLER_ID_KEY);
					cmsg = mMultiMediaMsgs.remove(path);
					if (cmsg != null) {
						cmsg.setStatus((byte) 32);
						try {
							MessageDao.insertOrUpdate(cmsg);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
					break;
				// Progress forwarding swaps the fields: what takes the incoming arg2, and arg2
				// becomes 2003.
				case 2003:
					Message msg1 = Message.obtain();
					msg1.setData(msg.getData());
					msg1.arg1 = msg.arg1;
					msg1.arg2 = 2003;
					msg1.what = msg.arg2;
					sHandler.sendMessage(msg1);
					VrvLog.d(TAG, "case UPLOAD_SLICE_PROGRESS ");
					return;
				case 2001:
					msg1 = Message.obtain();
					msg1.setData(msg.getData());
					msg1.arg1 = 2001;
					msg1.arg2 = MessageCode.SEND_MESSAGE;
					msg1.what = 2001;
					sHandler.sendMessage(msg1);
					VrvLog.d(TAG, "case UPLOAD_SLICE_ERROR_CODE ");
					return;
				// Loads the message by local ID and saves status 64. Database errors are ignored,
				// and the parked entry and progress are left in place.
				case 2002:
					lid = msg.getData().getString(Global.HANDLER_ID_KEY);
					try {
						cmsg = MessageDao.getMessageForLocalID(Long
								.parseLong(lid));
						cmsg.setStatus((byte) 64);
						MessageDao.insertOrUpdate(cmsg);
					} catch (SQLException e) {
					}
					Message failmsg = new Message();
					failmsg.setData(msg.getData());
					failmsg.arg1 = 2002;
					failmsg.arg2 = MessageCode.SEND_MESSAGE;
					sHandler.sendMessage(failmsg);
					break;
				// Drops the progress and the parked message, saves status 64 and reports 2002
				// under SEND_MESSAGE.
				case -106:
					lid = msg.getData().getString(Global.HANDLER_ID_KEY);
					uploadProgress.remove(lid);
					cmsg = mMultiMediaMsgs.remove(lid);
					if (cmsg != null) {
						cmsg.setStatus((byte) 64);
						try {
							MessageDao.insertOrUpdate(cmsg);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
					Message fmsg = new Message();
					fmsg.setData(msg.getData());
					fmsg.arg1 = 2002;
					fmsg.arg2 = MessageCode.SEND_MESSAGE;
					sHandler.sendMessage(fmsg);
					break;

				}

				// Every case that breaks instead of returning ends here. The original what goes
				// out in arg1 with SEND_MESSAGE, together with the local ID when a message was
				// found.
				if (sHandler != null) {
					long id = 0;
					if (cmsg != null) {
						id = cmsg.getLocalID();
					}
					Message mmsg = Utils.createMessage(1, id);

					mmsg.arg1 = msg.what;
					mmsg.arg2 = MessageCode.SEND_MESSAGE;
					sHandler.sendMessage(mmsg);
					ImLog.i(TAG, " =================send message================== ");
				}
			}
		}
	};

	/**
	 * Finds the top message by msgID and the sender's messages related to it, then asks MessageDao
	 * for replies using the top message's recipient and the first related msgID. It returns null
	 * when either lookup comes back empty or a database error occurs.
	 */
	public static List<ChatMessage> getTopMessageReply(long fromUserID,
			long msgID, long limit) {
		List<ChatMessage> ret = null;
		try {
			TopMessage tmsg = TopMessageDao.getMessageForMsgID(msgID);
			VrvLog.e(TAG, "topMsg == " + tmsg);
			List<ChatMessage> cmsgs = MessageDao.getRelatedMsgByFromID(
					fromUserID, msgID);
			VrvLog.e(TAG, "replyMsg == " + cmsgs);
			if (tmsg != null && cmsgs != null && cmsgs.size() > 0) {
				ret = MessageDao.getTopMessageReply(tmsg.getToUserID(), cmsgs
						.get(0).getMsgID(), limit);
				VrvLog.e(TAG, "catchMsg == " + ret);
			}
		} catch (SQLException e) {
			if (sHandler == null) {
				sHandler = new IMHandler();
			}
			doException(sHandler, e, "getMessageFrom");
			e.printStackTrace();
			;
		}
		return ret;
	}

	/**
	 * A known BuddyShow decides between the user and group queries. Without one,
	 * BuddyUtils.isGroup decides. It returns null on a database error.
	 */
	public static List<ChatMessage> getMessageFrom(long fromUserID, long limit) {
		List<ChatMessage> ret = null;
		try {
			BuddyShow bs = BuddyShowDao.queryForUserID(fromUserID);
			if (bs != null) {
				return getMessageFrom(bs, limit);

			} else {
				if (BuddyUtils.isGroup(fromUserID)) {
					ret = MessageDao.getGroupMessageFrom(fromUserID, limit);
				} else {
					ret = MessageDao.getBuddyMessageFrom(fromUserID, limit);
				}
			}
		} catch (SQLException e) {
			if (sHandler == null) {
				sHandler = new IMHandler();
			}
			doException(sHandler, e, "getMessageFrom");
			e.printStackTrace();
			;
		}
		return ret;
	}

	/**
	 * Same choice as getMessageFrom, but bounded by msgtime. The local timer only measures this
	 * call for the log.
	 */
	public static List<ChatMessage> getMessageFromOpt(long fromUserID,
			long limit, long msgtime) {
		long queryAllMsgOpttime = System.currentTimeMillis();

		List<ChatMessage> ret = null;
		try {
			BuddyShow bs = BuddyShowDao.queryForUserID(fromUserID);
			VrvLog.e("queryAllMsgOptdo", "BuddyShow "
					+ (System.currentTimeMillis() - queryAllMsgOpttime)
					+ "limit" + limit);
			if (bs != null) {

				return getMessageFromOpt(bs, limit, msgtime);
			}
			if (BuddyUtils.isGroup(fromUserID)) {
				ret = MessageDao.getMessageFromOptgroupMsgid(fromUserID, limit,
						msgtime);
			} else {
				ret = MessageDao.getMessageFromOptbuddyMsgid(fromUserID, limit,
						msgtime);
			}

		} catch (SQLException e) {
			if (sHandler == null) {
				sHandler = new IMHandler();
			}
			doException(sHandler, e, "getMessageFrom");
			e.printStackTrace();
			;
		}
		VrvLog.e("queryAllMsgOptdo", "getMessageFromOpt "
				+ (System.currentTimeMillis() - queryAllMsgOpttime) + "limit"
				+ limit);

		return ret;
	}

	/**
	 * A BuddyShow that is null, or neither user, computer nor group, returns null.
	 */
	public static List<ChatMessage> getMessageFromOpt(BuddyShow bs, long limit,
			long msgtime) {
		queryAllMsgOpttime = System.currentTimeMillis();

		VrvLog.e("queryAllMsgOptdo",
				"getMessageFromOptbs bs str--"
						+ (System.currentTimeMillis() - queryAllMsgOpttime)
						+ "--limit" + limit);

		List<ChatMessage> ret = null;
		try {
			VrvLog.e("queryAllMsgOptdo",
					"getMessageFromOptbs retstr--"
							+ (System.currentTimeMillis() - queryAllMsgOpttime)
							+ "--limit" + limit);

			if (bs != null) {
				if (bs.isUser() || bs.isComputer()) {
					VrvLog.e(
							"queryAllMsgOptdo",
							"getMessageFromOptbs isUser str--"
									+ (System.currentTimeMillis() - queryAllMsgOpttime)
									+ "--limit" + limit);
					ret = MessageDao.getMessageFromOptbuddyMsgid(
							bs.getSelfID(), limit, msgtime);
					VrvLog.e(
							"queryAllMsgOptdo",
							"getMessageFromOptbs isUser end--"
									+ (System.currentTimeMillis() - queryAllMsgOpttime)
									+ "--limit" + limit);
				} else if (bs.isGroup()) {
					VrvLog.e(
							"queryAllMsgOptdo",
							"getMessageFromOptbs isGroup str--"
									+ (System.currentTimeMillis() - queryAllMsgOpttime)
									+ "--limit" + limit);
					ret = MessageDao.getMessageFromOptgroupMsgid(
							bs.getSelfID(), limit, msgtime);
					VrvLog.e(
							"queryAllMsgOptdo",
							"getMessageFromOptbs isGroup end--"
									+ (System.currentTimeMillis() - queryAllMsgOpttime)
									+ "--limit" + limit);
				}
			}

			VrvLog.e("queryAllMsgOptdo",
					"getMessageFromOptbs ret end--"
							+ (System.currentTimeMillis() - queryAllMsgOpttime)
							+ "--limit" + limit);

		} catch (SQLException e) {
			VrvLog.e("queryAllMsgOptdo",
					"getMessageFromOptbs SQLException--"
							+ (System.currentTimeMillis() - queryAllMsgOpttime)
							+ "--limit" + limit);
			if (sHandler == null) {
				sHandler = new IMHandler();
			}
			doException(sHandler, e, "getMessageFrom");
			e.printStackTrace();
			;
		}
		VrvLog.e("queryAllMsgOptdo",
				"getMessageFromOptbs bs end--"
						+ (System.currentTimeMillis() - queryAllMsgOpttime)
						+ "--limit" + limit);

		return ret;
	}

	/**
	 * Users and computers use the buddy query, and groups use the group query.
	 */
	public static List<ChatMessage> getMessageFrom(BuddyShow bs, long limit) {
		List<ChatMessage> ret = null;
		if (bs != null) {
			try {
				if (bs.isUser() || bs.isComputer()) {
					ret = MessageDao.getBuddyMessageFrom(bs.getSelfID(), limit);
				} else if (bs.isGroup()) {
					ret = MessageDao.getGroupMessageFrom(bs.getSelfID(), limit);
				}
			} catch (SQLException e) {
				if (sHandler == null) {
					sHandler = new IMHandler();
				}
				doException(sHandler, e, "getMessageFrom");
				e.printStackTrace();
				;
			}
		}

		return ret;
	}

	/**
	 * Only users and groups are counted, so a computer, an unknown ID or a database error gives 0.
	 * The long count is cast to int.
	 */
	public static int getMessageSize(long fromUserID) {
		long ret = 0;
		try {
			BuddyShow bs = BuddyShowDao.queryForUserID(fromUserID);
			if (bs != null) {
				if (bs.isUser()) {
					ret = MessageDao.getBuddyMessageFromSize(fromUserID);
				} else if (bs.isGroup()) {
					ret = MessageDao.getGroupMessageFromSize(fromUserID);
				}
			}

		} catch (SQLException e) {
			if (sHandler == null) {
				sHandler = new IMHandler();
			}
			doException(sHandler, e, "getMessageSize");
			e.printStackTrace();
			;
		}
		return (int) ret;
	}

	/**
	 * Database errors are reported through sHandler instead of being thrown.
	 */
	public static void insertOrUpdate(ChatMessage msg) {
		try {
			MessageDao.insertOrUpdate(msg);
		} catch (SQLException e) {
			if (sHandler == null) {
				sHandler = new IMHandler();
			}
			doException(sHandler, e, "getMessageFrom");
			e.printStackTrace();
			;
		}
	}

	/**
	 * Messages are marked read before conversations, and a failure on the first step skips the
	 * second.
	 */
	public static void setAllMessageRead() {
		try {
			MessageDao.updateAllMessageToRead();
			ConversationDao.updateAllConvToRead();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据消息id判断消息是否与指定用户相关（当前用户发送或为当前登陆用户）
	 * 
	 * @param account
	 * @param msgID
	 */
	public static boolean isAboutMe(final Account account, final long msgID) {
		// True when the stored message lists the account's user ID, or its own recipient, among
		// its related users. A missing message, a null list or any exception gives false.
		boolean result = false;
		try {
			ChatMessage chatMessage = MessageDao.querySingleMsg(account, msgID);
			result = (chatMessage != null && null != chatMessage
					.getRelatedUsers())
					&& (chatMessage.getRelatedUsers().contains(
							account.getUserID()) || chatMessage
							.getRelatedUsers()
							.contains(chatMessage.getToUserID()));
		} catch (Exception e) {
			VrvLog.e(TAG, "isSingleChatOrAboutMe failed!", e);
		}
		return result;
	}
}
