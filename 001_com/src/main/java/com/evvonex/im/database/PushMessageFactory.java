/*
 * Turns a pushed message bean into a typed PushMessage by switching on its message type, and
 * returns null for any type the switch does not list. Most types simply wrap the bean in a new
 * subclass. Type 21 is a reply to a task: it looks up the task it belongs to through
 * TaskMessageDao and updates that task's reply count and status. An SQLException from these
 * lookups is passed on to the caller.
 */
package com.evvonex.im.database;

import com.evvonex.im.database.dao.TaskMessageDao;
import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.JsonBodyFactory;
import com.evvonex.im.vo.jsonbody.TaskReplyBody;

import java.sql.SQLException;
import java.util.List;

public class PushMessageFactory {

	private static final String TAG = PushMessageFactory. class.getSimpleName();

	public static PushMessage createPushMessage(PushMsgBean msgBean) throws SQLException {
		PushMessage pm = null;

		switch (msgBean.getMsgType()) {
			case 1:
				pm = new VoteMessage(msgBean);
				break;
			case 2:
				pm = new TaskMessage(msgBean);
				break;
			case 3:
				pm = new BurnAfterReadingMessage(msgBean);
				break;
			case 5:
			case 6:
				pm = new EntNoticeMessage(msgBean);
				break;
			case 7:
				pm = new CommentMessage(msgBean);
				break;
			case 8:
				pm = new EntAppNotifyMessage(msgBean);
				break;
			case 21:
				// The reply body is parsed with body type 12288 and cast to TaskReplyBody, so the
				// bean's body must hold that kind of body.
				TaskReplyBody tb = (TaskReplyBody) JsonBodyFactory.parseBody(
					12288, msgBean.getBody());
				// This first looks for task messages whose original ID is the reply's msgID. Only
				// if there are none does it fall back to a direct lookup by msgID.
				List<TaskMessage> list = TaskMessageDao.getByOriID(tb.getMsgID());
				VrvLog.d(TAG, "createPushMessage list == " + list);
				TaskMessage taskMsg = null;
				if (list != null && list.size() > 0) {
					// keep the task message with the highest msgID
					taskMsg = list.get(0);
					for (TaskMessage tm : list) {
						if (taskMsg.getMsgID() < tm.getMsgID()) {
							taskMsg = tm;
						}
					}
				} else {
					taskMsg = TaskMessageDao.getByMsgID(tb.getMsgID());
				}

				VrvLog.d(TAG, "createPushMessage last == " + taskMsg);
				// If neither lookup finds a task, a new TaskMessage is created that carries only
				// the reply's msgID. The caller therefore always gets a non-null message for type
				// 21.
				if (taskMsg == null) {
					taskMsg = new TaskMessage();
					taskMsg.setMsgID(tb.getMsgID());
				}
				taskMsg.setReplyNum(tb.getReplyNum());
				// The reply count and status are set on whichever object was chosen, which may be
				// an instance loaded from the database.
				taskMsg.setMsgStatus((byte) 1);
				pm = taskMsg;
				break;
		}
		return pm;
	}
}
