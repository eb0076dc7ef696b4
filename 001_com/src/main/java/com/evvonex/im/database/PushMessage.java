/*
 * An abstract pushed message stored in table PUSHMESSAGE; each subclass supplies
 * getTaskBody(boolean) and update(JsonBody) to turn body into a typed JsonBody and back. The
 * content is held twice: body, the JSON text that is saved, and mTaskBody, a cached object that is
 * not saved. setBody parses the text into the object, and getBody rebuilds the text from the
 * object when the text is empty. Messages arrive from PushMsgBean or are copied from another
 * PushMessage, and toPMBean turns them back into a bean. A server status above 1 moves a local
 * msgStatus of 1 up to 2.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.vo.jsonbody.JsonBody;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "PUSHMESSAGE")
public abstract class PushMessage {

	@DatabaseField(generatedId = true)
	private int _id;// id
	@DatabaseField
	private byte msgType = 0;// 消息类型
	@DatabaseField
	private long msgID = 0;// 消息ID 服务器端分配
	@DatabaseField
	private long createUserID = 0;// 发送者ID
	@DatabaseField
	private long fromTeamID = 0;// 发送到群ID
	/**
	 * The IDs are saved as one comma-joined string, for example "5,9,12".
	 */
	@DatabaseField
	private String targetUserIDs;// 发送用户,多个id拼接
	@DatabaseField
	private String title = null;// 消息标题
	@DatabaseField
	private String body = null;// 具体内容
	@DatabaseField
	private String format = "json";// 消息格式
	@DatabaseField
	private long originalMsgID = 0;// 原消息ID
	@DatabaseField
	private byte status = 1;// 从服务器取回时的状态
	@DatabaseField
	private long createTime = 0;// 创建时间
	@DatabaseField
	private byte getType = 0;// 是从哪种方式 获得的消息
	@DatabaseField
	private byte msgStatus = 1;// 本地状态

	/**
	 * This field is not a database column, so a row loaded from the table always has operType 1.
	 */
	private byte operType = 1;

	/**
	 * This object is not saved; setBody rebuilds it from the stored JSON.
	 */
	protected JsonBody mTaskBody = null;

	public PushMessage() {

	}

	/**
	 * update runs inside this constructor, so the subclass's getTaskBody(true), reached through
	 * setBody, runs before the subclass's own field initializers.
	 */
	public PushMessage(PushMessage pm) {
		this.update(pm);
	}

	public PushMessage(PushMsgBean pmb) {
		this.update(pmb);
	}

	public void replace(PushMessage pm) {
		this._id = pm.getID();
	}

	/**
	 * _id, msgID, getType and msgStatus are not copied. originalMsgID takes pm's original ID, or
	 * pm's msgID when that is 0; for example, msgID 77 with original 0 gives 77, so the copy
	 * points back to the first message. When both are 0, originalMsgID is left unchanged.
	 * createTime is set to the current time rather than copied.
	 */
	public void update(PushMessage pm) {

		this.setMsgType(pm.getMsgType());
		this.setCreateUserID(pm.getCreateUserID());
		this.setFromTeamID(pm.getFromTeamID());
		this.setTargetUserIDs(pm.getTargetUserIDs());
		this.setTitle(pm.getTitle());
		this.setBody(pm.getBody());
		this.setFormat(pm.getFormat());
		this.setStatus(pm.getStatus());
		if (pm.getOriginalMsgID() != 0)
			this.setOriginalMsgID(pm.getOriginalMsgID());
		else if (pm.getMsgID() != 0)
			this.setOriginalMsgID(pm.getMsgID());
		this.setCreateTime(System.currentTimeMillis());

	}

	/**
	 * Only fields the bean marks as set are copied. A body here is parsed through setBody, and a
	 * status here can raise msgStatus.
	 */
	public void update(PushMsgBean pmb) {

		if (pmb.isSetMsgType())
			this.setMsgType(pmb.getMsgType());
		if (pmb.isSetMsgID())
			this.setMsgID(pmb.getMsgID());
		if (pmb.isSetCreateUserID())
			this.setCreateUserID(pmb.getCreateUserID());
		if (pmb.isSetFromTeamID())
			this.setFromTeamID(pmb.getFromTeamID());
		if (pmb.isSetTargetUserIDs())
			this.setTargetUserIDs(pmb.getTargetUserIDs());
		if (pmb.isSetTitle())
			this.setTitle(pmb.getTitle());
		if (pmb.isSetBody())
			this.setBody(pmb.getBody());
		if (pmb.isSetFormat())
			this.setFormat(pmb.getFormat());
		if (pmb.isSetOriginalMsgID())
			this.setOriginalMsgID(pmb.getOriginalMsgID());
		if (pmb.isSetStatus())
			this.setStatus(pmb.getStatus());
		if (pmb.isSetCreateTime())
			this.setCreateTime(pmb.getCreateTime());
		if (pmb.isSetOperType())
			this.setOperType(pmb.getOperType());

	}

	/**
	 * The bean's msgID is the original ID when it is non-zero, otherwise this msgID, and is left
	 * unset when both are 0. A team message carries fromTeamID and no target list; any other
	 * message carries the list. localID carries the table's _id.
	 */
	public PushMsgBean toPMBean() {
		PushMsgBean pmb = new PushMsgBean();
		pmb.setMsgType(this.getMsgType());
		if (this.getOriginalMsgID() != 0)
			pmb.setMsgID(this.getOriginalMsgID());
		else if (this.getMsgID() != 0)
			pmb.setMsgID(this.getMsgID());
		pmb.setCreateUserID(this.getCreateUserID());
		if (this.getFromTeamID() != 0)
			pmb.setFromTeamID(this.getFromTeamID());
		else
			pmb.setTargetUserIDs(this.getTargetUserIDs());
		pmb.setTitle(this.getTitle());
		pmb.setBody(this.getBody());
		pmb.setFormat(this.getFormat());
		pmb.setOriginalMsgID(this.getOriginalMsgID());
		pmb.setStatus(this.getStatus());
		pmb.setCreateTime(this.getCreateTime());
		pmb.setOperType(this.getOperType());
		pmb.setLocalID(this.getID());

		return pmb;
	}

	public int getID() {
		return _id;
	}

	public JsonBody getTaskBody() {
		return this.getTaskBody(false);
	}

	public abstract JsonBody getTaskBody(boolean create);

	/**
	 * The subclass takes in the task body first, and body is then rebuilt from getTaskBody(),
	 * which calls getTaskBody(false).
	 */
	public void setTaskBody(JsonBody taskBody) {
		this.update(taskBody);
		this.body = this.getTaskBody().toJSON();
	}

	public abstract void update(JsonBody taskBody);

	public long getStartTime() {
		return this.getCreateTime();
	}

	public long getValidTime() {
		return 0;
	}

	/**
	 * This uses the same fallback as toPMBean: the original ID when it is non-zero, otherwise this
	 * msgID.
	 */
	public long getReplyID() {
		return this.getOriginalMsgID() != 0 ? this.getOriginalMsgID()
				: this.getMsgID();
	}

	public byte getMsgType() {
		return msgType;
	}

	public void setMsgType(byte msgType) {
		this.msgType = msgType;
	}

	public long getMsgID() {
		return msgID;
	}

	public void setMsgID(long msgID) {
		this.msgID = msgID;
	}

	public long getCreateUserID() {
		return createUserID;
	}

	public void setCreateUserID(long createUserID) {
		this.createUserID = createUserID;
	}

	public long getFromTeamID() {
		return fromTeamID;
	}

	public void setFromTeamID(long fromTeamID) {
		this.fromTeamID = fromTeamID;
	}

	/**
	 * This returns null for a null or empty string. A piece that is not a number, such as the
	 * empty piece produced by a leading comma, makes Long.valueOf throw NumberFormatException.
	 */
	public List<Long> getTargetUserIDs() {
		List<Long> list = null;
		if (!TextUtils.isEmpty(targetUserIDs)) {
			String[] strs = this.targetUserIDs.split(",");
			list = new ArrayList<Long>(strs.length);
			for (String id : strs) {
				list.add(Long.valueOf(id));
			}
		}
		return list;
	}

	/**
	 * A null list leaves the field unchanged and an empty list stores "". The list [5, 9] is built
	 * as "5,9," and the last comma is then removed, giving "5,9".
	 */
	public void setTargetUserIDs(List<Long> targetUIDs) {
		if (targetUIDs != null) {
			if (targetUIDs.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (long tUID : targetUIDs) {
					sb.append(tUID);
					sb.append(",");
				}
				sb.delete(sb.length() - 1, sb.length());
				this.targetUserIDs = sb.toString();
			} else {
				this.targetUserIDs = "";
			}
		}
	}

	public void setTargetUserIDs(String targetUserIDs) {
		this.targetUserIDs = targetUserIDs;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		// The text is filled from the cached object only when it is empty; once set, it is not
		// rebuilt.
		if (TextUtils.isEmpty(body) && mTaskBody != null)
			this.body = mTaskBody.toJSON();
		return body;
	}

	public void setBody(String body) {
		// body must be assigned first so that getTaskBody(true) can parse it.
		this.body = body;
		this.mTaskBody = this.getTaskBody(true);
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public long getOriginalMsgID() {
		return originalMsgID;
	}

	public void setOriginalMsgID(long originalMsgID) {
		this.originalMsgID = originalMsgID;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
		// For example, status 3 with msgStatus 1 sets msgStatus to 2; any other msgStatus is left
		// as it is.
		if (status > 1 && this.msgStatus == 1) {
			this.msgStatus = 2;
		}
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public byte getGetType() {
		return getType;
	}

	/**
	 * This writes getType only; operType is not changed.
	 */
	public void setGetType(byte operType) {
		this.getType = operType;
	}

	public byte getMsgStatus() {
		return msgStatus;
	}

	public void setMsgStatus(byte msgStatus) {
		// The check uses the current status, so set status before msgStatus. For example, with
		// status 2 a request for msgStatus 1 stores 2.
		if (status > 1 && msgStatus == 1) {
			this.msgStatus = 2;
		} else {
			this.msgStatus = msgStatus;
		}
	}

	public byte getOperType() {
		return operType;
	}

	public void setOperType(byte operateType) {
		this.operType = operateType;
	}

	@Override
	public String toString() {
		return "PushMessage [_id=" + _id + ", msgType=" + msgType + ", msgID="
				+ msgID + ", createUserID=" + createUserID + ", fromTeamID="
				+ fromTeamID + ", targetUserIDs=" + targetUserIDs
				+ ", title=" + title + ", body=" + body + ", format=" + format
				+ ", originalMsgID=" + originalMsgID + ", status=" + status
				+ ", createTime=" + createTime + ", getType=" + getType
				+ ", msgStatus=" + msgStatus + ", operType=" + operType
				+ ", mTaskBody=" + mTaskBody + "]";
	}
}
