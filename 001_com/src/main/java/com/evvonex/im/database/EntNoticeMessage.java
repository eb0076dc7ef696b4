/*
 * Stores an enterprise notice push in the ENTNOTICEMESSAGE table with message type 5. The JSON
 * body from getBody() is parsed into an EntNoticeBody, and update copies its validity window,
 * content, title, enterprise, id, publisher, status and type into persisted columns. The parsed
 * body is not a column, so the start time, valid time and content getters refill their fields from
 * it on demand while those fields still hold their defaults.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.vo.jsonbody.EntNoticeBody;
import com.evvonex.im.vo.jsonbody.JsonBody;
import com.evvonex.im.vo.jsonbody.JsonBodyFactory;

/**
 * 描述: EntNoticeMessage.java描述：企业通知系统消息封装类
 */

@DatabaseTable(tableName = "ENTNOTICEMESSAGE")
public class EntNoticeMessage extends PushMessage {

	private static final String TAG = EntNoticeMessage.class.getSimpleName();

	public EntNoticeMessage() {
		super();
		setMsgType((byte) 5);
	}
	
	/**
	 * The notice fields are re-parsed from the source's body only when the source is an
	 * EntNoticeMessage. This constructor does not call setMsgType itself.
	 */
	public EntNoticeMessage(PushMessage pm) {
		super(pm);
		if(pm instanceof EntNoticeMessage) {
			update(((EntNoticeMessage) pm).getTaskBody(true));
		}
	}

	public EntNoticeMessage(PushMsgBean pmb) {
		super(pmb);
		setMsgType((byte) 5);
		update(getTaskBody(true));
	}

	@Override
	public void update(JsonBody taskBody) {
		if (taskBody instanceof EntNoticeBody) {
			// The body is cached before the fields are copied, so the lazy getters below can apply
			// it again later.
			mTaskBody = (EntNoticeBody) taskBody;

			// 设置消息对象的字段
			this.setStartTime(mTaskBody.getValidBeginDate());
			this.setValidTime(mTaskBody.getValidEndDate());
			this.setContent(mTaskBody.getContent());
			this.setNoticeTitle(mTaskBody.getTitle());
			this.setEnterpriseID(mTaskBody.getEnterpriseID());
			this.setId(mTaskBody.getId());
			this.setPublisherID(mTaskBody.getPublisherID());
			this.setPublisherName(mTaskBody.getPublisherName());
			this.setNoticeStatus(mTaskBody.getStatus());
			this.setNoticeType(mTaskBody.getType());
		} else {
			// A null or foreign body is only logged, and every field keeps its current value.
			ImLog.e(TAG, "设置了错误的推送消息体类型");
		}
	}

	@DatabaseField
	private long startTime = 0;

	@Override
	public long getStartTime() {
		// A zero start time counts as unset. When the no-argument getTaskBody() yields a body, the
		// cached body is applied again. If the body itself carries 0, this repeats on every call
		// and still returns 0.
		if (startTime == 0 && getTaskBody() != null) {
			this.update(mTaskBody);
		}
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	@DatabaseField
	private long validTime = 0;

	@Override
	public long getValidTime() {
		if (validTime == 0 && getTaskBody() != null) {
			this.update(mTaskBody);
		}
		return validTime;
	}

	public void setValidTime(long validTime) {
		this.validTime = validTime;
	}

	@DatabaseField
	private String content = null;

	public String getContent() {
		// Uses the same lazy refill as the time getters, with null as the unset marker; an empty
		// string counts as set.
		if (content == null && getTaskBody() != null) {
			this.update(mTaskBody);
		}
		return content;
	}

	public void setContent(String body) {
		this.content = body;
	}

	@DatabaseField
	private String noticeTitle = null;

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String title) {
		this.noticeTitle = title;
	}

	@DatabaseField
	private long enterpriseID = 0;

	public long getEnterpriseID() {
		return enterpriseID;
	}

	public void setEnterpriseID(long enterpriseID) {
		this.enterpriseID = enterpriseID;
	}

	@DatabaseField
	private int id = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@DatabaseField
	private long publisherID = 0;

	public long getPublisherID() {
		return publisherID;
	}

	public void setPublisherID(long publisherID) {
		this.publisherID = publisherID;
	}

	@DatabaseField
	private String publisherName = null;

	public String getPublisherName() {
		return publisherName;
	}

	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}

	@DatabaseField
	private int noticeStatus = 0;

	public int getNoticeStatus() {
		return noticeStatus;
	}

	public void setNoticeStatus(int noticeStatus) {
		this.noticeStatus = noticeStatus;
	}

	@DatabaseField
	private int noticeType = 0;

	public int getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}

	/**
	 * This field is not annotated, so it is not stored; getTaskBody rebuilds it from the persisted
	 * body text.
	 */
	private EntNoticeBody mTaskBody;

	@Override
	public EntNoticeBody getTaskBody(boolean isUpdate) {
		// isUpdate forces a reparse. Otherwise parsing happens only when nothing is cached and the
		// body text is non-empty, and the cached value, possibly null, is returned.
		if (isUpdate || (mTaskBody == null && !TextUtils.isEmpty(getBody()))) {
			mTaskBody = (EntNoticeBody) JsonBodyFactory.parseBody(
					1073741827, getBody());
		}

		return mTaskBody;
	}

	@Override
	public String toString() {
		return "EntNoticeMessage [startTime=" + startTime + ", validTime="
				+ validTime + ", content=" + content + ", title=" + noticeTitle
				+ ", enterpriseID=" + enterpriseID + ", id=" + id
				+ ", publisherID=" + publisherID + ", publisherName="
				+ publisherName + ", noticeStatus=" + noticeStatus
				+ ", noticeType=" + noticeType + ", mTaskBody=" + mTaskBody
				+ "]";
	}

}
