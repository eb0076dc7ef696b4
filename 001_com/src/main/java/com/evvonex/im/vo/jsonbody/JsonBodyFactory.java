/*
 * Maps a numeric type code to a new body object and fills it from a JSON string, returning null
 * for unknown codes.
 */
package com.evvonex.im.vo.jsonbody;

import com.evvonex.im.utils.log.ImLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBodyFactory {

	private static final String TAG = JsonBodyFactory.class.getSimpleName();

	public static JsonBody parseBody(int type, String json) {
		JsonBody tb = null;
		switch (type) {
		case JsonBody.TASKTYPE_BURNREADED:// 阅后即焚
			tb = new BurnAfterReadBody();
			break;
		case JsonBody.TASKTYPE_COMMENT:// 评论类型
			tb = new CommentBody();
			break;
		case JsonBody.TASKTYPE_TASK:// 任务
			tb = new TaskBody();
			break;
		case JsonBody.TASKTYPE_TASKREPLY:// 回复任务
			tb = new TaskReplyBody();
			break;
		case JsonBody.TASKTYPE_VOTE:// 投票
			tb = new VoteBody();
			break;
		case JsonBody.TASKTYPE_MULTIMEDIA:// 多媒体
			tb = new MessageBody();
			break;
		case JsonBody.TASKTYPE_ENTNOTICE:	// 企业公告型通知
			tb = new EntNoticeBody();
			break;
		case JsonBody.TASKTYPE_ENTAPPNOTIFY:	// 企业应用型通知
			tb = new EntAppNotifyBody();
			break;
		case JsonBody.TASKTYPE_LOGMESSAGE:	// 日志类型的消息
			tb = new LogMessageBody();
			break;
		// An unknown code is only logged; the string is still parsed below, so a bad string also
		// logs a parse error.
		default:
			ImLog.e(TAG, "类型错误");
			break;
		}
		try {
			JSONObject jobj = new JSONObject(json);
			if (tb != null)
				tb.parseJson(jobj);
		} catch (JSONException e) {
			ImLog.e(TAG, "json解析错误   json == " + json);
			e.printStackTrace();
		}
		return tb;
	}

}
