/*
 * Stores a vote push message as a row of the VOTEMESSAGE table, copying the validity time, abstain
 * flag, selection limit, replenish flag and item list out of a parsed VoteBody into columns.
 * getTaskBody parses the message body lazily and caches the result in mTaskBody, and update copies
 * its fields into the columns. Each getter calls update again when its column still holds the
 * default (0 or null) and a body can be parsed, so a row whose columns were never filled gets them
 * from the JSON on first read.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.vo.jsonbody.JsonBody;
import com.evvonex.im.vo.jsonbody.JsonBodyFactory;
import com.evvonex.im.vo.jsonbody.VoteBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@DatabaseTable(tableName = "VOTEMESSAGE")
public class VoteMessage  extends PushMessage {
	
	private final static String TAG = VoteMessage.class.getSimpleName();

	/**
	 * Not annotated as a column, so it is never stored; after a row is loaded it is rebuilt from
	 * getBody() when first needed.
	 */
	private VoteBody mTaskBody;
	
	/** 投票有效时间戳(毫秒)，时间戳之后无法投票 */
	@DatabaseField
	private long validTime = 0;

	/** 是否允许弃权 */
	@DatabaseField
	private byte isAllowIgnore = 0;

	/** 最多可选择项目数限制 */
	@DatabaseField
	private int maxSelect = 0;

	/** 是否允许选中全部 */
	@DatabaseField
	private byte replenish = 0;

	/** 列表组成按照约定拼接 */
	@DatabaseField
	private String items = null;

	public VoteMessage() {
		setMsgType((byte) 1);
	}

	/**
	 * Passes isUpdate true, so the body is always parsed afresh and the columns match the pushed
	 * JSON.
	 */
	public VoteMessage(PushMsgBean pmb) {
		super(pmb);
		// 更新vote数据
		update(getTaskBody(true));
	}

	/** 更新具体数据 */
	@Override
	public void update(JsonBody taskBody) {
		// Any other body type, null included, only logs and leaves every column unchanged.
		if (taskBody instanceof VoteBody) {
			mTaskBody = (VoteBody) taskBody;
			setValidTime(mTaskBody.getValidTime());
			setIsAllowIgnore(mTaskBody.getIsAllowIgnore());
			setMaxSelect(mTaskBody.getMaxSelect());
			setReplenish(mTaskBody.getReplenish());
			setItems(mTaskBody.getItems());
		} else {
			ImLog.e(TAG, "设置了错误的推送消息体类型");
		}	
	}
	
	@Override
	public long getValidTime() {
		// Zero means "not filled yet", so a body whose value really is 0 makes every call run
		// update again. getTaskBody() here also fills mTaskBody before update reads it.
		if (validTime == 0 && getTaskBody() != null) {
			update(mTaskBody);
		}
		return validTime;
	}

	public void setValidTime(long validTime) {
		this.validTime = validTime;
	}

	public byte getIsAllowIgnore() {
		if (isAllowIgnore == 0 && getTaskBody() != null) {
			update(mTaskBody);
		}
		return isAllowIgnore;
	}

	public void setIsAllowIgnore(byte isAllowIgnore) {
		this.isAllowIgnore = isAllowIgnore;
	}

	public int getMaxSelect() {
		if (maxSelect == 0 && getTaskBody() != null) {
			update(mTaskBody);
		}
		return maxSelect;
	}

	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}

	public byte getReplenish() {
		if (replenish == 0 && getTaskBody() != null) {
			update(mTaskBody);
		}
		return replenish;
	}

	public void setReplenish(byte replenish) {
		this.replenish = replenish;
	}

	public List<String> getItems() {
		if (items == null && getTaskBody() != null) {
			update(mTaskBody);
		}
		List<String> list = null;
		// An item list stored as "" (from an empty list) is returned as null, not as an empty
		// list.
		if (TextUtils.isEmpty(items)) {
			list = null;
		} else {
			// The regex matches the literal separator "[#$]"; "A[#$]B" gives ["A", "B"].
			// String.split drops trailing empty pieces.
			String[] strs = items.split("\\[\\#\\$\\]");
			list = new ArrayList<String>(strs.length);
			for (String s : strs) {
				list.add(s);
			}
		}
		return list;
	}

	/**
	 * A null list leaves items unchanged, while an empty list stores "".
	 */
	public void setItems(List<String> itemList) {
		if (itemList != null) {
			if (itemList.size() > 0) {
				StringBuilder sb = new StringBuilder();
				Iterator<String> it = itemList.iterator();
				while (it.hasNext()) {
					String tUID = it.next();
					sb.append(tUID);
					sb.append("[#$]");
				}
				// Drops the trailing four-character separator: ["A", "B"] builds "A[#$]B[#$]" and
				// keeps "A[#$]B".
				sb.delete(sb.length() - 4, sb.length());
				items = sb.toString();
			} else {
				items = "";
			}
		}
	}
	
	/** 获取 投票 内容体 */
	@Override
	public VoteBody getTaskBody() {
		return getTaskBody(false);
	}
	
	/** 获取 投票 内容体 */
	@Override
	public VoteBody getTaskBody(boolean isUpdate) {
		// Reads as (no cached body and non-empty text) or isUpdate, so isUpdate forces a parse
		// even when the body text is empty.
		if ((mTaskBody == null) && !TextUtils.isEmpty(getBody()) || isUpdate) {
			mTaskBody = (VoteBody) JsonBodyFactory
					.parseBody(34603125, getBody());
		}
		return mTaskBody;
	}

	@Override
	public String toString() {
		return super.toString() + "VoteMessage [validTime=" + validTime + ", isAllowIgnore="
				+ isAllowIgnore + ", maxSelect=" + maxSelect + ", replenish="
				+ replenish + ", items=" + items + "]";
	}
}
