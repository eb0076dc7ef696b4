/*
 * Parses an enterprise application notification, in which the top-level msgType names a nested
 * object that holds the actual fields. parseEntAppNotify first stores msgType, then looks up the
 * object under that same key and copies text, title, description, link, picture link, play time,
 * submitter, submit time, flow and step from it. An optional articles array becomes a list of
 * Articles. The first article's title, description, url and picurl then replace the top-level
 * values.
 */
package com.evvonex.im.vo.jsonbody;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntAppNotifyBody extends JsonBody {

	private String msgType = null;// 消息类型
	private String content = null;// 文本消息内容
	private String title = null;// 消息标题
	private String description = null;// 消息描述
	private String url = null;// URL 点击后跳转的链接
	private String picurl = null;// 图片链接
	private int playTime = 0;// 播放语音的时长
	private long sumitUser = 0;// 流程任务提交者
	private long sumitTime = 0;// 流程任务提交时间
	private String flow = null;// flow 流程名
	private String step = null;// 当前步骤,当前审批到此步骤
	/**
	 * Null until an articles array with at least one entry is parsed; an empty array leaves it
	 * null.
	 */
	private List<Articles> mArticles;

	public EntAppNotifyBody() {
		super(TASKTYPE_ENTAPPNOTIFY);
	}

	@Override
	public void parseJson(JSONObject jobj) {
		try {
			// Any JSONException is printed and discarded, and fields already copied keep their
			// values.
			parseEntAppNotify(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseEntAppNotify(JSONObject jobj) throws JSONException {
		// Logs the full incoming object at error level under a fixed tag before parsing starts.
		Log.e("APNotifyImpl", "parseEntAppNotify jobj == " + jobj);
		if (jobj.has(TASKITEMSTR_MSGTYPE)) {
			setMsgType(jobj.getString(TASKITEMSTR_MSGTYPE));
		}

		// The msgType value doubles as the key of the nested object: for
		// {"msgType":"news","news":{"title":"t"}} the title is read from the news object. When
		// that key is missing, nothing below runs.
		if (jobj.has(msgType)) {
			JSONObject subJson = jobj.getJSONObject(msgType);
			Log.e("APNotifyImpl", "parseEntAppNotify subJson == " + subJson);
			// Each key is optional. A field with no key keeps its previous value, so parsing twice
			// into one instance can mix data from both objects.
			if(subJson.has(TASKITEMSTR_CONTENT)){
				setContent(subJson.getString(TASKITEMSTR_CONTENT));
			}
			if(subJson.has(TASKITEMSTR_TITLE)){
				setTitle(subJson.getString(TASKITEMSTR_TITLE));
			}
			if(subJson.has(TASKITEMSTR_DESCRIPTION)){
				setDescription(subJson.getString(TASKITEMSTR_DESCRIPTION));
			}
			if(subJson.has(TASKITEMSTR_URL)){
				setUrl(subJson.getString(TASKITEMSTR_URL));
			}
			if(subJson.has(TASKITEMSTR_PICURL)){
				setPicurl(subJson.getString(TASKITEMSTR_PICURL));
			}
			if(subJson.has(TASKITEMSTR_PLAYTIME)){
				// getInt and getLong throw JSONException on non-numeric values, which aborts the
				// rest of the parse.
				setPlayTime(subJson.getInt(TASKITEMSTR_PLAYTIME));
			}
			if(subJson.has(TASKITEMSTR_SUMITUSER)){
				setSumitUser(subJson.getLong(TASKITEMSTR_SUMITUSER));
			}
			if(subJson.has(TASKITEMSTR_SUMITTIME)){
				setSumitTime(subJson.getLong(TASKITEMSTR_SUMITTIME));
			}
			if(subJson.has(TASKITEMSTR_FLOW)){
				setFlow(subJson.getString(TASKITEMSTR_FLOW));
			}
			if(subJson.has(TASKITEMSTR_STEP)){
				setStep(subJson.getString(TASKITEMSTR_STEP));
			}
			// 是否有articles项
			if (subJson.has(TASKITEMSTR_ARTICLES)) {
				JSONArray arts = subJson.getJSONArray(TASKITEMSTR_ARTICLES);
				int len = arts.length();
				if (arts != null && len > 0) {
					// The list is sized to the array length. Each element must be a JSON object,
					// otherwise getJSONObject throws and parsing ends with the list only partly
					// filled.
					mArticles = new ArrayList<Articles>(len);
					for (int i = 0; i < len; i++) {
						JSONObject art = arts.getJSONObject(i);
						Articles bean = new Articles();
						if (art.has(TASKITEMSTR_TITLE)) {
							bean.setTitle(art.getString(TASKITEMSTR_TITLE));
						}
						if (art.has(TASKITEMSTR_DESCRIPTION)) {
							bean.setDescription(art.getString(TASKITEMSTR_DESCRIPTION));
						}
						if (art.has(TASKITEMSTR_URL)) {
							bean.setUrl(art.getString(TASKITEMSTR_URL));
						}
						if (art.has(TASKITEMSTR_PICURL)) {
							bean.setPicurl(art.getString(TASKITEMSTR_PICURL));
						}
						mArticles.add(bean);
						// 这里临时放到最前面的Articles中信息
						if (i == 0) {
							setTitle(bean.getTitle());
							setDescription(bean.getDescription());
							setUrl(bean.getUrl());
							setPicurl(bean.getPicurl());
						}
					}
				}
			}
		}
	}

	@Override
	public String toJSON() {
		return null;
	}

	public String getMsgType() {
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public int getPlayTime() {
		return playTime;
	}

	public void setPlayTime(int playTime) {
		this.playTime = playTime;
	}

	public long getSumitUser() {
		return sumitUser;
	}

	public void setSumitUser(long sumitUser) {
		this.sumitUser = sumitUser;
	}

	public long getSumitTime() {
		return sumitTime;
	}

	public void setSumitTime(long sumitTime) {
		this.sumitTime = sumitTime;
	}

	public String getFlow() {
		return flow;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}
	
	@Override
	public String toString() {
		return "EntAppNotifyBody [msgType=" + msgType + ", content=" + content
				+ ", title=" + title + ", description=" + description
				+ ", url=" + url + ", picurl=" + picurl + ", playTime="
				+ playTime + ", sumitUser=" + sumitUser + ", sumitTime="
				+ sumitTime + ", flow=" + flow + ", step=" + step + "]";
	}

	/**
	 * Inner, non-static holder for one article entry; each of its four strings stays null when the
	 * entry lacks that key.
	 */
	class Articles {
		
		private String title = null;// 消息标题
		private String description = null;// 消息描述
		private String url = null;// URL 点击后跳转的链接
		private String picurl = null;// 图片链接

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}

		@Override
		public String toString() {
			return "Articles [title=" + title + ", description=" + description
					+ ", url=" + url + ", picurl=" + picurl + "]";
		}
	}
}
