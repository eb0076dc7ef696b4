/*
 * Turns chat messages into display text, classifies them by marker strings in the body and JSON
 * keys in their properties, and sends, forwards, deletes and saves them through RequestHelper.
 * Almost every send builds a message with ChatMsgBuilder and goes through the private sendMsg. For
 * most types, sendMsg first runs optionSet, which stamps the message with the composer options
 * held in static fields: burn flags, the limit range, the private flag, orderType and a one-shot
 * delay. These options stay set until a setter or optionReset changes them, so one set of options
 * covers every later send. Deletions report to the registered MsgChangeListener observers, and the
 * long-press menu logic reuses the same classifiers to decide which actions are shown.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.FileModle;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.listener.OpreatorListener;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.utils.common.ObjectCopy;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgAudio;
import com.evvonex.imsdk.chatbean.MsgCard;
import com.evvonex.imsdk.chatbean.MsgCombine;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgMiniVideo;
import com.evvonex.imsdk.chatbean.MsgPosition;
import com.evvonex.imsdk.chatbean.MsgTask;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.imsdk.chatbean.MsgTip;
import com.evvonex.imsdk.chatbean.MsgVideo;
import com.evvonex.imsdk.chatbean.MsgVoice;
import com.evvonex.imsdk.extbean.DateTimeInfo;
import com.evvonex.imsdk.extbean.NoteInfo;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.SystemMsg;
import com.evvonex.imsdk.util.JsonToolHelper;
import com.evvonex.imsdk.util.SDKUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgUtil {

	/**
	 * Set only through setOrderType and read by optionSet, where 11 or 19 turns a text message
	 * into a receipt message. optionReset puts it back to 0.
	 */
	private static int orderType;

	/**
	 * Guards showOneBurnTips so the dialog appears only while this is false. optionReset does not
	 * clear it, so it stays set until setIsOneBurnTips(false) is called.
	 */
	private static boolean isOneBurnTips = false;

	public static boolean isOneBurnTips() {
		return isOneBurnTips;
	}

	public static void setIsOneBurnTips(boolean bool) {
		isOneBurnTips = bool;
	}

	// 用户群单聊的预览
	public static String lastMsgBrief(Context mContext, Chat chat) {
		// Builds the one-line chat-list preview for a Chat. Checks run in a fixed order: the
		// private flag in the properties, then the burn operation type, then a switch on the
		// message type. The first two checks return early without reading the message body.
		String strMegProperties = chat.getMsgProperties();

		// An enVchat value of 1 or 2 hides the content behind the private-message label. Any other
		// value, or a JSON error, lets the normal preview run.
		if (!TextUtils.isEmpty(chat.getMsgProperties())
				&& chat.getMsgProperties().contains("enVchat")) {
			try {
				JSONObject jsonObject = new JSONObject(chat.getMsgProperties());
				if (jsonObject.getInt("enVchat") == 1
						|| jsonObject.getInt("enVchat") == 2) {
					return mContext.getString(R.string.privateMsg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// An operation type of 1 always shows the burn label, whatever the message type.
		if (chat.getOprType() == 1) {
			return mContext.getString(R.string.burn);
		}

		int type = chat.getMsgType();
		String lastMsg = chat.getLastMsg();
		// A chat with neither a last message nor properties is handled as text, so it never falls
		// into the unknown-type label at the bottom.
		if (TextUtils.isEmpty(lastMsg) && TextUtils.isEmpty(chat.getMsgProperties())) {
			type = ChatMsgApi.TYPE_TEXT;
		}

		String brief = "";
		switch (type) {
		case ChatMsgApi.TYPE_TEXT:
			String str = JsonToolHelper.parseTxtJson(lastMsg);
			// Erase markers take priority over the flash and feather handling below. For example,
			// the body "x&:delete|today" previews only as the eraser label.
			if (str.contains("&:delete|all") || str.contains("&:delete|today")
					) {
				brief = mContext.getString(R.string.order_eraser);
			} else {
				// The flash marker is stripped, and single chats get the shake label as a prefix.
				// The cleaned text is written back into the caller's Chat, so the replaceChatWord
				// call below receives the updated chat and the caller's object stays changed.
				if (str.contains("&:flash")) {
					str = str.replace("&:flash", "");
					if (!ChatMsgApi.isGroup(chat.getID())) {

						str = mContext.getString(R.string.action_shark) + str;
					}
					chat.setLastMsg(JsonToolHelper.parseTxtJson(str));
				}

				// An isFeather value of "1" or "10" prefixes the feather label. The break leaves
				// the switch before the plain assignment below; any other value, or a JSON error,
				// ends with the plain filtered text.
				if (!TextUtils.isEmpty(strMegProperties)
						&& strMegProperties.contains("isFeather")) {
					try {
						JSONObject json = new JSONObject(strMegProperties);
						if ("1".equals(json.getString("isFeather"))
								|| "10".equals(json.getString("isFeather"))) {
							brief = mContext.getString(R.string.feather)
									+ BadWordUtils.replaceChatWord(chat);
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				brief = BadWordUtils.replaceChatWord(chat);
			}

			break;
		case ChatMsgApi.TYPE_IMAGE:
		case ChatMsgApi.TYPE_IMAGE_MULTI:

			// A VRVISQR value of true shows the instruction label. A value of false combined with
			// isFeather "1" or "10" shows the feather image label. In every other case brief stays
			// empty and gets the generic image label below; a non-boolean VRVISQR throws and lands
			// there too.
			if (!TextUtils.isEmpty(strMegProperties)
					&& strMegProperties.contains("VRVISQR")) {
				try {
					JSONObject jsonObject = new JSONObject(strMegProperties);
					boolean isQr = jsonObject.getBoolean("VRVISQR");
					if (isQr) {
						brief = mContext.getString(R.string.instruction);
					} else {
						if (strMegProperties.contains("isFeather")) {
							try {
								JSONObject json = new JSONObject(strMegProperties);
								if ("1".equals(json.getString("isFeather"))
										|| "10".equals(json.getString("isFeather"))) {
									brief = mContext.getString(R.string.feather_image);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (TextUtils.isEmpty(brief)) {

				brief = mContext.getString(R.string.image);
			}
			break;
		case ChatMsgApi.TYPE_MINI_VIDEO:
			brief = mContext.getString(R.string.typeSmallvedio);
			break;
		case ChatMsgApi.TYPE_FILE:
			brief = mContext.getString(R.string.file);
			// The file name is appended to the file label when lastMsg is a JSON object with a
			// fileName key. For a name "a.pdf" the preview is the label followed by "a.pdf".
			// Malformed JSON silently leaves just the label.
			try {
				JSONObject json = new JSONObject(lastMsg);
				if (json.has("fileName")) {
					brief += json.getString("fileName");
				}
			} catch (Exception e) {
			}
			break;


		case ChatMsgApi.TYPE_REVOKE:
			brief = mContext.getString(R.string.withdraw);
			break;
		case ChatMsgApi.TYPE_WEB_LINK:
			brief = mContext.getString(R.string.htmlMsg);
			// Unlike the file case, a title replaces the web-link label instead of being appended
			// to it.
			try {
				JSONObject json = new JSONObject(lastMsg);
				if (json.has("title")) {
					brief = json.getString("title");
				}
			} catch (Exception e) {
			}
			break;
		case ChatMsgApi.TYPE_POSITION:
			brief = mContext.getString(R.string.position);
			break;
		case ChatMsgApi.TYPE_CARD:
			// Same feather rule as text: "1" or "10" shows the feather card label and breaks out;
			// otherwise the card label is used.
			if (!TextUtils.isEmpty(strMegProperties)
					&& strMegProperties.contains("isFeather")) {
				try {
					JSONObject json = new JSONObject(strMegProperties);
					if ("1".equals(json.getString("isFeather"))
							|| "10".equals(json.getString("isFeather"))) {
						brief = mContext.getString(R.string.feather_card);
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			brief = mContext.getString(R.string.card);
			break;
		case ChatMsgApi.TYPE_AUDIO:
			brief = mContext.getString(R.string.audio);
			break;
		case ChatMsgApi.TYPE_HTML:
			brief = mContext.getString(R.string.html);
			break;
		case ChatMsgApi.TYPE_WEAK_HINT:
			brief = mContext.getString(R.string.weakHint);
			// The weak-hint label is always the prefix, and the inner switch appends detail based
			// on msgBodyType. Any exception is swallowed by the outer catch, leaving whatever text
			// had been built up to that point.
			try {
				JSONObject json = new JSONObject(lastMsg);
				if (json.has("msgBodyType")) {
					int msgBodyType = json.getInt("msgBodyType");

					switch (msgBodyType) {
					case MsgTip.TYPE_RECEIPT:
						brief += mContext.getString(R.string.receipt);
						break;
					case MsgTip.TYPE_GROUP:
						if (json.has("body")) {
							brief += json.getString("body");
						}
						break;
					case MsgTip.TYPE_SHAKE:
						brief += mContext.getString(R.string.search_shark);
						break;
					case MsgTip.TYPE_DELETE:
						// Delete tips need oprType, oprUser and userInfo in the properties, and a
						// missing key throws, leaving only the weak-hint label. An oprType of 1
						// fills the template with the accept label and any other value with the
						// deny label. The sender check picks the self or other template.
						if (!TextUtils.isEmpty(strMegProperties)) {
							JSONObject jsonObject = new JSONObject(strMegProperties);
							int oprType = jsonObject.getInt("oprType");
							String name = jsonObject.getString("oprUser");
							String userName = jsonObject.getString("userInfo");

							if (RequestHelper.isMyself(chat.getSendUserID())) {
								brief += mContext.getString(R.string.delete_self, oprType == 1 ? mContext.getString(R.string.accept) : mContext.getString(R.string.deny), userName);
							} else {
								brief += mContext.getString(R.string.delete_other, name, oprType == 1 ? mContext.getString(R.string.accept) : mContext.getString(R.string.deny));
							}
						} else {
							brief += mContext.getString(R.string.search_eraser);
						}
						break;
					case MsgTip.TYPE_FILE:
						if (json.has("fileInfo")) {
							brief += mContext.getString(R.string.receive_file_success,
									json.getString("fileInfo"));
						}
						break;
					// There is no break here, so execution falls into default, which only breaks;
					// the screenshot text still stays appended.
					case MsgTip.TYPE_SCREEN_CAPTURE:
						brief += mContext.getString(R.string.burn_screen_shot_forbidden_tips);
					default:
						break;
					}

				}
			} catch (Exception e) {
			}
			break;
		case ChatMsgApi.TYPE_TEMPL:
			brief = mContext.getString(R.string.templateMsg);
			try {
				JSONObject json = new JSONObject(lastMsg);
				if (json.has("title")) {
					brief = json.getString("title");
				}
			} catch (Exception e) {
			}
			break;
		case ChatMsgApi.TYPE_MULTI:

			brief = mContext.getString(R.string.composite);
			break;
		case ChatMsgApi.TYPE_NEWS:
			brief = mContext.getString(R.string.htmlMsg);
			try {
				// News messages store a JSON array. The title is taken from the first element, and
				// an empty array or a non-object element throws, which keeps the generic label.
				JSONArray array = new JSONArray(lastMsg);
				JSONObject json = (JSONObject) array.get(0);
				if (json.has("title")) {
					brief = json.getString("title");
				}
			} catch (Exception e) {
			}
			break;
		case ChatMsgApi.TYPE_TASK:
			brief = mContext.getString(R.string.taskMsg);
			break;
		case ChatMsgApi.TYPE_VIDEO:
		// Video, video conference and voice messages all share one preview label.
		case ChatMsgApi.TYPE_VIDEO_CONFERENCE:
		case ChatMsgApi.TYPE_VOICE:
			brief = mContext.getString(R.string.typeVideo);
			break;
		case ChatMsgApi.TYPE_DYNAMIC:
			brief = mContext.getString(R.string.dynamic);
			break;
		case ChatMsgApi.TYPE_CUSTOM_DYNAMIC:
			brief = parseCustomDynamic(mContext,lastMsg);
			break;
		case ChatMsgApi.TYPE_MAIL:
			brief = mContext.getString(R.string.msgmail);
			break;
		case ChatMsgApi.TYPE_INSTRUCTION:
			brief = mContext.getString(R.string.instruction);
			break;
		case ChatMsgApi.TYPE_RED_ENVELOPE:
			// The red-envelope label is followed by the text parsed out of lastMsg.
			String redPacketBody = JsonToolHelper.parseTxtJson(lastMsg);
			brief = mContext.getString(R.string.redPacket) + redPacketBody;
			break;
			case 127:
				// When the parsed text is non-empty and the chat ID is positive, the text is
				// stored in SettingConfig under the ID as "text|currentMillis". For example, ID 42
				// with text "hi" stores "hi|<now>" under the key "42". This write happens on every
				// preview call. The preview itself is the draft label plus the text, or the label
				// alone when the text is empty.
				String lastMsgDelSys = JsonToolHelper.parseTxtJson(chat.getLastMsg());
				if(!StringUtil.isEmpty(lastMsgDelSys)){
					long lID = chat.getID();
					if(lID > 0){
						SettingConfig.setConfig(mContext,String.valueOf(lID),lastMsgDelSys + "|" + System.currentTimeMillis());
					}
				}else{
					lastMsgDelSys = "";
				}
				brief = mContext.getString(R.string.draft) + lastMsgDelSys;
				break;
		default:
			// Unknown types show their numeric value. Type 99, for example, previews as the
			// unknown label followed by "99".
			brief = mContext.getString(R.string.unknowMsg) + type;
			break;
		}

		return brief;
	}

	/**
	 * Builds the preview for a friend or group system notice from msgType (1 to 4) and oprType. A
	 * null notice gives "". Unhandled oprType values give "" for types 2 and 4, while types 1 and
	 * 3 have their own defaults.
	 */
	public static String sysMsgBrief(Context mContext, SystemMsg msgBean, boolean isChat) {
		String info = "";
		if (msgBean == null) {
			return info;
		}

		if (msgBean.getMsgType() == 1) {
			// When isChat is true a request sentence is built from the user name. Otherwise the
			// notice's stored info text is returned as it is.
			if (isChat) {
				switch (msgBean.getOprType()) {
				case 1:

					info = msgBean.getUserName()
							+ mContext.getString(R.string.box_req_buddy);

					break;
				case 2:

					info = msgBean.getUserName()
							+ mContext.getString(R.string.box_req_attention);
					break;
				default:
					info = mContext.getString(R.string.box_null);
					break;
				}
			} else {
				info = msgBean.getInfo();
			}
		} else if (msgBean.getMsgType() == 2) {
			switch (msgBean.getOprType()) {
			case 1:
				info = msgBean.getUserName()
						+ mContext.getString(R.string.box_resp_buddy_agree);
				break;
			case 2:
				info = msgBean.getUserName()
						+ mContext.getString(R.string.box_resp_buddy_refuse);
				break;
			case 3:
				info = msgBean.getUserName()
						+ mContext.getString(R.string.box_resp_buddy_refuse_again);
				break;
			default:
				break;
			}
		} else if (msgBean.getMsgType() == 3) {

			switch (msgBean.getOprType()) {
			case 1:

				info = msgBean.getUserName()
						+ mContext.getString(R.string.invalid_group)
						+ msgBean.getGroupName();
				break;
			case 2:
				info = msgBean.getUserName()
						+ mContext.getString(R.string.request_group)
						+ msgBean.getGroupName();
				break;
			default:
				info = msgBean.getUserName() + ":" + msgBean.getInfo();
				break;
			}
		} else if (msgBean.getMsgType() == 4) {

			switch(msgBean.getOprType()) {
			case 2:
				info = String.format(
						mContext.getString(R.string.resp_group_success),
						msgBean.getUserName());
				break;
			case 3:
				info = String.format(
						mContext.getString(R.string.resp_group_jujue),
						msgBean.getUserName());
				break;
			// oprType 3 and oprType 4 produce the same refusal text.
			case 4:
				info = String.format(
						mContext.getString(R.string.resp_group_jujue),
						msgBean.getUserName());
				break;
			case 5: // 解散群
				// In non-Chinese locales the user name is appended after the dissolve label; in
				// Chinese the label stands alone.
				if (!Utils.isZhLanguage(mContext)) {
					info = mContext.getString(R.string.group_dissolve) + " "
							+ msgBean.getUserName();
				} else {
					info = mContext.getString(R.string.group_dissolve);
				}
				break;
			case 6: // 踢人
				info = msgBean.getUserName() + " "
						+ mContext.getString(R.string.group_remove2) + " "
						+ msgBean.getGroupName();
				break;
			case 7: { // 退出群
				info = msgBean.getUserName() + " "
						+ mContext.getString(R.string.exit_group);
			}
				break;
			default:
				break;
			}
		}

		return info;
	}


	/**
	 * 解析自定义动态表情
	 *
	 * @param json    json串
	 */
	private static String parseCustomDynamic(Context context,String json) {
		// Wraps the meaning value in square brackets, so a meaning of "smile" becomes "[smile]".
		// Bad JSON or a missing meaning key falls back to the generic dynamic-expression label.
		String content = "";
		try {
			JSONObject jsonObject = new JSONObject(json);
			content = "[" + jsonObject.get("meaning").toString() + "]";
		} catch (JSONException e) {
			e.printStackTrace();
			content = context.getString(R.string.dynamic);
		}
		return content;
	}

	/**
	 * 判断消息是否是二维码图片
	 */
	public static boolean isQrCodeMsg(String strMegProperties) {
		// A missing VRVISQR key or a non-boolean value throws; the error is logged and the method
		// returns false.
		if (!TextUtils.isEmpty(strMegProperties)) {
			try {
				JSONObject jsonObject = new JSONObject(strMegProperties);
				return jsonObject.getBoolean("VRVISQR");
			} catch (Exception e) {
				VrvLog.e(e.toString());
			}
		}
		return false;
	}

	public static boolean isReceiptAll(ChatMsg chatMsg) {
		// Returns true only when the properties contain the text receiptAll and JsonUtils parses
		// its value as exactly "1". Null properties give false.
		return chatMsg.getMsgProperties() == null ? false : chatMsg.getMsgProperties().contains("receiptAll") ? JsonUtils.parseJson(chatMsg.getMsgProperties(),
				"receiptAll").equals("1") : false;
	}


	public static boolean isBurnMsg(ChatMsg chatMsg) {
		// An activeType of 1 is the value optionSet writes for burn-after-reading messages.
		return chatMsg.getActiveType() == 1;
	}

	public static boolean isPrivateMsg(ChatMsg chatMsg) {
		return chatMsg.isPrivateMsg();
	}

	public static boolean isLimitRangeMsg(ChatMsg chatMsg) {
		return chatMsg.getLimitRange() != null && chatMsg.getLimitRange().size() > 0;
	}

	/**
	 * 逻辑判断是否加密消息
	 */
	public static boolean isEncryptMsg(ChatMsg chatMsg) {
		// A privateMsg value of 1 marks a still-encrypted message. updateMsg changes it to 2
		// whenever the message is saved.
		return chatMsg.getPrivateMsg() == 1;
	}

	/**
	 * 判断是否显示解密图标
	 */
	public static boolean isPrivteIconShow(ChatMsg chatMsg) {
		// A privateMsg value of 2 is the state that updateMsg leaves behind, and it shows the
		// decrypted icon.
		return chatMsg.getPrivateMsg() == 2;
	}

	/**
	 * 判断当前解密消息能否查看原文
	 */
	public static boolean isDecryptMsg(ChatMsg chatMsg) {
		// Content can be viewed when the message is not private at all, or when it is private and
		// already in state 2.
		return !isPrivateMsg(chatMsg) || chatMsg.getPrivateMsg() == 2;
	}

	public static boolean isTaskMsg(int type) {
		return type == ChatMsgApi.TYPE_TASK;
	}

	public static <T extends ChatMsg> boolean isDelayMsg(T msg) {
		boolean isDelay = false;
		// Only text, image, file, card and position messages carry a delay flag, and every other
		// type reports false. Each cast assumes the message class matches its msgType; a mismatch
		// throws ClassCastException.
		switch (msg.getMsgType()) {
		case ChatMsgApi.TYPE_TEXT:
			isDelay = ((MsgText) msg).isDelay();
			break;
		case ChatMsgApi.TYPE_IMAGE:
			isDelay = ((MsgImg) msg).isDelay();
			break;
		case ChatMsgApi.TYPE_FILE:
			isDelay = ((MsgFile) msg).isDelay();
			break;
		case ChatMsgApi.TYPE_CARD:
			isDelay = ((MsgCard) msg).isDelay();
			break;
		case ChatMsgApi.TYPE_POSITION:
			isDelay = ((MsgPosition) msg).isDelay();
			break;

		default:
			break;
		}
		return isDelay;
	}

	public static <T extends ChatMsg> boolean isReceiptMsg(T msg) {
		boolean isRece = false;
		// Text messages use their own receipt flag. Template messages count as receipts only when
		// the properties JSON has a receipt value equal to "1". Every other type returns false.
		if (msg.getMsgType() == ChatMsgApi.TYPE_TEXT) {
			isRece = ((MsgText) msg).isReceipt();
		}else if(msg.getMsgType() == ChatMsgApi.TYPE_TEMPL){
			String str = msg.getMsgProperties();
			if(!TextUtils.isEmpty(str)){
				try {
					JSONObject json = new JSONObject(str);
					if (json.has("receipt")) {
						if (!TextUtils.isEmpty(json.getString("receipt"))) {
							isRece = json.getString("receipt").equals("1");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return isRece;
	}

	public static boolean isReceiptMsg(String body) {
		if (TextUtils.isEmpty(body)) {
			return false;
		} else {
			// This String overload looks only for the receipt marker inside the raw body text.
			return body.contains("&:receipt");
		}
	}

	public static <T extends ChatMsg> boolean isDeleteMsg(T msg) {
		if (msg.getMsgType() == ChatMsgApi.TYPE_TEXT) {
			String body = msg.getBody();
			// Matches on substrings, so a body with text around the erase marker still counts. The
			// isOnly variant below requires the body to equal the marker exactly.
			if (body.contains("&:delete|all")
					|| body.contains("&:delete|today")) {
				return true;
			}
		}
		return false;
	}

	// isDeleteMsg因为包含其他了，单独出一个方法
	public static <T extends ChatMsg> boolean isOnlyDeleteMsg(T msg) {
		if (msg.getMsgType() == ChatMsgApi.TYPE_TEXT) {
			String body = msg.getBody();
			// Exact-equality version: "&:delete|all" matches, but "hi&:delete|all" does not.
			if (body.equals("&:delete|all") || body.equals("&:delete|today")) {
				return true;
			}
		}
		return false;
	}

	public static <T extends ChatMsg> boolean isFlashMsg(T msg) {
		// Substring match on the flash marker, limited to text messages.
		if (msg.getMsgType() == ChatMsgApi.TYPE_TEXT
				&& msg.getBody().contains("&:flash")) {
			return true;
		}
		return false;
	}

	// isFlashMsg因为包含其他了，单独出一个方法
	public static <T extends ChatMsg> boolean isOnlyFlashMsg(T msg) {
		// Matches only when the entire body is the flash marker.
		if (msg.getMsgType() == ChatMsgApi.TYPE_TEXT && msg.getBody().equals("&:flash")) {
			return true;
		}
		return false;
	}

	public static <T extends ChatMsg> boolean isEraserMsg(T msg) {
		// Applies the same test as isDeleteMsg. The long-press menu uses this method to decide its
		// eraser-message layout.
		if (msg.getMsgType() == ChatMsgApi.TYPE_TEXT) {
			String body = msg.getBody();
			if (body.contains("&:delete|all")
					|| body.contains("&:delete|today")) {
				return true;
			}
		}
		return false;
	}

	public static <T extends ChatMsg> boolean isFeathersMsg(T msg) {
		if (msg.getMsgType() == ChatMsgApi.TYPE_TEXT
				|| msg.getMsgType() == ChatMsgApi.TYPE_IMAGE
				|| msg.getMsgType() == ChatMsgApi.TYPE_CARD
				|| msg.getMsgType() == ChatMsgApi.TYPE_IMAGE_MULTI
				|| msg.getMsgType() == ChatMsgApi.TYPE_DYNAMIC) {
			// For the listed types any non-zero feather value counts, so both 1 and 10 return
			// true. Other types always return false.
			int type = msg.getFeather();
			if (type != 0) {
				return true;
			}
		}
		return false;
	}

	// 判断消息是否包含一次阅读标识
	public static boolean isContainsFlashMsg(String body) {
		// The body must not be null, because contains is called on it directly.
		return body.contains("&:flash");
	}

	public static boolean isContain(List<ChatMsg> list, ChatMsg bean) {
		// A local ID of 0 is never matched. IDs are compared through their string forms, which
		// gives the same result as comparing the numbers.
		if (bean.getLocalID() != 0) {
			for (ChatMsg chatMsg : list) {
				if (String.valueOf(chatMsg.getLocalID()).equals(
						String.valueOf(bean.getLocalID()))) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isDeal(ChatMsg chatMsg) {
		return chatMsg.isDeal();
	}

	public static String parseWeakHint(Context mContext, ChatMsg bean) {
		if (bean != null) {

			int msgType = bean.getMsgType();

			// Weak hints are handed to the MsgTip overload. Revokes are built from the recall time
			// and, for the sender, the own-recall label, or for anyone else the message body.
			// Every other type returns "".
			if (msgType == ChatMsgApi.TYPE_WEAK_HINT) {

				return parseWeakHint(mContext, (MsgTip) bean);
			} else if (msgType == ChatMsgApi.TYPE_REVOKE) {
				String reQuestName = "";
				boolean isSender = RequestHelper.isMyself(bean.getFromID());
				if (isSender) {
					reQuestName = mContext
							.getString(R.string.recall_myself_msg_tips);
				} else {
					reQuestName = bean.getBody();
				}

				String msgBody = mContext.getString(R.string.recall_other_msg_tips,
						DateTimeUtils.formatTime_noDay(mContext, bean.getTime(), true, true), reQuestName);

				return msgBody;
			}
		}
		return "";
	}

	public static String parseWeakHint(Context mContext, MsgTip msgBean) {
		if (msgBean != null) {
			String body = "";
			String oprUser = "";
			String userName = "";
			String fileInfo = "";
			boolean isSender = true;

			int tipType = msgBean.getTipType();
			int oprType = msgBean.getOprType();
			String tipTime = msgBean.getTipTime();
			oprUser = msgBean.getOprUser();
			userName = msgBean.getUserInfo();
			fileInfo = msgBean.getFileInfo();

			// Each tip type fills a different template with the operator name (oprUser) and the
			// target name (userInfo). Types not listed fall into default, which handles only the
			// rename-group case.
			switch (tipType) {
			case MsgTip.TYPE_GROUP:
				if (oprType == MsgTip.OPT_GROUP_JOIN) {
					body = mContext.getString(R.string.weakHint_addGroup, userName);
				} else if (oprType == MsgTip.OPT_GROUP_INVITE) {
					body = mContext.getString(R.string.weakHint_invite, oprUser, userName);
				} else if (oprType == MsgTip.OPT_GROUP_AGREE) {
					body = mContext.getString(R.string.weakHint_agree, oprUser, userName);
				} else if (oprType == MsgTip.OPT_GROUP_EXIT) {
					body = mContext.getString(R.string.weakHint_exit, userName);
				} else if (oprType == MsgTip.OPT_GROUP_REMOVE) {
					body = mContext.getString(R.string.weakHint_remove, userName, oprUser);
				} else if (oprType == MsgTip.OPT_GROUP_UPDATE) {// 修改群聊名称
					// For a rename, an empty userInfo falls back to the operator name, and to ""
					// when that is empty too.
					if (TextUtils.isEmpty(userName)) {
						userName = "";
					}
					if (TextUtils.isEmpty(userName)) {
						userName = TextUtils.isEmpty(oprUser) ? "" : oprUser;
					}
					body = mContext.getString(
							R.string.weakHint_modify_group_name, userName);
				}
				break;
			case MsgTip.TYPE_FILE:
				body = mContext.getString(R.string.receive_file_success,
						fileInfo);
				break;
			case MsgTip.TYPE_RECEIPT:
				isSender = RequestHelper.isMyself(msgBean
						.getFromID());
				// For a receipt that arrives from someone else, the plain "read" text is shown
				// when the tip has a limit range, has no related users, or lists the main account
				// among them. Only when related users exist and exclude the main account does the
				// third-party text naming both users appear.
				if (!isSender) {
					if (msgBean.getLimitRange().size() != 0) {
						body = mContext.getString(R.string.receipt_read, oprUser);
					} else {
						if (msgBean.getRelatedUsers().size() != 0) {
							if (msgBean.getRelatedUsers().contains(
									RequestHelper.getMainAccount().getID())) {
								body = mContext.getString(R.string.receipt_read,
										oprUser);
							} else {
								body = mContext.getString(
										R.string.receipt_other, oprUser,
										userName);
							}
						} else {
							body = mContext.getString(R.string.receipt_read, oprUser);
						}
					}
				} else {
					// The sender of the original message sees the automatic-receipt text naming
					// the reader.
					body = mContext.getString(R.string.receipt_auto, userName);
				}

				break;
			case MsgTip.TYPE_DELETE:
				boolean isDelSender = RequestHelper
						.isMyself(msgBean.getFromID());
				// The self and other templates take their arguments in different orders: for self,
				// the accept/deny label comes before the user name; for others, the operator name
				// comes first.
				if (isDelSender) {
					body = mContext.getString(R.string.delete_self, oprType == 1 ? mContext.getString(R.string.accept) : mContext.getString(R.string.deny), userName);
				} else {
					body = mContext.getString(R.string.delete_other, oprUser, oprType == 1 ? mContext.getString(R.string.accept) : mContext.getString(R.string.deny));
				}
				break;
			case MsgTip.TYPE_SHAKE:
				isSender = RequestHelper.isMyself(msgBean.getFromID());
				// Shake tips follow the same visibility rule as receipts, using the shark
				// templates. The third-party text is built through String.format instead of
				// getString arguments.
				if (isSender) {
					body = mContext.getString(R.string.shark_self, userName);
				} else {
					if (msgBean.getLimitRange().size() != 0) {
						body = mContext.getString(R.string.shark_other, oprUser);
					} else {
						if (msgBean.getRelatedUsers().size() != 0) {
							if (msgBean.getRelatedUsers().contains(
									RequestHelper.getMainAccount().getID())) {
								body = mContext.getString(R.string.shark_other,
										oprUser);
							} else {
								body = String.format(
										mContext.getString(R.string.shark_third),
										oprUser, userName);
							}
						} else {
							body = mContext
									.getString(R.string.shark_other, oprUser);
						}
					}
				}
				break;
			case MsgTip.TYPE_RED_BOX:
				isSender = RequestHelper.isMyself(msgBean.getFromID());
				// For the sender, an empty tipTime gives the "sent" text and a non-empty one gives
				// the "done" text with that time.
				if (isSender) {
					if (TextUtils.isEmpty(tipTime)) {
						body = mContext.getString(R.string.redPacket_self,
								oprUser);
					} else {
						body = mContext.getString(
								R.string.redPacket_self_done, tipTime);
					}
				} else {
					// This else branch runs only when the first isMyself check failed. The
					// repeated check gives the same answer, so the receiver always gets the
					// other-party text with userInfo.
					isSender = RequestHelper.isMyself(msgBean.getFromID());
					if (!isSender) {
						body = mContext.getString(R.string.redPacket_other,
								userName);
					}
				}
				break;
				case MsgTip.TYPE_SCREEN_CAPTURE:
					// The time, usersInfo and operUser keys in the properties override the
					// defaults: a timestamp of 0 and the tip's own names. Only JSONException is
					// caught here.
					JSONObject json = null;
					long timeStamp = 0;
					String screenShotUserName = userName;
					String operUserName = oprUser;
				try {
					json = new JSONObject(msgBean.getMsgProperties());
					timeStamp = Long.parseLong(json.getString("time"));
					screenShotUserName = json.getString("usersInfo");
					operUserName = json.getString("operUser");
				} catch (JSONException jsonException) {
					jsonException.printStackTrace();
				}
				// Buddy chats get the plain screenshot notice. In groups, a member listed in
				// related users gets the group notice with the tip's name, while everyone else
				// gets the manager variant naming both users. Any other target returns null, not
				// "".
				if(RequestHelper.isBuddy(msgBean.getID()) ){
					body = mContext.getString(R.string.screen_shot_hit,DateTimeUtils.formatTime_noDay(mContext, timeStamp, true, true));
				}else if ( ChatMsgApi.isGroup(msgBean.getID()) ) {
					if(msgBean.getRelatedUsers().contains(RequestHelper.getUserID()))
						body = mContext.getString(R.string.screen_shot_hit_group,DateTimeUtils.formatTime_noDay(mContext, timeStamp, true, true), msgBean.getName());
					else
						body = mContext.getString(R.string.screen_shot_hit_group_manager, screenShotUserName , DateTimeUtils.formatTime_noDay(mContext, timeStamp, true, true),operUserName);
				} else {
					body = null;
				}
				break;

			default:
				// Any tip type without its own case still produces the rename text when oprType is
				// the group-update value.
				if (oprType == MsgTip.OPT_GROUP_UPDATE) {// 修改群聊名称
					if (TextUtils.isEmpty(userName)) {
						userName = "";
					}
					if (TextUtils.isEmpty(userName)) {
						userName = TextUtils.isEmpty(oprUser) ? "" : oprUser;
					}
					body = mContext.getString(
							R.string.weakHint_modify_group_name, userName);
				}

				break;
			}
			return body;
		}
		return "";
	}


	/**
	 * 解析撤回消息的自定义属性内容
	 * 
	 * @return 撤回的MsgID
	 */
	public static long parseWithdrawMsgProperties(String msgProperties) {
		// Returns the messageID of the revoked message. Empty properties, bad JSON or a missing
		// key all give 0.
		if (!TextUtils.isEmpty(msgProperties)) {
			try {
				JSONObject json = new JSONObject(msgProperties);
				return json.getLong("messageID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * 处理带表情的消息
	 */

	public static void handleEmojiMsg(Context mContext, String body,
			TextView textView) {

		// The flash and receipt markers are stripped first so that they never appear in the
		// rendered text.
		if (isContainsFlashMsg(body)) {
			body = body.replace("&:flash", "");
		}
		if (isReceiptMsg(body)) {
			body = body.replace("&:receipt", "");
		}

		// Bodies with expressions are converted by ExpressionsParser at the TextView's current
		// text size. Everything else is rendered as HTML, using the legacy flag on API 24 and
		// later and the single-argument form on older systems.
		boolean isContainsExpressions = ExpressionsParser.getInstance()
				.isContainsExpressions(body);

		if (isContainsExpressions) {
			textView.setText(ExpressionsParser.getInstance()
					.expression2String(body, mContext,
							DisplayUtils.getTextViewSize(textView)));
		}
		else {
			if (Build.VERSION.SDK_INT >= 24) {
				textView.setText(Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY));
			} else {
				textView.setText(Html.fromHtml(body));
			}
		}
	}

	/**
	 * 处理带表情的消息
	 */
	public static void handleEmojiMsg(Context mContext, ChatMsg msg,
			TextView textView) {

        // Bad-word replacement runs before rendering, so the String overload only ever sees the
        // filtered body.
        String body = BadWordUtils.replaceMsgWord(msg);
        handleEmojiMsg(mContext, body, textView);
	}

	/**
	 * 更新消息
	 */
	public static void updateMsg(ChatMsg change, RequestCallBack callBack) {
		// Every update through this method saves a privateMsg of 1 as 2, the state that
		// isDecryptMsg and isPrivteIconShow accept. Passing an encrypted message here therefore
		// marks it as decrypted.
		if (change.getPrivateMsg() == 1) {
			change.setPrivateMsg((byte) 2);
		}
		RequestHelper.updateMsg(change, callBack);
	}

	/**
	 * 解析回执消息
	 */
	public static <T extends ChatMsg> void parseReceiptMsg(T msgBean) {

		// Sends an automatic read receipt only for text or template messages that are not yet
		// dealt with, carry no flash marker, come from someone else, and either belong to a single
		// chat or name the group or the current user in their related users.
		if ((msgBean != null && msgBean.getMsgType() == ChatMsgApi.TYPE_TEXT) ||
				(msgBean != null && msgBean.getMsgType() == ChatMsgApi.TYPE_TEMPL)) {
			// 回执消息，对接收方第一次对此消息解析过才执行回执操作
			if (!msgBean.isDeal()) {
				if (!ChatMsgUtil.isFlashMsg(msgBean)
						&& !ChatMsgUtil.isContainsFlashMsg(msgBean.getBody())) {

					// 收到的消息
					if (!RequestHelper.isMyself(msgBean.getFromID())
							&& (!ChatMsgApi.isGroup(msgBean.getTargetID()) || (msgBean
									.getRelatedUsers() != null
									&& !msgBean.getRelatedUsers().isEmpty() && (msgBean
									.getRelatedUsers().contains(
											msgBean.getTargetID()) || msgBean
									.getRelatedUsers().contains(
											RequestHelper.getUserID()))))) {
						if (ChatMsgUtil.isReceiptMsg(msgBean)) {
							replyMsg(msgBean);
						}
					}
				}
			}
		}

	}

	private static <T extends ChatMsg> void replyMsg(T msgBean) {
		// 群聊特殊处理
		if (ChatMsgApi.isGroup(msgBean.getTargetID())) {
			if (ChatMsgUtil.isNeedReceiptOrFlashBack(msgBean)) {//提示自动回复/闪回撤回
				ChatMsgUtil.replyReceiptBackMsg(msgBean);
			}
		} else {// 单聊
			ChatMsgUtil.replyReceiptBackMsg(msgBean);
		}

	}



	/**
	 * 判断闪回消息是否需要闪回
	 */
	public static <T extends ChatMsg> boolean isNeedReceiptOrFlashBack(T msgBean) {

		// 只@全体的情况
		if (msgBean.getRelatedUsers().isEmpty()) {
			return true;
		}

		// 只@所有人
		if (!msgBean.getRelatedUsers().isEmpty()
				&& msgBean.getRelatedUsers().size() == 1
				&& ChatMsgApi
						.isGroup(msgBean.getRelatedUsers().get(0).longValue())) {
			return true;
		}

		// @全体成员（包括@所有人和所有成员在内）
		if (!msgBean.getRelatedUsers().isEmpty()
				&& msgBean.getRelatedUsers().size() > 0
				&& msgBean.getRelatedUsers().contains(
						Long.valueOf(RequestHelper.getMainAccount().getID()))) {
			return true;
		}

		// @我的情况 等同 @接收者
		if (!msgBean.getRelatedUsers().isEmpty()
				&& msgBean.getRelatedUsers().size() > 0
				&& msgBean.getRelatedUsers().contains(
						RequestHelper.getMainAccount().getID())) {

			return true;
		}

		return false;
	}

	/**
	 * 回复回执消息，仅限三天内的消息
	 */
	private static <T extends ChatMsg> void replyReceiptBackMsg(T msgBean) {

		// Replies only to messages at most three days old. 3*24*60*60*1000 = 259,200,000 ms, which
		// fits in an int before it is widened to long. Older messages stay not dealt with, so they
		// are checked again on every later parse.
		long sendTime = msgBean.getTime();
		long currentTime = System.currentTimeMillis();
		long retainTime = currentTime - sendTime;
		long effectiveTime = 3 * 24 * 60 * 60 * 1000;

		if (retainTime <= effectiveTime) {
			// The receipt tip goes back to the original sender. The message is then marked dealt
			// and saved, which keeps a later parse from replying again.
			sendPromptMsg(msgBean.getTargetID(), MsgTip.TYPE_RECEIPT, 0,
					msgBean, null);
			msgBean.setDeal(true);
			updateMsg(msgBean, null);
		}
	}

	/**
	 * 回复隐身模式下的阅读回执
	 *
	 */
	public static <T extends ChatMsg> void replyFeathersMsg(T msgBean) {
		// Only unhandled messages from other users are processed. A feather value of 1 or 11 sends
		// a hidden prompt of tip type 10 and rewrites the value to 10. The message is marked dealt
		// and saved either way.
		if (msgBean != null && !msgBean.isDeal() && !RequestHelper
				.isMyself(msgBean.getFromID())) {
			int feather = msgBean.getFeather();
			if (feather == 1 || feather == 11) {
				sendFeatherPromptMsg(msgBean.getTargetID(), 10,
						0, msgBean, null);
				msgBean.setFeather(10);
			}
			msgBean.setDeal(true);
			updateMsg(msgBean, null);
		}
	}

	/**
	 * 发送文本消息
	 */

	public static void sendTxt(long targetID, String text, String msgPro, List<Long> pushUsers, RequestCallBack callBack) {
		// The default font size passed on is 0.
		sendTxt(targetID, text, msgPro, pushUsers, 0, callBack);
	}

	public static void sendTxt(long targetID, String text, String msgPro, List<Long> pushUsers,int fontSize,RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		builder.setRelatedUsers(pushUsers);
		builder.setMsgProperties(msgPro);
		if (ChatMsgApi.isGroup(targetID)) {

			// For a group erase or flash command whose push users do not include the group itself,
			// the visibility is limited to those users. A null pushUsers list would throw on this
			// check. sendMsg's optionSet later sets the limit range again from the shared static
			// list.
			if ((text.contains("&:delete") || text.contains("&:flash"))
					&& !pushUsers.contains(targetID)) {
				builder.setLimitRange(pushUsers);
			}
		}
		ChatMsg chatMsg = builder.createTxtMsg(text,fontSize);
		sendMsg(chatMsg, callBack);
	}

	public static void sendFeatherTxtMsg(long targetID, String text, String msgPro,
										 List<Long> pushUsers,int fontSize, RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		builder.setRelatedUsers(pushUsers);
		builder.setMsgProperties(msgPro);
		// Feather 1 marks the text as invisible-mode. Unlike sendTxt, there is no limit-range
		// handling for group commands.
		builder.setFeather(1);
		ChatMsg chatMsg = builder.createTxtMsg(text,fontSize);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 重发消息
	 */
	public static void reSend(ChatMsg chatMsg, RequestCallBack callBack) {

		// Goes to RequestHelper directly instead of through sendMsg, so the current composer
		// options are not applied again and onFinish is not called.
		RequestHelper.sendMsg(chatMsg, callBack);
	}


	/**
	 * 发送延迟消息
	 */
	public static void sendDelayMsg(long targetID, String text, long time,
			List<Long> pushUsers, RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		builder.setRelatedUsers(pushUsers);
		MsgText chatMsg = builder.createTxtMsg(text);
		// The message time is set to the requested delivery time. The shared delayTime field is
		// left untouched.
		chatMsg.setDelay(true);
		chatMsg.setTime(time);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 发送提示消息
	 */
	public static void sendPromptMsg(long targetID, int tipType, int oprType,
			ChatMsg changeBean, RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		// The tip is limited to the original sender, so only that user sees it.
		List<Long> limitRange = new ArrayList<Long>();
		limitRange.add(changeBean.getFromID());
		builder.setLimitRange(limitRange);
		// In groups, shake and receipt tips for messages marked receiptAll drop the limit range
		// and list the sender as a related user instead, which makes the tip visible to all
		// members.
		if (ChatMsgApi.isGroup(targetID) && (tipType == MsgTip.TYPE_SHAKE || tipType == MsgTip.TYPE_RECEIPT)) {
			if (ChatMsgUtil.isReceiptAll(changeBean)) {
				builder.setLimitRange(null);
				limitRange.clear();
				limitRange.add(changeBean.getFromID());
				builder.setRelatedUsers(limitRange);
				VrvLog.i(ChatMsgUtil.class.getSimpleName(), "所有人都能看见");
			}
		}
		String userName = changeBean.getName();
		// The display name comes from the message first, then from the member service, and last
		// from the open ChatActivity's base info.
		if (TextUtils.isEmpty(userName)) {
			Member member = IMAPPClientManager
					.getInstance().getIMAPPSDKClient().getMemberService()
					.findByID(changeBean.getFromID());
			if (member != null) {
				userName = member.getName();
			} else {
				if (ChatActivity.getBaseInfo() != null) {
					userName = ChatActivity.getBaseInfo().getName();
				}
			}
		}
		ChatMsg chatMsg = builder.createPromptMsg(tipType, oprType,
				DateTimeUtils.timeStamp2Date(changeBean.getTime(),
						10), RequestHelper
						.getMainAccount().getName(), userName, "");
		sendMsg(chatMsg, callBack);
	}

	public static void sendFeatherPromptMsg(long targetID, int tipType,
			int oprType, ChatMsg changeBean, RequestCallBack callBack) {
		// Unlike sendPromptMsg, no limit range is set here, and the name fallback stops at the
		// member service.
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		String userName = changeBean.getName();
		if (TextUtils.isEmpty(userName)) {
			Member member = IMAPPClientManager
					.getInstance().getIMAPPSDKClient().getMemberService()
					.findByID(changeBean.getFromID());
			if (member != null) {
				userName = member.getName();
			}
		}
		ChatMsg chatMsg = builder.createPromptMsg(tipType, oprType,
				DateTimeUtils.timeStamp2Date(changeBean.getTime(),
						10), RequestHelper
						.getMainAccount().getName(), userName, "");
		// The prompt is linked to the original message through its ID and sent through
		// sendHiddenMsg, which skips sendMsg and its composer options.
		chatMsg.setRelatedMsgID(changeBean.getMsgID());
		RequestHelper.sendHiddenMsg(chatMsg, callBack);
	}

	/**
	 * 撤回消息
	 * 
	 * @param revokeMsgId 被撤回消息的ID
	 */
	public static void sendWithdraw(long targetID, String body,
			long revokeMsgId, RequestCallBack callBack) {

		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		// The body has to be set on the builder before createWithdrawMsg builds the message.
		builder.setBody(body);
		ChatMsg chatMsg = builder.createWithdrawMsg(revokeMsgId);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 发送网页
	 */
	public static void sendWeb(long targetID, String title, String imageUrl,
			String dstUrl, String description, List<Long> pushUsers,
			RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		builder.setRelatedUsers(pushUsers);
		ChatMsg chatMsg = builder.createWebMsg(title, imageUrl, dstUrl,
				description);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 发送单图文消息
	 */
	public static void sendImg(long targetID, String path,
			RequestCallBack callBack) {
		// Sends with an empty description.
		sendImg(targetID, path, "", callBack);
	}

	/**
	 * 发送单图文消息且带图片描述
	 */
	public static void sendImg(long targetID, String path, String pathDesc,
			RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		// The true flag used here is replaced by false in sendQRImg, which also marks the image as
		// a command.
		ChatMsg chatMsg = builder.createImageMsg(path, pathDesc, true);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 发送隐身图片
	 */
	public static void sendFeatherImg(long targetID, String path, String pathDesc, RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		builder.setFeather(1);
		ChatMsg chatMsg = builder.createImageMsg(path, pathDesc, true);
		sendMsg(chatMsg, callBack);
	}


	/**
	 * 发送多图文消息
	 */
	public static void sendNineImg(long targetID, List<String> imgPaths, boolean isFeather, RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		// The feather value is always set explicitly to 1 or 0.
		if (isFeather) {
			builder.setFeather(1);
		} else {
			builder.setFeather(0);
		}
		ChatMsg chatMsg = builder.createNineImageMsg(imgPaths, "", true);
		sendMsg(chatMsg, callBack);
	}

	public static void sendMiniVideo(long targetID, byte brustFlag, String filePath, long height, long width, long length, RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		ChatMsg chatMsg = builder.createMiniVideoMsg(targetID, brustFlag, filePath, height, width, length);
		sendMsg(chatMsg, callBack);
	}

	public static void sendMiniVideoNoDeleteLocal(long targetID, byte brustFlag, String filePath, long height, long width, long length, RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		MsgMiniVideo msgMiniVideo = builder.createMiniVideoMsg(targetID, brustFlag, filePath, height, width, length);
		// Clearing deleteLocal keeps the recorded source file after sending.
		msgMiniVideo.setDeleteLocal(false);
		sendMsg(msgMiniVideo, callBack);
	}

	/**
	 * 发送二维码图片
	 */
	public static void sendQRImg(long targetID, String imgPath, String desc,
			RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		MsgImg chatMsg = builder.createImageMsg(imgPath, desc, false);
		// Command images get the reduced long-press menu built in ShowOrDismissView.
		chatMsg.setCmd(true);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 发送文件
	 */
	public static void sendFile(long targetID, String filePath,
			RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		ChatMsg chatMsg = builder.createFileMsg(filePath);
		sendMsg(chatMsg, callBack);
	}




	/**
	 * 发送个人名片
	 */
	public static void sendCard(long targetID, long userID,
			boolean isFeather,
			RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		if (isFeather) {
			builder.setFeather(1);
		} else {
			builder.setFeather(0);
		}
		ChatMsg chatMsg = builder.createCardMsg(userID);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 发送联系人名片
	 */
	public static void sendCard(Context context, Intent data,
			long targetID, boolean isFeather,
								RequestCallBack sendMsgCallBack) {
		if (data != null) {
			VrvLog.i(data.toString());
			Uri uri = data.getData();
			String username = "";
			String phone = "";
			if (uri != null) {
				// Reads only the first row from the picked contact URI and closes the cursor. The
				// name and phone are sent as plain text separated by CRLF. Nothing is sent when
				// both are empty, when there is no row, or when the intent or URI is null.
				Cursor cursor = context.getContentResolver().query(uri,
						null, null, null, null);
				if (cursor != null) {
					if (cursor.moveToNext()) {
						username = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
						phone = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					}
					cursor.close();
					if (!TextUtils.isEmpty(username) || !TextUtils.isEmpty(phone)) {
						String body = context.getString(R.string.name) + ":"
								+ username + "\r\n"
								+ context.getString(R.string.personal_phone)
								+ ":" + PhoneUtils.formatPhoneNum(phone);
						if (isFeather) {
							ChatMsgUtil.sendFeatherTxtMsg(targetID, body, null, null,
									0, sendMsgCallBack);
						} else {
							ChatMsgUtil.sendTxt(targetID, body, null, null,
									sendMsgCallBack);
						}
					}
				}
			}
		}
	}

	/**
	 * 发送位置消息
	 */
	public static void sendPosition(long targetID, String address,
			double latitude, double longitude, RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		ChatMsg chatMsg = builder.createPositionMsg(address, latitude,
				longitude);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 发送音频消息
	 */
	public static void sendAudio(long targetID, String audioPath,
			long playTime, RequestCallBack callBack) {

		// Recordings shorter than 1000 ms show a toast and return without calling the callback.
		if (playTime < 1000) {
			ToastUtil.showShort(R.string.chat_voice_time_tips);
			return;
		}

		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		ChatMsg chatMsg = builder.createAudioMsg(audioPath, playTime);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 发送动态表情消息
	 *
	 */
	public static void sendDynamic(long targetID, String content, RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		ChatMsg chatMsg = builder.createDynamicExpressionMsg(content);
		sendMsg(chatMsg, callBack);
	}

	public static void sendFeatherDynamic(long targetID, String content, RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		builder.setFeather(1);
		ChatMsg chatMsg = builder.createDynamicExpressionMsg(content);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 发送自定义动态表情消息
	 *
	 */
	public static void sendCustomDynamic(long targetID,String code,String emojiPath,String mdCode,String meaning,byte dyType,int textSize ,RequestCallBack callBack) {

		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		ChatMsg chatMsg = builder.createDynamicExpression2Msg(code,emojiPath,mdCode,meaning,dyType,textSize);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 发送任务消息
	 *
	 * @param timeZone
	 *            时区
	 * @param timeTask
	 *            时间
	 * @param isFinish
	 *            是否结束
	 * @param isTask
	 *            是否任务
	 */
	public static void sendTask(long targetID, String msg, byte timeZone,
			String timeTask, boolean isFinish, boolean isTask,
			boolean isRead, List<Long> mUserList,
			int fontSize, RequestCallBack callBack) {
		ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
		// Time zone, related users, font size and read flag are set on the message after it is
		// built.
		MsgTask chatMsg = builder.createTaskMsg(msg, timeTask, isFinish, isTask);
		chatMsg.setTimeZone(timeZone);
		chatMsg.setRelatedUsers(mUserList);
		chatMsg.setFontSize(fontSize);
		chatMsg.setRead(isRead);
		sendMsg(chatMsg, callBack);
	}

	/**
	 * 转发消息
	 * 
	 * @param listChat
	 *            转发的消息集合
	 */
	public static void transferMsg(final long targetID,
			final List<ChatMsg> listChat, boolean isCombineMsg) {
		// A null or empty list returns without doing anything. One callback object is shared
		// across all messages, so a success toast appears for each message sent.
		if (listChat == null || listChat.size() <= 0) {
			return;
		}

		RequestCallBack callBack = new RequestCallBack(true, R.string.forwoading_failed){

			@Override
			public void handleSuccess(Object o, Object o2, Object o3) {
				ToastUtil.showShort(R.string.forwoading_succed);
			}

			@Override
			public void handleFailure(int code, String message) {
				super.handleFailure(code, message);
			}
		};
		if (!isCombineMsg) {
			for (int i = 0; i < listChat.size(); i++) {

				// Messages with a sender and a server ID are stored chat messages. Any other
				// message is custom shared content and is sent as it is after being retargeted,
				// which changes the caller's object.
				if (listChat.get(i).getFromID() != 0
						&& listChat.get(i).getMsgID() != 0) {

					// 转发图片消息和其他不一样 需要判断本地是否有该文件(分享接收方)
					// 本地有则取路径 文件也有在本地检测 URL路径(自己以前发的图片)
					if (listChat.get(i).getMsgType() == ChatMsgApi.TYPE_IMAGE) {
						MsgImg imgMsg = (MsgImg) listChat.get(i);
						VrvLog.i("XXXX", "width : " + imgMsg.getWidth()
								+ "height : " + imgMsg.getWidth());
						// The image path comes from the local file. If that file is missing, a
						// file-path download is decrypted with the message key. An empty result
						// means no local copy exists.
						String path = imgMsg.getMainLocalPath();
						if (!new File(path).exists()) {
							String key = imgMsg.getEncryptKey();
							String origin = imgMsg.getMainDownloadPath();
							if (FileUtils.isFilePath(origin)) {
								path = RequestHelper.decryptFile(key, origin);
							}
						}
						if (path.equals("")) {
							
							// Without a local copy, an image with a known width is forwarded on
							// the server side. Otherwise it is resent from the cache path built
							// from mainUrl; for example, a mainUrl of "a/b.jpg" becomes root +
							// userID + "/cache/a_b.jpg".
							if(imgMsg.getWidth()>0){
								RequestHelper.transferMsg(targetID,
										listChat.get(i), callBack);
							}else{

								path = imgMsg.getMainUrl().replace("/", "_");
								path = ConfigApi.getRootPath()
										+ RequestHelper.getUserID() + File.separator
										+ "cache" + File.separator + path;
								ChatMsgUtil.sendImg(targetID, path, imgMsg.getContent(), callBack);
							}
						} else {
							// indexOf finds the first "/file/" segment in the path. For example,
							// "/sd/x/file/y.jpg" with mainUrl "a/b.jpg" becomes
							// "/sd/x/cache/a_b.jpg".
							if (path.contains("/file/")) {// 将路径转换成cache文件夹下
								path = path.substring(0, path.indexOf("/file/") + 1)
										+ "cache"
										+ File.separator
										+ imgMsg.getMainUrl().replace("/", "_");
							}
							ChatMsgUtil.sendImg(targetID, path, imgMsg.getContent(), callBack);
						}
					} else {
						// Every non-image message goes through TranFile, which handles expired
						// files.
						TranFile(targetID, listChat.get(i),callBack);
					}
				} else {// 分享自己自定义内容
					ChatMsg chatMsg = listChat.get(i);
					chatMsg.setTargetID(targetID);
					RequestHelper.sendMsg(chatMsg, callBack);
				}
			}
		} else {

			ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
			final MsgCombine mixMsg = builder.createCombineMsg(listChat);
			// Both IDs are set from the current time, so the combined message has an identity
			// before it is sent or inserted.
			mixMsg.setLocalID(System.currentTimeMillis());
			mixMsg.setMsgID(System.currentTimeMillis());

			// One-element arrays act as mutable counters that the anonymous upload callbacks can
			// change: the number of uploads started and the number finished.
			final int[] timeoutindex = new int[]{0};
			final int[] timeoutDealIndex = new int[]{0};

			for (int i = 0; i < listChat.size(); i++) {
				final ChatMsg msg = listChat.get(i);
				if (msg instanceof MsgFile) {
					final MsgFile localMsgFile = (MsgFile) msg;
					// Each expired file is uploaded again from a copy that has new IDs, the
					// current user as sender, and whichever local or download path exists. The
					// original inside the combined message receives the new URL.
					if(isFileTimeOut(msg,false)) {
						timeoutindex[0]++;
						ChatMsg chatMsg1 = (ChatMsg) ObjectCopy.copy(msg);

						final MsgFile msgFile = (MsgFile) chatMsg1;
						msgFile.setFromID(RequestHelper.getUserID());
						msgFile.setMsgID(System.currentTimeMillis());
						msgFile.setLocalID(System.currentTimeMillis());
						if (localMsgFile.getLocalPath() != null && new File(localMsgFile.getLocalPath()).exists()) {
							msgFile.setLocalPath(localMsgFile.getLocalPath());
						} else {
							msgFile.setLocalPath(localMsgFile.getDownloadPath());
						}
						// The encryption key is blanked for the upload copy; the combined message
						// sends the original, which keeps its key.
						msgFile.setEncryptKey("");
						long time_uploadFile_start = System.currentTimeMillis();
						RequestHelper.uploadFile(ChatMsgApi.setUploadFileProperty(msgFile), new RequestCallBack<Long, String, Void>() {
							@Override
							public void handleSuccess(Long aLong, String s, Void aVoid) {
								TrackLog.save(ChatMsgUtil.class.getSimpleName() + "_RequestHelper.uploadFile()_handleSuccess:"
										+time_uploadFile_start + "," + System.currentTimeMillis()
										+ "," + (System.currentTimeMillis() - time_uploadFile_start));
								String str = JsonToolHelper.getUploadUrl(s);
								localMsgFile.setUrl(str);
								String body = localMsgFile.getBody();
								if (!TextUtils.isEmpty(body)) {
									// The body is split on commas, and the segment that starts
									// with "mediaUrl": is replaced with the new URL. For example,
									// ,"mediaUrl":"old", becomes ,"mediaUrl":"new",.
									String[] bodys = body.split(",");
									String mediaurl = "";
									for (String value : bodys) {
										if (value.startsWith("\"mediaUrl\":")) {
											mediaurl = value;
											break;
										}
									}
									body = body.replace(mediaurl, "\"mediaUrl\":\"" + str + "\"");
								}

								localMsgFile.setBody(body);
								timeoutDealIndex[0]++;
								// The combined message is sent only once every started upload has
								// succeeded. With two expired files, the count started is 2 and
								// sending happens after the second success.
								if(timeoutindex[0] == timeoutDealIndex[0]){
									sendMsg(mixMsg, callBack);
								}
							}

							@Override
							public void handleFailure(int code, String message) {
								TrackLog.save(ChatMsgUtil.class.getSimpleName() + "_RequestHelper.uploadFile()_handleFailure:"
										+time_uploadFile_start + "," + System.currentTimeMillis()
										+ "," + (System.currentTimeMillis() - time_uploadFile_start)
										+ "," + code);
								// A single failed upload marks the combined message as failed and
								// saves it. It is never sent automatically after that.
								super.handleFailure(code, message);
								mixMsg.setMsgStatus(ChatMsg.STATUS_SEND_FAILURE);
								RequestHelper.updateMsg(mixMsg, null);
							}
						}, null);
					}
				}
			}

			// With no expired files the combined message is sent at once. Otherwise it is added to
			// the adapter in the sending state so the user sees it while uploads are running.
			if(timeoutindex[0] == 0) {
				sendMsg(mixMsg, callBack);
			}else {
				mixMsg.setMsgStatus(ChatMsg.STATUS_SENDING);
				RequestHelper.insertAdapterMsg(mixMsg, null);
			}

		}
	}

	/**
	 * 转发文件
	 */
	private static void TranFile(long targetID, ChatMsg msg, RequestCallBack callBack) {
		// Non-file messages and files that have not expired are forwarded on the server side.
		if (msg instanceof MsgFile) {
			MsgFile localMsgFile = (MsgFile) msg;
			if(isFileTimeOut(msg, false)) {
				ChatMsg chatMsg1 = (ChatMsg) ObjectCopy.copy(msg);
				// The copy's encryption key is saved before it is blanked for the upload, and it
				// is put back before sending.
				final String enkey = ((MsgFile) chatMsg1).getEncryptKey();

				final MsgFile msgFile = (MsgFile) chatMsg1;
				msgFile.setMsgID(System.currentTimeMillis());
				msgFile.setLocalID(System.currentTimeMillis());
				msgFile.setFromID(RequestHelper.getUserID());
				if (localMsgFile.getLocalPath() != null && new File(localMsgFile.getLocalPath()).exists()) {
					msgFile.setLocalPath(localMsgFile.getLocalPath());
				} else {
					msgFile.setLocalPath(localMsgFile.getDownloadPath());
				}
				msgFile.setTargetID(targetID);
				msgFile.setEncryptKey("");
				// The broadcast lets listeners show the forwarded file right away, before the
				// upload finishes.
				Intent intent = new Intent(
						"com.evvonex.sdk.ACTION_ADD_NEW_MSG");
				intent.putExtra("chatMsg", msgFile);
				IMApp.getInstance().sendBroadcast(
						new Intent(intent));
				long time_uploadFile_start = System.currentTimeMillis();
				RequestHelper.uploadFile(ChatMsgApi.setUploadFileProperty(msgFile), new RequestCallBack<Long, String, Void>() {
					@Override
					public void handleSuccess(Long aLong, String s, Void aVoid) {
						TrackLog.save(ChatMsgUtil.class.getSimpleName() + "_RequestHelper.uploadFile()_handleSuccess:"
								+time_uploadFile_start + "," + System.currentTimeMillis()
								+ "," + (System.currentTimeMillis() - time_uploadFile_start));
						String str = JsonToolHelper.getUploadUrl(s);
						msgFile.setUrl(str);
						String body = msgFile.getBody();
						if (!TextUtils.isEmpty(body)) {
							String[] bodys = body.split(",");
							String mediaurl = "";
							for (String value : bodys) {
								if (value.startsWith("\"mediaUrl\":")) {
									mediaurl = value;
									break;
								}
							}
							body = body.replace(mediaurl, "\"mediaUrl\":\"" + str + "\"");
						}
						msgFile.setBody(body);
						msgFile.setEncryptKey(enkey);
						// The upload result is sent with a null callback, so the caller's callback
						// never hears about expired-file forwards.
						sendMsg(msgFile, null);
					}

					@Override
					public void handleFailure(int code, String message) {
						TrackLog.save(ChatMsgUtil.class.getSimpleName() + "_RequestHelper.uploadFile()_handleFailure:"
								+time_uploadFile_start + "," + System.currentTimeMillis()
								+ "," + (System.currentTimeMillis() - time_uploadFile_start)
								+ "," + code);
						super.handleFailure(code, message);
					}
				}, null);
			}else{
				RequestHelper.transferMsg(targetID, msg, callBack);
			}
		} else {
			RequestHelper.transferMsg(targetID, msg, callBack);
		}
	}
	/**
	 * 添加缓存文件
	 */
	public static void addFileCache(ChatMsg chatMsg) {
		// Wraps a single message in a list and passes it to the list overload.
		List<ChatMsg> msgMixList = new ArrayList<ChatMsg>();
		msgMixList.add(chatMsg);
		addFileCache(msgMixList);
	}

	/**
	 * 添加缓存文件
	 */
	public static void addFileCache(List<ChatMsg> msgMixList) {
		// Only mini-video, audio, file and image messages with a non-empty encryption key are
		// recorded, each as its key, encrypted download path and plain local path. The whole batch
		// is handed to FileUtils.addCacheFile in one call, even when it is empty.
		List<FileModle> fileModleList = new ArrayList<>();
		for (int i = 0; i < msgMixList.size(); i++) {
			ChatMsg chatMsg = msgMixList.get(i);
			FileModle fileModle = new FileModle();
			if (chatMsg instanceof MsgMiniVideo) {
				MsgMiniVideo miniVideo = (MsgMiniVideo) chatMsg;
				if (!TextUtils.isEmpty(miniVideo.getEncryptKey())) {
					fileModle.setKey(miniVideo.getEncryptKey());
					fileModle.setEncryptpath(miniVideo.getVideoDownloadPath());
					fileModle.setSrcpath(miniVideo.getLocalVideoPath());
					fileModleList.add(fileModle);
				}
			} else if (chatMsg instanceof MsgAudio) {
				MsgAudio audio = (MsgAudio) chatMsg;
				if (!TextUtils.isEmpty(audio.getEncryptKey())) {
					fileModle.setKey(audio.getEncryptKey());
					fileModle.setEncryptpath(audio.getDownloadPath());
					fileModle.setSrcpath(audio.getLocalPath());
					fileModleList.add(fileModle);
				}
			} else if (chatMsg instanceof MsgFile) {
				MsgFile msgFile = (MsgFile) chatMsg;
				if (!TextUtils.isEmpty(msgFile.getEncryptKey())) {
					fileModle.setKey(msgFile.getEncryptKey());
					fileModle.setEncryptpath(msgFile.getDownloadPath());
					fileModle.setSrcpath(msgFile.getLocalPath());
					fileModleList.add(fileModle);
				}
			} else if (chatMsg instanceof MsgImg) {
				MsgImg msgImg = (MsgImg) chatMsg;
				if (!TextUtils.isEmpty(msgImg.getEncryptKey())) {
					fileModle.setKey(msgImg.getEncryptKey());
					fileModle.setEncryptpath(msgImg.getMainDownloadPath());
					fileModle.setSrcpath(msgImg.getMainLocalPath());
					fileModleList.add(fileModle);
				}
			}
		}
		FileUtils.addCacheFile(fileModleList);
	}

	public static void sendVideoRequest(long targetID, MsgVideo msgChatVideo,
			String path, RequestCallBack callBack) {
	}

	public static void sendAudioRequest(long targetID, MsgVoice msgChatVideo,
			String path, RequestCallBack callBack) {
	}




	public static <T extends ChatMsg> void ArossServerSendMsg(T chatMsg,RequestCallBack callBack) {
		// Public entry point to the private send path, which includes optionSet.
		sendMsg(chatMsg, callBack);
	}




	private static <T extends ChatMsg> void sendMsg(T chatMsg,
			RequestCallBack callBack) {


		// A null message only shows an error toast, posted on the app's main handler; nothing is
		// sent.
		if (chatMsg == null) {
			IMApp.hander.post(new Runnable() {
				
				@Override
				public void run() {
					ToastUtil.showShort("发送的消息异常");
				}
			});
			
		} else {
			String body = chatMsg.getBody();
			
			// Video, video conference, voice, weak-hint and revoke messages skip optionSet, so the
			// composer options never change them.
			if (chatMsg.getMsgType() == ChatMsgApi.TYPE_VIDEO
					|| chatMsg.getMsgType() == ChatMsgApi.TYPE_VIDEO_CONFERENCE
					|| chatMsg.getMsgType() == ChatMsgApi.TYPE_VOICE) {
				
			} else {
				if (chatMsg.getMsgType() == ChatMsgApi.TYPE_WEAK_HINT) { // 提示消息特殊处理
					
				} else if (chatMsg.getMsgType() == ChatMsgApi.TYPE_REVOKE) { // 撤回消息特殊处理
					
				} else {
					chatMsg = optionSet(chatMsg);
				}
			}

			// onFinish(true) is called before the send request is made.
			if (callBack!=null){
				callBack.onFinish(true);
			}
			RequestHelper.sendMsg(chatMsg, callBack);
		}


	}

	public static void setOrderType(int orderType) {
		ChatMsgUtil.orderType = orderType;
	}

	/**
	 * A one-shot delay: optionSet applies it to the next text message that is not a receipt and
	 * then resets it to 0.
	 */
	private static long delayTime;

	public static void setDelayTime(long delayTime) {
		ChatMsgUtil.delayTime = delayTime;
	}

	private static boolean isOneBurn;
	private static boolean isBurn;

	/**
	 * 设置阅后即焚消息
	 */
	public static void setOneBurn(boolean isOneBurn) {
		// Burn and one-time burn exclude each other: turning one on turns the other off. Turning
		// one off leaves the other as it was.
		if (isOneBurn) {
			isBurn = false;
		}
		ChatMsgUtil.isOneBurn = isOneBurn;
	}

	/**
	 * 设置阅后即焚消息
	 */
	public static void setBurn(boolean isOneBurn) {
		isBurn = isOneBurn;
		if(isOneBurn){
			ChatMsgUtil.isOneBurn = false;
		}
	}

	public static boolean isOneBurn() {

		return isOneBurn;

	}

	public static boolean isBurn() {

		return isBurn;

	}

	public static void showOneBurnTips(Context mContext) {

		// The tip dialog appears only once until the flag is cleared again.
		if (isOneBurnTips()) {
			return;
		}
		setIsOneBurnTips(true);

		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// The layout and content view are set after show(), because AlertDialog installs its own
		// content when it is first shown and would replace any view set earlier.
		dialog.show();
		Window window = dialog.getWindow();

		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setContentView(R.layout.layout_one_burn_tips);

		window.setBackgroundDrawableResource(R.color.transparent);
	}

	private static boolean privateChat = false;
	/**
	 * Shared limit range applied by optionSet. An empty or null argument clears this list in
	 * place. Any other list replaces the reference, so later additions in optionSet and clears in
	 * optionReset act on the caller's own list.
	 */
	private static List<Long> limitRange = new ArrayList<Long>();

	public static void setPrivate(boolean isPrivate) {
		privateChat = isPrivate;
	}

	public static boolean isPrivate() {
		return privateChat;
	}

	public static void setLimitRange(List<Long> range) {
		if(range==null || range.isEmpty()){
			limitRange.clear();
			return;
		}

		limitRange = range;
	}

	public static List<Long> getLimitRange() {
		return limitRange;
	}

	/**
	 * Only stored and returned here. optionSet does not read it and optionReset does not clear it.
	 */
	private static boolean isFeatherMode = false;

	public static boolean isFeatherMode() {
		return isFeatherMode;
	}

	/**
	 * 隐身模式
	 */
	public static void setFeatherMode(boolean feather) {
		isFeatherMode = feather;
	}

	/**
	 * Stamps the current composer options onto an outgoing message. It returns the same object, or
	 * null for null input.
	 */
	private static <T extends ChatMsg> T optionSet(T chatMsg) {
		T resultMsg = null;
		if (chatMsg == null) {
			return resultMsg;
		}
		resultMsg = chatMsg;
		// 设置阅后即焚属性
		if (isBurn || isOneBurn) {
			// Burn marks only text, image, file, position, audio, card and web-link messages;
			// other types are sent without it.
			if (resultMsg.getMsgType() == ChatMsgApi.TYPE_TEXT
					|| resultMsg.getMsgType() == ChatMsgApi.TYPE_IMAGE
					|| resultMsg.getMsgType() == ChatMsgApi.TYPE_FILE
					|| resultMsg.getMsgType() == ChatMsgApi.TYPE_POSITION
					|| resultMsg.getMsgType() == ChatMsgApi.TYPE_AUDIO
					|| resultMsg.getMsgType() == ChatMsgApi.TYPE_CARD
					|| resultMsg.getMsgType() == ChatMsgApi.TYPE_WEB_LINK) {

				resultMsg.setActiveType((byte) 1);
			}
		}

		// 解密后在自己列表中不隐藏
		if (limitRange.size() > 0) {
			if (!limitRange.contains(RequestHelper.getUserID())){
				limitRange.add(RequestHelper.getUserID());
			}
			resultMsg.setLimitRange(limitRange);
		} else
			chatMsg.setLimitRange(limitRange);

		// 设置私密聊天属性
		if (privateChat) {
			resultMsg.setPrivateMsg(true);
		}

		if (resultMsg instanceof MsgText) {
			// Receipt takes priority over delay. With orderType 19 and delayTime 5000, the text
			// becomes a receipt and delayTime stays at 5000 for a later message.
			if (orderType == 11
					|| orderType == 19) {
				((MsgText) resultMsg).setReceipt(true);
			} else if (delayTime > 0) {
				((MsgText) resultMsg).setDelay(true);
				((MsgText) resultMsg).setDelayTime(delayTime);
				delayTime = 0;
			}
		}
		return resultMsg;
	}

	/**
	 * 重置指令选项
	 */
	public static void optionReset() {
		// Clears the composer options. Feather mode and the one-burn tips flag are not touched.
		isOneBurn = false;
		isBurn = false;
		orderType = 0;
		limitRange.clear();
		privateChat = false;
		delayTime = 0;
	}

	/**
	 * 清除指定时间当天的消息
	 */
	public static void deleteToday(final Long time, List<ChatMsg> list,
			final long targetID, final OpreatorListener listener) {

		// Gets the messages of the day containing the given time, then deletes from 0:00 to 24:00
		// of that day through deleteByTime. The listener hears only success and must not be null.
		if (targetID > 0) {
			DateTimeInfo dateInfo = new DateTimeInfo();
			int[] YMDHMS = DateTimeUtils.getYMDHMS(time);
			dateInfo.setYear(YMDHMS[0]);
			dateInfo.setMonth((byte) YMDHMS[1]);
			dateInfo.setDay((byte) YMDHMS[2]);

			long time_getMsgByDay_start = System.currentTimeMillis();
			RequestHelper.getMsgByDay(targetID, dateInfo,
					new RequestCallBack<List<ChatMsg>, Void, Void>() {

						@Override
						public void handleSuccess(List<ChatMsg> o, Void o2,
								Void o3) {
							TrackLog.save(ChatMsgUtil.class.getSimpleName()+"_RequestHelper.getMsgByDay()_handleSuccess:"+time_getMsgByDay_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMsgByDay_start));
							ChatMsgUtil.deleteByTime(o, targetID,
									DateTimeUtils.getTodayEveryTime(time, 0, 0, 0),
									DateTimeUtils.getTodayEveryTime(time, 24, 0, 0),
									new OpreatorListener() {

										@Override
										public void onSuccess(Objects obj) {
											listener.onSuccess(null);
										}

										@Override
										public void onFail(Objects obj) {
										}
									});
						}

						@Override
						public void handleFailure(int code, String message) {
							TrackLog.save(ChatMsgUtil.class.getSimpleName()+"_RequestHelper.getMsgByDay()_handleFailure:"+time_getMsgByDay_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMsgByDay_start)
									+ "," + code);
							super.handleFailure(code, message);
						}
					});
		}
	}

	/**
	 * 删除全部消息
	 */
	public static void deleteAll(long targetID) {

		if (targetID > 0) {
			// Deletes the whole conversation and notifies with a null ID list without waiting for
			// the result.
			RequestHelper.deleteMsgByID(targetID, null, null);
			notifyMsgDelete(targetID, null);
		}

	}

	/**
	 * 删除全部消息
	 */
	public static void deleteAll(final long targetID,
			final OpreatorListener listener) {

		if (targetID > 0) {
			long time_deleteMsgByID_start = System.currentTimeMillis();
			// The conversation is deleted first; observers and then the listener are told only if
			// it succeeds.
			RequestHelper.deleteMsgByID(targetID, null, new RequestCallBack() {

				@Override
				public void handleSuccess(Object o, Object o2, Object o3) {
					TrackLog.save(ChatMsgUtil.class.getSimpleName()+"_RequestHelper.deleteMsgByID()_handleSuccess:"+time_deleteMsgByID_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_deleteMsgByID_start));
					notifyMsgDelete(targetID, null);

					listener.onSuccess(null);
				}

				@Override
				public void handleFailure(int code, String message) {
					TrackLog.save(ChatMsgUtil.class.getSimpleName()+"_RequestHelper.deleteMsgByID()_handleFailure:"+time_deleteMsgByID_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_deleteMsgByID_start)
							+ "," + code);
					super.handleFailure(code, message);
				}
			});
		}

	}

	/**
	 * 批量删除消息
	 */
	public static void deleteSelectList(final long targetID,
			ArrayList<ChatMsg> selectMsgList) {

		// A non-positive target or an empty selection does nothing. Success shows a toast and
		// notifies observers with the selected IDs.
		if (targetID <= 0 || selectMsgList == null || selectMsgList.isEmpty()) {
			return;
		}

		final List<Long> msgIDList = new ArrayList<Long>();
		for (ChatMsg chatMsg : selectMsgList) {
			msgIDList.add(chatMsg.getMsgID());
		}

		long time_deleteMsgByID_start = System.currentTimeMillis();
		RequestHelper.deleteMsgByID(targetID, msgIDList, new RequestCallBack() {

			@Override
			public void handleSuccess(Object o, Object o2, Object o3) {
				TrackLog.save(ChatMsgUtil.class.getSimpleName()+"_RequestHelper.deleteMsgByID()_handleSuccess:"+time_deleteMsgByID_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_deleteMsgByID_start));
				ToastUtil.showShort(R.string.tip_success_delete);
				notifyMsgDelete(targetID, msgIDList);
			}

			@Override
			public void handleFailure(int code, String message) {
				TrackLog.save(ChatMsgUtil.class.getSimpleName()+"_RequestHelper.deleteMsgByID()_handleFailure:"+time_deleteMsgByID_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_deleteMsgByID_start)
						+ "," + code);
				ToastUtil.showShort(R.string.tip_fail_delete);
			}
		});

	}

	/**
	 * 根据msgID删除消息
	 */
	public static void deleteByMsgID(long targetID, long msgID,
			List<ChatMsg> chatMsgList) {

		if (msgID <= 0 || targetID <= 0 || chatMsgList == null
				|| chatMsgList.isEmpty()) {
			return;
		}

		// Only the first message with a matching ID is deleted.
		for (ChatMsg msg : chatMsgList) {
			if (msg.getMsgID() == msgID) {
				deleteByMsg(msg);
				break;
			}
		}
	}

	/**
	 * 根据msg删除消息
	 */
	public static void deleteByMsg(ChatMsg msg) {

		if (msg == null) {
			return;
		}

		// Deletes one message on the server and notifies observers only after it succeeds.
		final List<Long> msgIDList = new ArrayList<Long>();
		final long targetID = msg.getTargetID();

		msgIDList.add(Long.valueOf(msg.getMsgID()));

		long time_deleteMsgByID_start = System.currentTimeMillis();
		RequestHelper.deleteMsgByID(msg.getTargetID(), msgIDList,
				new RequestCallBack() {

					@Override
					public void handleSuccess(Object o, Object o2, Object o3) {
						TrackLog.save(ChatMsgUtil.class.getSimpleName()+"_RequestHelper.deleteMsgByID()_handleSuccess:"+time_deleteMsgByID_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_deleteMsgByID_start));
						notifyMsgDelete(targetID, msgIDList);
					}

					@Override
					public void handleFailure(int code, String message) {
						TrackLog.save(ChatMsgUtil.class.getSimpleName()+"_RequestHelper.deleteMsgByID()_handleFailure:"+time_deleteMsgByID_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_deleteMsgByID_start)
								+ "," + code);
						super.handleFailure(code, message);
					}
				});
	}

	/**
	 * 根据阅后即焚消息删除消息
	 */
	public static void deleteByBurnMsg(ChatMsg msg) {
		if (msg == null) {
			return;

		}
		// Deletes without a callback and without notifying observers.
		final List<Long> msgIDList = new ArrayList<Long>();
		long targetID = msg.getTargetID();
		msgIDList.add(Long.valueOf(msg.getMsgID()));
		RequestHelper.deleteMsgByID(msg.getTargetID(), msgIDList,null);
	}

	/**
	 * 删除指定时间范围内的消息
	 */
	public static void deleteByTime(List<ChatMsg> msgList, final long targetID,
			final long beginTime, final long endTime,
			final OpreatorListener listener) {

		// A non-positive target, or a begin time after the end time, does nothing.
		if (targetID <= 0) {
			return;
		}

		if (beginTime > endTime) {
			return;
		}

		final ArrayList<Long> msgIDList = new ArrayList<Long>();
		// IDs from the supplied list that fall inside the inclusive range are collected only for
		// the notification. The server deletion itself works on the time range alone.
		if (msgList != null) {
			for (ChatMsg chatMsg : msgList) {
				if (chatMsg.getTime() >= beginTime
						&& chatMsg.getTime() <= endTime) {
					msgIDList.add(Long.valueOf(chatMsg.getMsgID()));
				}
			}
		}

		long time_setMsgUnread_start = System.currentTimeMillis();
		RequestHelper.deleteMsgByTime(targetID, beginTime, endTime,
				new RequestCallBack() {

					@Override
					public void handleSuccess(Object o, Object o2, Object o3) {
						TrackLog.save(ChatMsgUtil.class.getSimpleName()+"_RequestHelper.setMsgUnread()_handleSuccess:"+time_setMsgUnread_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setMsgUnread_start));
						if (!msgIDList.isEmpty()) {
							notifyMsgDelete(targetID, msgIDList);
						}
						listener.onSuccess(null);
					}

					@Override
					public void handleFailure(int code, String message) {
						TrackLog.save(ChatMsgUtil.class.getSimpleName()+"_RequestHelper.setMsgUnread()_handleFailure:"+time_setMsgUnread_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setMsgUnread_start)
								+ "," + code);
						super.handleFailure(code, message);
					}
				});

	}

	/**
	 * Implemented by screens that follow message changes. onDelete receives a null ID list when a
	 * whole conversation is deleted.
	 */
	public static interface MsgChangeListener {
		/**
		 * 数据库数据更新
		 */
		void onUpdate(long targetID, List<ChatMsg> chatMsgList);

		/**
		 * 数据库数据删除
		 */
		void onDelete(long targetID, List<Long> msgIDList);
	}

	/**
	 * Created on the first registration. Registering the same listener twice adds it twice, and
	 * each unregister removes a single entry.
	 */
	private static List<MsgChangeListener> msgChangeListeners;

	/**
	 * 设置消息变化观察
	 */
	public static void setMsgChangeListener(MsgChangeListener listener,
			boolean isObserve) {
		if (listener == null) {
			return;
		}
		if (msgChangeListeners == null) {
			msgChangeListeners = new ArrayList<MsgChangeListener>();
		}

		if (isObserve) {
			msgChangeListeners.add(listener);
		} else {
			msgChangeListeners.remove(listener);
		}
	}

	/**
	 * 通知消息删除
	 */
	public static void notifyMsgDelete(long targetID, List<Long> msgIDList) {

		// Stops playback if the media being played belongs to a deleted message. A null list,
		// meaning the whole conversation, skips this check.
		if (msgIDList != null
				&& msgIDList.contains(PlayUtil.getCurrentMsgID())) {
			PlayUtil.stopMedia();
		}

		if (msgChangeListeners != null && !msgChangeListeners.isEmpty()) {
			for (MsgChangeListener msgChangeListener : msgChangeListeners) {
				msgChangeListener.onDelete(targetID, msgIDList);
			}
		}

	}

	/**
	 * 是否是发送失败的撤回消息，是则删除
	 */
	public static boolean deleteFailRevokeMsg(ChatMsg newMsg) {

		// Only revoke messages whose send failed are deleted. The caller uses the true result to
		// treat the message as handled.
		if (newMsg != null && newMsg.getMsgType() == ChatMsgApi.TYPE_REVOKE
				&& newMsg.getMsgStatus() == ChatMsg.STATUS_SEND_FAILURE) {

			deleteByMsg(newMsg);
			return true;
		}
		return false;
	}

	/**
	 * 通知消息更新
	 */
	public static void notifyMsgUpdate(long targetID, List<ChatMsg> chatMsgList) {

		if (msgChangeListeners != null && !msgChangeListeners.isEmpty()) {
			for (MsgChangeListener msgChangeListener : msgChangeListeners) {
				msgChangeListener.onUpdate(targetID, chatMsgList);
			}
		}
	}

	/**
	 * 添加到笔记
	 */
	public static void saveMsg2Note(final ChatMsg chatMsg) {

		if (chatMsg == null) {
			return;
		}

		// The note always lists the current user as sender and uses the message body as its key.
		NoteInfo bean = new NoteInfo();

		// 发送id始终为自己
		bean.setSendID(RequestHelper.getUserID());
		bean.setTargetID(chatMsg.getTargetID());
		bean.setKey(chatMsg.getBody());
		bean.setLastChgTime(System.currentTimeMillis());

		// 复制消息
		ChatMsg copyMsg = (ChatMsg) ObjectCopy.copy(chatMsg);
		copyMsg.setFromID(RequestHelper.getUserID());
		copyMsg.setToID(8888888888L);

		String content = GsonUtil.toJson(copyMsg);

		bean.setContent(content);

		bean.setType((byte) chatMsg.getMsgType());

		long time_addNote_start = System.currentTimeMillis();
		RequestHelper.addNote(bean, new RequestCallBack() {

			@Override
			public void handleSuccess(Object o, Object o2, Object o3) {
				TrackLog.save("ChatMsgUtil_RequestHelper.addNote()_handleSuccess:"+time_addNote_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addNote_start));
				// After a successful save, a chat entry with the note ID is added so the note
				// conversation shows the new body.
				Chat chat = new Chat();

				chat.setID(ChatMsgApi.getNoteMsgID());
				chat.setMsgTime(System.currentTimeMillis());
				chat.setMsgType(chatMsg.getMsgType());

				String jsonTxt = JsonToolHelper.buildTxtJson(chatMsg.getBody());
				chat.setLastMsg(jsonTxt);
				RequestHelper.addChat(chat, null);

				ToastUtil.showShort(R.string.app_added_tips);
			}

			@Override
			public void handleFailure(int code, String message) {
				TrackLog.save("ChatMsgUtil_RequestHelper.addNote()_handleFailure:"+time_addNote_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addNote_start)
						+ "," + code);
				super.handleFailure(code, message);
			}

		});
	}

	public static String getEmoticonPath(String filePath, String dir) {
		String emoticonPath = "";

		// Empty input returns "". Otherwise the file name under dir's EmoticonPackagePageBak
		// folder is tried first; if that file is missing, the same name directly under the
		// emoticon root is returned without checking that it exists.
		if (TextUtils.isEmpty(filePath)) {
			
		} else {
			emoticonPath = ConfigApi.getEmoticonPath() + dir + File.separator
					+ "EmoticonPackagePageBak" + File.separator
					+ SDKUtils.getFileNameByPath(filePath);

			if (!FileUtils.isExist(emoticonPath)) {
				emoticonPath = ConfigApi.getEmoticonPath()
						+ SDKUtils.getFileNameByPath(filePath);
			}
		}

		return emoticonPath;
	}

	/**
	 * 显示指令内容
	 */
	public static String getChangeTextCmd(ChatMsg chatMsg, Context mContext) {

		// Builds the display text for command messages. A null message or an empty body gives "".
		if (chatMsg == null) {

			return "";
		}

		if (TextUtils.isEmpty(chatMsg.getBody())) {

			return "";
		}

        String body = BadWordUtils.replaceMsgWord(chatMsg);
		body = JsonToolHelper.parseTxtJson(body);

		// Erase markers are removed and the eraser label is appended, so "hi&:delete|all" becomes
		// "hi" plus the label.
		if (body.contains("&:delete|all")) {
			body = body.replace("&:delete|all", "")
					+ mContext.getString(R.string.order_eraser);
		} else if (body.contains("&:delete|today")) {
			body = body.replace("&:delete|today", "")
					+ mContext.getString(R.string.order_eraser);
		} else {
			// A body that is exactly the flash marker becomes the shake-order label. Other flash
			// bodies only lose the marker. Plain bodies lose any receipt marker and have their
			// symbols replaced.
			if (body.equals("&:flash"))
				body = mContext.getString(R.string.order_shark);
			else if (isContainsFlashMsg(body)) {

				body = body.replace("&:flash", "");
			} else {

				if (isReceiptMsg(chatMsg)) {
					body = body.replace("&:receipt", "");
				}

				body = StringUtil.replaceSymbols(body);
			}
		}

		return body;
	}

	public static boolean isShowRevokeItem(ChatMsg message) {

		// Revoke is offered only for the user's own messages that are not delayed, are no more
		// than 10 minutes old (600,000 ms) and have status 1.
		long sendTime = message.getTime();// 消息发送时间
		long currentTime = System.currentTimeMillis();

		long retainTime = currentTime - sendTime;
		long effectiveTime = 10 * 60 * 1000;

		long fromUserID = message.getFromID();

		if (isDelayMsg(message)) {
			return false;
		} else if (retainTime <= effectiveTime
				&& fromUserID == RequestHelper.getUserID()
				) {

			int msgStatus = message.getMsgStatus();

			if (msgStatus == 1) {
				return true;
			}
		}

		return false;
	}

	public static boolean isCanForward(List<ChatMsg> selectMsgList) {
		boolean isCanForward = false;

		// A null or empty selection cannot be forwarded. One excluded message blocks forwarding of
		// the whole selection.
		if (selectMsgList != null && selectMsgList.size() > 0) {
			isCanForward = true;
			for (ChatMsg chatMsg : selectMsgList) {
				// 合并 私密  任务消息 应用  常用语 动态表情 阅后即焚（图片/语音/位置/名片/文件） 回执 闪盟 自定义消息转发 不好处理 不能转发
				if ((chatMsg.getMsgType() == ChatMsgApi.TYPE_MULTI)
						|| (isPrivateMsg(chatMsg))
						|| (chatMsg.getMsgType() == ChatMsgApi.TYPE_TASK)
						|| (chatMsg.getMsgType() == ChatMsgApi.TYPE_RED_ENVELOPE)
						|| (chatMsg.getMsgType() == ChatMsgApi.TYPE_TEMPL) // 常用语
						|| (chatMsg.getMsgType() == ChatMsgApi.TYPE_WEB_LINK)
						|| (chatMsg.getMsgType() == ChatMsgApi.TYPE_VIDEO)
						|| (isBurnMsg(chatMsg))
						|| (isReceiptMsg(chatMsg))
						|| (isFlashMsg(chatMsg))
						|| (isContainsFlashMsg(chatMsg.getBody()))
						|| (isDeleteMsg(chatMsg))
						|| (chatMsg.getMsgType() == ChatMsgApi.TYPE_IMAGE &&
						isQrCodeMsg(chatMsg.getMsgProperties())) // 二维码
						|| (chatMsg.getMsgStatus() == ChatMsg.STATUS_SEND_FAILURE) // 发送失败消息
				) {
					isCanForward = false;
					break;
				}
			}
		}
		return isCanForward;
	}

	/**
	 * 弹出长按Popwindow
	 *
	 * @param isNote       是否是笔记
	 */
	public static AlertDialog showLongClickPopWindow(Context mContext, ChatMsg messageBean, ViewGroup popupWindow_view, Boolean isNote) {
		// 显示和隐藏item
		ShowOrDismissView(messageBean, popupWindow_view, isNote);

		// Item visibility is set before the dialog is built. The view is attached after show() for
		// the same reason as in showOneBurnTips.
		AlertDialog alertDialog = null;
		alertDialog = new AlertDialog.Builder(mContext).create();
		alertDialog.show();
		Window popupWindow = alertDialog.getWindow();
		popupWindow.setGravity(Gravity.CENTER);
		popupWindow.setLayout(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(popupWindow_view);
		popupWindow.setWindowAnimations(R.style.anim_menu_bottombar);

		popupWindow.setBackgroundDrawableResource(R.color.transparent);
		 return alertDialog;
	}


	public static void dismisPopupwindow(AlertDialog popupWindow) {
		// Safe to call with null or with a dialog that is already closed.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public static void ShowOrDismissView(ChatMsg messageBean, View v,
			Boolean isNote) {
		// Items this method never touches keep whatever visibility the layout or an earlier call
		// gave them, so a view that is reused carries its state over. Later blocks override
		// earlier ones.
		int type = messageBean.getMsgType();
		// Feather messages get a fixed menu: delete is always shown, copy, forward, more, note and
		// export are hidden, and revoke is shown only for the user's own messages that are not
		// still encrypted.
		if (messageBean.getFeather() != 0) {
			v.findViewById(R.id.ll_copy).setVisibility(View.GONE);
			v.findViewById(R.id.ll_transmit).setVisibility(View.GONE);
			v.findViewById(R.id.ll_more).setVisibility(View.GONE);
			if (isPrivateMsg(messageBean)) {
				if (messageBean.getPrivateMsg() == 1) {
					v.findViewById(R.id.ll_revoke).setVisibility(View.GONE);
				} else {
					//解密消息 除  发送成功才能撤回
					v.findViewById(R.id.ll_revoke).setVisibility(View.VISIBLE);
					if (!RequestHelper.isMyself(messageBean.getFromID())) {
						v.findViewById(R.id.ll_revoke).setVisibility(View.GONE);
					}
				}
			} else {
				//解密消息 除  发送成功才能撤回
				v.findViewById(R.id.ll_revoke).setVisibility(View.VISIBLE);
				if (!RequestHelper.isMyself(messageBean.getFromID())) {
					v.findViewById(R.id.ll_revoke).setVisibility(View.GONE);
				}
			}
			v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
			v.findViewById(R.id.ll_add_to_note).setVisibility(View.GONE);
			v.findViewById(R.id.ll_export).setVisibility(View.GONE);
		} else {
			switch (type) {
			case ChatMsgApi.TYPE_TEXT: // 文本消息

				// There is no break here, so text messages also get the shared media items below.
				v.findViewById(R.id.ll_copy).setVisibility(View.VISIBLE);

			case ChatMsgApi.TYPE_IMAGE: // 图文消息
			case ChatMsgApi.TYPE_FILE: // 文件
			case ChatMsgApi.TYPE_CARD: // 名片
			case ChatMsgApi.TYPE_IMAGE_MULTI:
			case ChatMsgApi.TYPE_POSITION:
			case ChatMsgApi.TYPE_AUDIO:
			case ChatMsgApi.TYPE_DYNAMIC: // 动态表情
			case ChatMsgApi.TYPE_CUSTOM_DYNAMIC: // 自定义动态表情
				
			case ChatMsgApi.TYPE_MINI_VIDEO: // 小视频
				
				// In notes, forward and delete are shown and revoke is hidden. In chats, more is
				// hidden for dynamic expressions, and delayed messages cannot be forwarded or
				// revoked.
				if (isNote) {
					
					v.findViewById(R.id.ll_transmit).setVisibility(View.VISIBLE);
					v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
					// 删除撤回按钮
					v.findViewById(R.id.ll_revoke).setVisibility(View.GONE);
				} else {
					v.findViewById(R.id.ll_transmit).setVisibility(View.VISIBLE);

					v.findViewById(R.id.ll_more).setVisibility(
							(ChatMsgApi.TYPE_CUSTOM_DYNAMIC != type
									&& ChatMsgApi.TYPE_DYNAMIC != type) ? View.VISIBLE
									: View.GONE);
					v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);


					v.findViewById(R.id.ll_add_to_note).setVisibility(
							View.VISIBLE);
					
					if (isDelayMsg(messageBean)) { // 延迟消息不能转发和撤回
						v.findViewById(R.id.ll_transmit).setVisibility(
								View.GONE);
						v.findViewById(R.id.ll_revoke).setVisibility(View.GONE);
					} else {
						
						v.findViewById(R.id.ll_revoke).setVisibility(
								View.VISIBLE);
					}
					
				}

				break;
		case ChatMsgApi.TYPE_WEB_LINK:
			if (isNote) {
				
				v.findViewById(R.id.ll_add_to_note).setVisibility(View.GONE);

			} else {
				v.findViewById(R.id.ll_add_to_note).setVisibility(
						View.VISIBLE);
			}
			v.findViewById(R.id.ll_copy).setVisibility(View.VISIBLE);
			v.findViewById(R.id.ll_transmit).setVisibility(View.VISIBLE);
			v.findViewById(R.id.ll_more).setVisibility(View.VISIBLE);
			v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);

			break;
			case ChatMsgApi.TYPE_TEMPL: // 常用语消息
				v.findViewById(R.id.ll_transmit).setVisibility(View.VISIBLE);
				v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
				break;
			case ChatMsgApi.TYPE_MULTI:
				v.findViewById(R.id.ll_more).setVisibility(View.VISIBLE);
				v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
				break;
			case ChatMsgApi.TYPE_NEWS: // 应用
				v.findViewById(R.id.ll_transmit).setVisibility(View.VISIBLE);
				v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
				break;
			case ChatMsgApi.TYPE_TASK:
				v.findViewById(R.id.ll_transmit).setVisibility(View.GONE);
				v.findViewById(R.id.ll_task_details).setVisibility(
						View.VISIBLE);
				v.findViewById(R.id.ll_more).setVisibility(View.VISIBLE);
				v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
				v.findViewById(R.id.ll_copy).setVisibility(View.VISIBLE);
				break;

		default:
			break;
			}

			// 是否显示撤回按钮
			if (isShowRevokeItem(messageBean) && !isNote) {// 编辑模式下
				// This decision replaces any revoke visibility set by the switch above. The blocks
				// below can still hide it again.
				v.findViewById(R.id.ll_revoke).setVisibility(View.VISIBLE);
			} else {
				v.findViewById(R.id.ll_revoke).setVisibility(View.GONE);
			}

			if (type == ChatMsgApi.TYPE_IMAGE || type == ChatMsgApi.TYPE_FILE) {
				v.findViewById(R.id.ll_export).setVisibility(View.VISIBLE);
			}

			if (type == ChatMsgApi.TYPE_AUDIO) {// 语音消息
				v.findViewById(R.id.ll_voice_translate).setVisibility(
						View.VISIBLE);
			}

			// Private, failed, burn and flash messages each hide another set of actions. Because
			// they run in order, a message that is both private and flash ends with the flash
			// settings.
			if (isPrivateMsg(messageBean)) { // 私密消息中不显示复制 转发
				v.findViewById(R.id.ll_copy).setVisibility(View.GONE);
				v.findViewById(R.id.ll_transmit).setVisibility(View.GONE);
				v.findViewById(R.id.ll_more).setVisibility(View.GONE);
				v.findViewById(R.id.ll_revoke).setVisibility(View.GONE);
				v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
			}

			if (messageBean.getMsgStatus() == ChatMsg.STATUS_SEND_FAILURE) { // 发送失败的消息：转发、多选、任务详情、更多、撤回、导出、语音转码
				v.findViewById(R.id.ll_transmit).setVisibility(View.GONE);
				v.findViewById(R.id.ll_more).setVisibility(View.GONE);
				v.findViewById(R.id.ll_task_details).setVisibility(View.GONE);
				v.findViewById(R.id.ll_revoke).setVisibility(View.GONE);
				v.findViewById(R.id.ll_export).setVisibility(View.GONE);
				v.findViewById(R.id.ll_voice_translate).setVisibility(View.GONE);
			}

			if (isBurnMsg(messageBean)) {
				v.findViewById(R.id.ll_copy).setVisibility(View.GONE);
				v.findViewById(R.id.ll_transmit).setVisibility(View.GONE);
				v.findViewById(R.id.ll_task_details).setVisibility(View.GONE);
				v.findViewById(R.id.ll_export).setVisibility(View.GONE);
				v.findViewById(R.id.ll_voice_translate).setVisibility(View.GONE);
				v.findViewById(R.id.ll_add_to_note).setVisibility(View.GONE);
				v.findViewById(R.id.ll_more).setVisibility(View.GONE);
			}

			if (isFlashMsg(messageBean)) {
				v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
				v.findViewById(R.id.ll_copy).setVisibility(View.GONE);
				v.findViewById(R.id.ll_transmit).setVisibility(View.GONE);
				v.findViewById(R.id.ll_task_details).setVisibility(View.GONE);
				v.findViewById(R.id.ll_revoke).setVisibility(View.GONE);
				v.findViewById(R.id.ll_export).setVisibility(View.GONE);
				v.findViewById(R.id.ll_voice_translate).setVisibility(View.GONE);
				v.findViewById(R.id.ll_add_to_note).setVisibility(View.GONE);
				v.findViewById(R.id.ll_more).setVisibility(View.GONE);
			}

			if (type == ChatMsgApi.TYPE_IMAGE) {
				MsgImg chatImg = (MsgImg) messageBean;
				// Command images such as QR codes keep only delete and, inside the time window,
				// revoke.
				if (chatImg.isCmd()) {
					v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
					v.findViewById(R.id.ll_copy).setVisibility(View.GONE);
					v.findViewById(R.id.ll_transmit).setVisibility(View.GONE);
					v.findViewById(R.id.ll_task_details)
							.setVisibility(View.GONE);


					if (isShowRevokeItem(messageBean))
						v.findViewById(R.id.ll_revoke).setVisibility(
								View.VISIBLE);
					else
						v.findViewById(R.id.ll_revoke).setVisibility(View.GONE);
					v.findViewById(R.id.ll_export).setVisibility(View.GONE);
					v.findViewById(R.id.ll_voice_translate).setVisibility(View.GONE);
					v.findViewById(R.id.ll_add_to_note).setVisibility(View.GONE);
					v.findViewById(R.id.ll_more).setVisibility(View.GONE);
				}
			}

			if (type == ChatMsgApi.TYPE_VIDEO) {
				v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
			}

			if (type == ChatMsgApi.TYPE_MINI_VIDEO) {//小视频时 需要判断导出
				MsgMiniVideo miniVideo = (MsgMiniVideo) messageBean;
				String path = miniVideo.getFileUrl();
				// A mini video that already has a file URL hides export.
				if (!TextUtils.isEmpty(path)) {
					v.findViewById(R.id.ll_export).setVisibility(
							View.GONE);
				}
			}

			// The read-status item appears only for the user's own, successfully sent group or
			// user messages. Notes are excluded by the receiver constant set in saveMsg2Note.
			if ((ChatMsgApi.isGroup(messageBean.getTargetID()) || ChatMsgApi.isUser(messageBean.getTargetID())) && RequestHelper.isMyself(messageBean.getFromID()) && messageBean.getMsgStatus() == ChatMsg.STATUS_NORMAL && messageBean.getToID() != 8888888888L) {
				//针对发送成功人才有已读类型功能
				v.findViewById(R.id.ll_msgreadtype).setVisibility(View.VISIBLE);
			} else {
				v.findViewById(R.id.ll_msgreadtype).setVisibility(View.GONE);
			}

			if (ChatMsgUtil.isEraserMsg(messageBean)) {
				// Eraser messages keep only delete, plus revoke when the user sent them.
				if (RequestHelper.isMyself(messageBean.getFromID())) {
					//自己发的清屏消息
					v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
					v.findViewById(R.id.ll_copy).setVisibility(View.GONE);
					v.findViewById(R.id.ll_transmit).setVisibility(View.GONE);
					v.findViewById(R.id.ll_task_details)
							.setVisibility(View.GONE);
						v.findViewById(R.id.ll_revoke).setVisibility(
								View.VISIBLE);
					v.findViewById(R.id.ll_export).setVisibility(View.GONE);
					v.findViewById(R.id.ll_voice_translate).setVisibility(View.GONE);
					v.findViewById(R.id.ll_add_to_note).setVisibility(View.GONE);
					v.findViewById(R.id.ll_more).setVisibility(View.GONE);
					v.findViewById(R.id.ll_msgreadtype).setVisibility(View.GONE);
				} else {
					//来自别人的清屏消息
					v.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
					v.findViewById(R.id.ll_copy).setVisibility(View.GONE);
					v.findViewById(R.id.ll_transmit).setVisibility(View.GONE);
					v.findViewById(R.id.ll_task_details)
							.setVisibility(View.GONE);
						v.findViewById(R.id.ll_revoke).setVisibility(
								View.GONE);
					v.findViewById(R.id.ll_export).setVisibility(View.GONE);
					v.findViewById(R.id.ll_voice_translate).setVisibility(View.GONE);
					v.findViewById(R.id.ll_add_to_note).setVisibility(View.GONE);
					v.findViewById(R.id.ll_more).setVisibility(View.GONE);
					v.findViewById(R.id.ll_msgreadtype).setVisibility(View.GONE);
				}


			}
		}

	}


	public static boolean isFileTimeOut(ChatMsg chatMsg, boolean isfile) {
		boolean istimeout = false;
		// Only file messages can expire: the validity must be positive and earlier than now. With
		// isfile set, the file also counts as expired only when neither its local nor its download
		// file exists. Validity 1000 with isfile false returns true; validity 0 never expires.
		if (chatMsg instanceof MsgFile) {
			MsgFile localMsgFile = (MsgFile) chatMsg;
			if (localMsgFile.getValidity() > 0
					&& localMsgFile.getValidity() < System.currentTimeMillis()) {
				if (isfile) {
					File file1 = null;
					if (localMsgFile.getLocalPath() != null) {
						file1 = new File(localMsgFile.getLocalPath());
					}
					File file2 = null;
					if (localMsgFile.getDownloadPath() != null) {
						file2 = new File(localMsgFile.getDownloadPath());
					}
					if ((file1 == null || !file1.exists())
							&& (file2 == null || !file2.exists())) {
						istimeout = true;
					} else {
						istimeout = false;
					}
				} else {
					istimeout = true;
				}
			} else{
				istimeout = false;
			}
		}
		return istimeout;
	}

}
