/*
 * Drives task messages in a chat. The reply, finish and reactivate helpers write flags into the
 * shared ChatStatus singleton and fill the input control of a ChatActivity, so that control must
 * already be set up. The permission and state checks all start from the task's creating message,
 * which MessageDao.getMyTaskCreate fetches from the timeTask string. The start methods open
 * ChatActivity with that message attached.
 */
package com.evvonex.im.utils.offlinelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.common.ChatStatus;
import com.evvonex.im.utils.GroupJudgeUtil_new;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 *  我的任务操作类
 */
@SuppressWarnings("deprecation")
public class MyTaskUtils {
	private static final String TAG = MyTaskUtils.class.getSimpleName();
	
	/**
	 * 回复我的任务
	 * @param message
	 */
	public static void replyMyTask(ChatMessage message,ChatActivity context){
		// Puts the shared chat status into the same code the finish and reactivate helpers use,
		// then clears any draft text.
		ChatStatus.getInstance().setChatStatus(151552);
		context.mChatInputControl.getEt_sendmessage().setText("");
		
		// Reply mode is marked by both task flags at "0". replyMyTaskFinish sets the finish flag
		// to "1" instead.
		ChatStatus.getInstance().setMyTaskIsFinish("0");
		ChatStatus.getInstance().setMyTaskIsTask("0");
		
		context.mChatInputControl.setMyTaskTimeStr(message.getMyTaskTimeMsg());
		// Only a group task gets an @ title and a related-user list here. In a single chat the
		// title line is simply cleared.
		if(GroupJudgeUtil_new.isGroup(message.getToUserID())){
			String title ="";
			// When the current user wrote this task message, the reply mentions every related
			// user. A group ID resets the title to the everyone string, and later names are added
			// after it: related users [A, group, B] give "@A", then "@" + everyone, then that plus
			// "@B".
			if(message.getFromUserID() == IMApp.getApp().getUserID()){
				List<Long> list_qunIds = message.getRelatedUsers();
				if (list_qunIds != null) {
					for(int j=0; j< list_qunIds.size(); j++){
						if(GroupJudgeUtil_new.isGroup(list_qunIds.get(j))){
							title = "@" + context.getResources().getString(R.string.activity_task_our);
						}else {
							try {
								title += "@" + BuddyShowDao.queryForUserID(list_qunIds.get(j)).getName(true);
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
					}
				}
				context.mChatInputControl.myTaskSetRelatedUsers(message.getRelatedUsers());
			}else{
				// Otherwise the reply goes to the sender alone, both in the title and in the
				// related list.
				try {
					title += "@" + BuddyShowDao.queryForUserID(message.getFromUserID()).getName(true);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				List<Long> task_UserIds = new ArrayList<Long>();
				task_UserIds.add(message.getFromUserID());
				context.mChatInputControl.myTaskSetRelatedUsers(task_UserIds);
			}
			context.mChatInputControl.getTv_msg_cmd_timestamp().setText(title);
		}else{
			context.mChatInputControl.getTv_msg_cmd_timestamp().setText("");
		}
		ChatStatus.getInstance().setChatStatus(151552);
	}
	
	/**
	 * 回复我的任务-->完成任务
	 */
	public static void replyMyTaskFinish(ChatMessage message, ChatActivity context){
		// Finish mode clears the draft and sets the finish flag to "1". It then prefills the input
		// with the finish text beneath the task's time line.
		ChatStatus.getInstance().setChatStatus(151552);
		context.mChatInputControl.getEt_sendmessage().setText("");
		ChatStatus.getInstance().setChatStatus(151552);
		
		ChatStatus.getInstance().setMyTaskIsTask("0");
		ChatStatus.getInstance().setMyTaskIsFinish("1");
		if (context != null) {
			context.mChatInputControl.getTv_msg_cmd_timestamp().setText(message.getMyTaskTimeMsg());
			context.mChatInputControl.getEt_sendmessage().setText(context.getText(R.string.my_task_finish));
		}
	}
	
	/**
	 * 回复我的任务-->激活任务
	 * @param message
	 * @param context
	 */
	public static void activiteMyTask_Finish(ChatMessage message, ChatActivity context){
		ChatStatus.getInstance().setChatStatus(151552);
		context.mChatInputControl.getEt_sendmessage().setText("");
		ChatStatus.getInstance().setChatStatus(151552);
		
		// Reactivation uses the same flags as a plain reply, both "0". It sets no related users
		// and prefills the restore text instead.
		ChatStatus.getInstance().setMyTaskIsTask("0");
		ChatStatus.getInstance().setMyTaskIsFinish("0");
		if (context != null) {
			context.mChatInputControl.getTv_msg_cmd_timestamp().setText(message.getMyTaskTimeMsg());
			context.mChatInputControl.getEt_sendmessage().setText(context.getText(R.string.activity_task_TaskRestore));
		}
	}
	
	/**
	 * 我的任务是不是可以进行回复
	 * @param isGroup
	 * @param message
	 * @param context
	 * @return
	 */
	public static boolean isCanReply(boolean isGroup, ChatMessage message, ChatActivity context ){
		if(!isGroup){ // 单聊可以回复
			return true;
		}else if(message.getRelatedUsers() != null && message.getRelatedUsers().size() >= 1
				&& message.getRelatedUsers().contains(IMApp.getApp().getUserID())){ // 群聊多人@ 接收者
			return true;
		}else{ // 群聊中判断是不是创建者
			// The group check works from the creating message. If none is found the result is
			// false. If the current user sent it the result is true. Otherwise the result is true
			// only if that message mentioned a group ID or the current user. A null related list
			// leaves the initial true in place.
			boolean isCreater = true;
			ChatMessage creatMessage = MessageDao.getMyTaskCreate(message.getTimeTask());
			if(creatMessage == null){
				isCreater = false;
			}else if(creatMessage != null && IMApp.getApp().getUserID() == creatMessage.getFromUserID()){
				isCreater = true;
			}else{
				List<Long> list_qunIds = creatMessage.getRelatedUsers(); // @xxx名字中的ID
				if (list_qunIds != null) {
					isCreater = false;
					for(int j=0; j< list_qunIds.size(); j++){
						if(GroupJudgeUtil_new.isGroup(list_qunIds.get(j))){
							isCreater = true;
							break;
						}
						if(list_qunIds.get(j) == IMApp.getApp().getUserID()){
							isCreater = true;
							break;
						}
					}
				}
			}
			if(!isCreater) { // 不是@ 创建者
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 我的任务，是否可以完成任务
	 * @return
	 */
	public static boolean checkMyTaskHasPriFinish(String timeTask, long userId){
		// Only the sender of the creating message may finish the task. A missing message returns
		// false.
		ChatMessage msg = MessageDao.getMyTaskCreate(timeTask);
		if(msg!=null && msg.getFromUserID() == userId){
			return  true;
		}
		return  false;
	}
	
	/**
	 * 我的任务，判断是否已经完成任务
	 * @param timeTask
	 * @return
	 */
	public static boolean checkMyTaskIsFinish(String timeTask){
		ChatMessage msg = MessageDao.getMyTaskCreate(timeTask);
		// A task counts as finished only when its creating message carries exactly "1". Null,
		// empty or any other value gives false.
		if(msg != null && !TextUtils.isEmpty(msg.getIsFinish()) && msg.getIsFinish().equals("1")){
			return true;
		}
		return false;
	}
	
	/**
	 * 显示：对我的任务没有权限Finish
	 * @param context
	 */
	public static void showTaskNoPrivFinish(Context context){
		ToastUtil.showMessage(context, context.getString(R.string.my_task_no_privilege_finish), Toast.LENGTH_SHORT);
	}
	
	/**
	 * 显示：对我的任务没有权限Reply
	 * @param context
	 */
	public static void showTaskNoPrivReply(Context context){
		ToastUtil.showMessage(context, context.getString(R.string.my_task_no), Toast.LENGTH_SHORT);
	}
	
	/**
	 * 显示：我的任务已经结束Toast
	 */
	public static void showHasMyTaskFinishTip(Context context){
		ToastUtil.showMessage(context, context.getString(R.string.my_task_already_finish), Toast.LENGTH_SHORT);
	}
	
	/**
	 * 完成任务
	 */
	public static void startfinishMyTask(String timeTask, final Context context){
		// An already finished task only shows a toast. Otherwise the chat holding the creating
		// message is opened with that message attached, and nothing happens when no creating
		// message exists.
		boolean isFinish = MyTaskUtils.checkMyTaskIsFinish(timeTask);
		if (isFinish) {
			VrvLog.i(TAG, "MyTask,startfinishMyTask, isFinish");
			MyTaskUtils.showHasMyTaskFinishTip(context);
		} else {
			final ChatMessage msg = MessageDao.getMyTaskCreate(timeTask);
			if (msg == null) {
				VrvLog.i(TAG, "MyTask,startfinishMyTask, no create message");
				return;
			}
		 
			Intent intent = new Intent(context, ChatActivity.class);
			Bundle bundle = new Bundle();
			// For a group task the chat ID is the group. In a single chat it is the other party:
			// the receiver when the current user sent the message, otherwise the sender.
			if (GroupJudgeUtil_new.isGroup(msg.getToUserID())){
				bundle.putLong("chatId", msg.getToUserID());
			}else {
				if (msg.isFromMe()) {
					bundle.putLong("chatId", msg.getToUserID());
				} else {
					bundle.putLong("chatId", msg.getFromUserID());
				}
			}
			// This extra key differs from the "activateTaskMessage" key used by
			// startActivateMyTask.
			bundle.putSerializable("taskMessage", msg);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}
	
	/**
	 * 去激活任务
	 * @param timeTask
	 * @param context
	 */
	public static void startActivateMyTask(String timeTask, Context context){
		// Does the reverse of startfinishMyTask. It acts only on a finished task, shows nothing
		// otherwise, and chooses the chat ID the same way.
		boolean isFinish = MyTaskUtils.checkMyTaskIsFinish(timeTask);
		if (isFinish) {
			final ChatMessage msg = MessageDao.getMyTaskCreate(timeTask);
	 
			Intent intent = new Intent(context, ChatActivity.class);
			Bundle bundle = new Bundle();
			if (GroupJudgeUtil_new.isGroup(msg.getToUserID())){
				bundle.putLong("chatId", msg.getToUserID());
			}else {
				if (msg.isFromMe()) {
					bundle.putLong("chatId", msg.getToUserID());
				} else {
					bundle.putLong("chatId", msg.getFromUserID());
				}
			}
			bundle.putSerializable("activateTaskMessage", msg);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}
	
}
