/*
 * Holds the fields of a burn-after-reading message body. parseJson fills them from a JSON object,
 * and toJSON writes them back under the same keys, leaving out null strings and zero bytes.
 * getMediaUrl builds a full URL from the stored relative path, the current user ID and the message
 * creator's ID. The message must therefore be passed to setMsg before a full URL is requested.
 */
package com.evvonex.im.vo.jsonbody;

import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.database.BurnAfterReadingMessage;
import com.evvonex.im.utils.HttpUrlPathUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BurnAfterReadBody extends JsonBody {

	private String body = null;
	private byte isAllowIgnore = 0;
	private String format = null;
	private byte msgBodyType = 0;
	private String mediaUrl = null;

	/**
	 * Supplies the creator ID for full media URLs; it stays null until setMsg is called.
	 */
	private BurnAfterReadingMessage mMsg;

	public BurnAfterReadBody() {
		super(TASKTYPE_BURNREADED);
	}

	public void setMsg(BurnAfterReadingMessage msg) {
		this.mMsg = msg;
	}

	@Override
	public void parseJson(JSONObject jobj) {
		// A JSONException stops parsing at the failing key: fields read before it keep their new
		// values, and later ones keep their old values.
		try {
			parseBurnReaded(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseBurnReaded(JSONObject jobj) throws JSONException {
		if (jobj.has(TASKITEMSTR_FORMAT)) {
			setFormat(jobj.getString(TASKITEMSTR_FORMAT));
		}

		if (jobj.has(TASKITEMSTR_MSGBODYTYPE)) {
			// The int is narrowed to a byte, so values outside -128..127 wrap; for example, 300
			// becomes 44.
			setMsgBodyType((byte) jobj.getInt(TASKITEMSTR_MSGBODYTYPE));
		}

		if (jobj.has(TASKITEMSTR_ALLOWIGNORE)) {
			setIsAllowIgnore((byte) jobj.getInt(TASKITEMSTR_ALLOWIGNORE));
		}

		if (jobj.has(TASKITEMSTR_BODY)) {
			setBody(jobj.getString(TASKITEMSTR_BODY));
		}

		if (jobj.has(TASKITEMSTR_MEDIAURL)) {
			setMediaUrl(jobj.getString(TASKITEMSTR_MEDIAURL));
		}

	}

	@Override
	public String toJSON() {
		JSONObject jobj = null;
		try {
			jobj = burnJson();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jobj != null ? jobj.toString() : null;
	}

	private JSONObject burnJson() throws JSONException {
		JSONObject json = new JSONObject();

		if (format != null) {
			json.put(TASKITEMSTR_FORMAT, format);
		}
		// Zero is the unset default, so a zero type is left out here, and parseBurnReaded then
		// leaves the field at 0, which keeps the round trip consistent.
		if (msgBodyType != 0) {
			json.put(TASKITEMSTR_MSGBODYTYPE, msgBodyType);
		}
		if (isAllowIgnore != 0) {
			json.put(TASKITEMSTR_ALLOWIGNORE, isAllowIgnore);
		}
		if (body != null) {
			json.put(TASKITEMSTR_BODY, body);
		}
		if (mediaUrl != null) {
			json.put(TASKITEMSTR_MEDIAURL, mediaUrl);
		}
		return json;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public byte getIsAllowIgnore() {
		return isAllowIgnore;
	}

	public void setIsAllowIgnore(byte isAllowIgnore) {
		this.isAllowIgnore = isAllowIgnore;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public byte getMsgBodyType() {
		return msgBodyType;
	}

	public void setMsgBodyType(byte msgBodyType) {
		this.msgBodyType = msgBodyType;
	}

	public String getMediaUrl() {
		return getMediaUrl(true);
	}

	/**
	 * When isFull is false, or the path is null or empty, the stored value is returned unchanged.
	 */
	public String getMediaUrl(boolean isFull) {
		String url = mediaUrl;
		if (isFull && !TextUtils.isEmpty(mediaUrl)) {
			StringBuilder sb = new StringBuilder();
			sb.append("m8_").append(IMApp.getApp().getUserID()).append("_")
					.append(mMsg.getCreateUserID());
			// A slash is added only when the path lacks one. For user 5, creator 9 and path a.jpg
			// the result is m8_5_9/a.jpg, and the path /a.jpg gives the same string.
			if(!mediaUrl.startsWith("/"))
				sb.append("/");
			sb.append(mediaUrl);
			// The built path and the creator ID are both handed to HttpUrlPathUtil, and its result
			// is returned.
			url = HttpUrlPathUtil.getImageServerUrlByID(mMsg.getCreateUserID(),
					sb.toString());
		}
		return url;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	@Override
	public String toString() {
		return "BurnAfterReadBody [body=" + body + ", isAllowIgnore="
				+ isAllowIgnore + ", format=" + format + ", msgBodyType="
				+ msgBodyType + "]";
	}

}
