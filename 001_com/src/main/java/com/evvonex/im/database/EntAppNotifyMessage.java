/*
 * Wraps an enterprise application push as a PushMessage with message type 8. It parses the JSON
 * body into an EntAppNotifyBody and copies that body's type and content into plain string fields.
 * Building from a PushMsgBean forces a fresh parse and applies it at once.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.EntAppNotifyBody;
import com.evvonex.im.vo.jsonbody.JsonBody;
import com.evvonex.im.vo.jsonbody.JsonBodyFactory;

/**
 * 
 *描述: 企业应用推送消息
 * 
 */
public class EntAppNotifyMessage extends PushMessage {

	private static final String TAG = EntAppNotifyMessage.class.getSimpleName();

	public EntAppNotifyMessage() {
		super();
		this.setMsgType((byte) 8);
	}

	public EntAppNotifyMessage(PushMsgBean pmb) {
		super(pmb);
		this.setMsgType((byte) 8);
		update(getTaskBody(true));
	}

	@Override
	public void update(JsonBody taskBody) {
		// Any other body type, including null from an empty or failed parse, is only logged and
		// leaves the fields untouched.
		if (taskBody instanceof EntAppNotifyBody) {
			// The body is cached first. Its String type then fills the app-level type read by
			// getAppMsgType, which is separate from the byte type 8 set in the constructors.
			this.mTaskBody = (EntAppNotifyBody) taskBody;
			// 设置消息对象的字段
			this.setMsgType(mTaskBody.getMsgType());
			this.setContent(mTaskBody.getContent());

		} else {
			ImLog.e(TAG, "设置了错误的推送消息体类型");
		}
	}

	@Override
	public EntAppNotifyBody getTaskBody(boolean isUpdate) {
		// Reparses when forced, or lazily when nothing is cached and there is body text; otherwise
		// it returns the cached body, which may be null.
		if ((mTaskBody == null && !TextUtils.isEmpty(getBody())) || isUpdate) {
			mTaskBody = (EntAppNotifyBody) JsonBodyFactory.parseBody(
					1879048192, getBody());
		}
		VrvLog.d("APNotifyImpl", "getTaskBody == " + mTaskBody);
		return mTaskBody;
	}

	private String msgType = null;
	private String content = null;

	private EntAppNotifyBody mTaskBody;

	public String getAppMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public EntAppNotifyBody getmTaskBody() {
		return mTaskBody;
	}

	public void setmTaskBody(EntAppNotifyBody mTaskBody) {
		this.mTaskBody = mTaskBody;
	}

	@Override
	public String toString() {
		return "EntAppNotifyMessage [msgType=" + msgType + ", content="
				+ content + ", mTaskBody=" + mTaskBody + "]";
	}

}
