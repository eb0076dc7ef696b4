/*
 * Parses an enterprise notice from a flat JSON object into content, title, enterprise and
 * publisher IDs, publisher name, status, type, a numeric ID and a validity window. The two
 * validity dates arrive as strings and are converted into longs by Utils.string2date. Every other
 * field is copied with the matching JSONObject getter.
 */
package com.evvonex.im.vo.jsonbody;

import android.text.TextUtils;
import android.util.Log;

import com.evvonex.im.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class EntNoticeBody extends JsonBody {

	private String content = null;
	private String title = null;
	private long enterpriseID = 0l;
	private int id;
	private long publisherID = 0l;
	private String publisherName = null;
	private int status = 0;
	private int type = 0;
	/**
	 * Both dates stay 0 when their key is absent or their string is empty; otherwise they hold
	 * whatever Utils.string2date returns.
	 */
	private long validBeginDate = 0l;
	private long validEndDate = 0l;

	public EntNoticeBody() {
		super(TASKTYPE_ENTNOTICE);
	}

	@Override
	public void parseJson(JSONObject jobj) {
		try {
			// A JSONException is printed and swallowed, and keys after the failing one are not
			// read. For example, a non-numeric enterpriseID leaves publisherID, status, type and
			// id unset.
			parseEntNotice(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseEntNotice(JSONObject jobj) throws JSONException {
		// Logs the incoming object under the same tag and text that EntAppNotifyBody uses.
		Log.e("APNotifyImpl", "parseEntAppNotify jobj == " + jobj);
		if (jobj.has(TASKITEMSTR_CONTENT)) {
			setContent(jobj.getString(TASKITEMSTR_CONTENT));
		}
		// One scratch variable serves both date strings, and each string is checked for emptiness
		// separately before conversion.
		String strTime;
		if (jobj.has(TASKITEMSTR_BEGINDATE)) {
			strTime = jobj.getString(TASKITEMSTR_BEGINDATE);
			// An empty string skips conversion, so the previous value (0 by default) stays; a
			// missing key has the same effect.
			if (!TextUtils.isEmpty(strTime)) {
				setValidBeginDate(Utils.string2date(strTime));
			}
		}
		if (jobj.has(TASKITEMSTR_ENDDATE)) {
			strTime = jobj.getString(TASKITEMSTR_ENDDATE);
			if (!TextUtils.isEmpty(strTime)) {
				setValidEndDate(Utils.string2date(strTime));
			}
		}

		if (jobj.has(TASKITEMSTR_TITLE)) {
			setTitle(jobj.getString(TASKITEMSTR_TITLE));
		}
		if (jobj.has(TASKITEMSTR_ENTID)) {
			setEnterpriseID(jobj.getLong(TASKITEMSTR_ENTID));
		}
		if (jobj.has(TASKITEMSTR_PUBLISHERID)) {
			setPublisherID(jobj.getLong(TASKITEMSTR_PUBLISHERID));
		}
		if (jobj.has(TASKITEMSTR_PUBLISHERNAME)) {
			setPublisherName(jobj.getString(TASKITEMSTR_PUBLISHERNAME));
		}
		if (jobj.has(TASKITEMSTR_STATUS)) {
			// status and type are stored as raw ints and are not interpreted here.
			setStatus(jobj.getInt(TASKITEMSTR_STATUS));
		}
		if (jobj.has(TASKITEMSTR_TYPE)) {
			setType(jobj.getInt(TASKITEMSTR_TYPE));
		}
		if (jobj.has(TASKITEMSTR_ID)) {
			// The ID is read last, so any earlier failure leaves it at 0.
			setId(jobj.getInt(TASKITEMSTR_ID));
		}
	}

	@Override
	public String toJSON() {
		return null;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getEnterpriseID() {
		return enterpriseID;
	}

	public void setEnterpriseID(long enterpriseID) {
		this.enterpriseID = enterpriseID;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getPublisherID() {
		return publisherID;
	}

	public void setPublisherID(long publisherID) {
		this.publisherID = publisherID;
	}

	public String getPublisherName() {
		return publisherName;
	}

	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getValidBeginDate() {
		return validBeginDate;
	}

	public void setValidBeginDate(long validBeginDate) {
		this.validBeginDate = validBeginDate;
	}

	public long getValidEndDate() {
		return validEndDate;
	}

	public void setValidEndDate(long validEndDate) {
		this.validEndDate = validEndDate;
	}

	@Override
	public String toString() {
		return "EntNoticeBody [content=" + content + ", title=" + title
				+ ", enterpriseID=" + enterpriseID + ", id=" + id
				+ ", publisherID=" + publisherID + ", publisherName="
				+ publisherName + ", status=" + status + ", type=" + type
				+ ", validBeginDate=" + validBeginDate + ", validEndDate="
				+ validEndDate + "]";
	}
}
