/*
 * Shows one task message in detail. The caller passes the task's time key, body, list position and
 * a mode string naming the sent, received or finished list the task came from. initData reloads
 * that list from MessageDao, applies the pinned-task reordering so that position points at the
 * same task as in the caller's list, fills in the recipient name and avatar, formats the time, and
 * lists the other stored messages under the task. The buttons open a chat, report a pin or a state
 * change back to the caller through setResult, or rewrite the task's finish flags and store them
 * through MessageBiz.
 */
package com.evvonex.im.ui.Task;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.MultipleMsgAdapter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.setting.HongBaoUtils.RoundImageView;
import com.evvonex.im.utils.EmojiParser;
import com.evvonex.im.utils.GroupJudgeUtil_new;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.offlinelogin.MyTaskMessage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TaskDetailsActivity extends BaseActivity {
	private final String TAG = TaskDetailsActivity.class.getSimpleName();
	private LinearLayout activity_task_TaskRestore;
	private LinearLayout activity_task_taskTalk;
	private LinearLayout activity_task_taskTop;
	private LinearLayout activity_task_taskCompleted;
	private LinearLayout linactivity_task_taskDetails_back;
	private ListView activity_task_WithDialog_list;
	private TextView activity_task_taskName;
	private TextView activity_task_taskTime;
	private TextView activity_task_taskContent;
	private RoundImageView activity_task_personIcon;
	private TextView activity_task_receiveName;
	/**
	 * Messages stored under taskTime, shown in the dialog list after initData drops the first
	 * entry.
	 */
	private ArrayList<ChatMessage> list;
	/**
	 * The whole task list for the current mode, reordered like the caller's list so that position
	 * indexes the same task.
	 */
	private ArrayList<ChatMessage> list_task;
	private MultipleMsgAdapter adapter;
	private long taskPersonId;
	private String taskTime;
	private String taskContent;
	private ImageView task_line;
	/**
	 * Mode string: "sendfragment", "receivefragment", or anything else, which is treated as the
	 * finished list (the finished screen passes "finishfragment").
	 */
	private String fragment;
	/**
	 * Index into list_task; it is 0 when the extra is absent.
	 */
	private int position;
	private LinearLayout task_operate;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_task_taskdetails);
		Utils.addActivity(this);
		// taskTime is both the query key for the detail messages and the source of the displayed
		// date and time.
		taskPersonId = getIntent().getLongExtra("taskPersonId", 0);
		taskTime = getIntent().getStringExtra("taskTime");
		taskContent = getIntent().getStringExtra("taskContent");
		position = getIntent().getIntExtra("position", 0);
		fragment = getIntent().getStringExtra("fragment");

	}

	@Override
	protected void findViewById() {
		linactivity_task_taskDetails_back = (LinearLayout) findViewById(R.id.activity_task_taskDetails_back);
		activity_task_taskName = (TextView) findViewById(R.id.activity_task_taskName);
		activity_task_taskTime = (TextView) findViewById(R.id.activity_task_taskTime);
		activity_task_taskContent = (TextView) findViewById(R.id.activity_task_taskContent);
		activity_task_WithDialog_list = (ListView) findViewById(R.id.activity_task_WithDialog);
		activity_task_personIcon = (RoundImageView) findViewById(R.id.activity_task_personIcon);
		activity_task_receiveName = (TextView) findViewById(R.id.activity_task_receiveName);
		task_line = (ImageView) findViewById(R.id.task_line);
		activity_task_personIcon.setBorderWidth(0);
		
		activity_task_taskTalk = (LinearLayout) findViewById(R.id.activity_task_taskTalk);
		activity_task_taskTop = (LinearLayout) findViewById(R.id.activity_task_taskTop);
		activity_task_taskCompleted = (LinearLayout) findViewById(R.id.activity_task_taskCompleted);
		activity_task_TaskRestore = (LinearLayout) findViewById(R.id.activity_task_TaskRestore);
		task_operate = (LinearLayout) findViewById(R.id.task_operate);

		list = new ArrayList<ChatMessage>();
		// initData rebuilds every view from the database, so the extra call from onResume only
		// refreshes the screen.
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on resume picks up changes made elsewhere, such as messages added in the chat
		// opened from the talk button.
		initData();
	}

	private void initData() {
		String task_receiveName = "";
		try {
			// On SQLException the list keeps its previous contents, which is the empty list from
			// findViewById on the first run.
			list = (ArrayList<ChatMessage>) MessageDao.getMyTaskMessageDetail(taskTime);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		MyTaskMessage myTaskMessage;
		try {
			if (fragment.equals("sendfragment")) {
				task_line.setBackgroundResource(R.drawable.task_color_send);
				myTaskMessage = MessageDao.getMyTaskDispatchMessagesConv(IMApp.getApp().getUserID());
				// Active tasks show the complete, talk and pin buttons and hide restore; the
				// finished branch does the opposite.
				activity_task_taskCompleted.setVisibility(View.VISIBLE);
				activity_task_TaskRestore.setVisibility(View.GONE);
				activity_task_taskTalk.setVisibility(View.VISIBLE);
				activity_task_taskTop.setVisibility(View.VISIBLE);
				list_task = (ArrayList<ChatMessage>) myTaskMessage.getMessages();
				// Returns early when the list is shorter than position needs. The name, time,
				// content and dialog list are then skipped and keep whatever the previous run
				// displayed.
				if (list_task.size() <= position) {
					return;
				}
				// Each list keeps its pin in its own SharedPreferences as a flag plus the pinned
				// task's time key; the default key is used only when the flag is set without a
				// key.
				boolean hasPinnedTask = IMApp.getSendSharePrenference().getBoolean("flag", false);
				if (hasPinnedTask) {
					String time = IMApp.getSendSharePrenference().getString("taskTime", "2015");
					// Moves each match to index 0, so list_task has the same order as the caller's
					// list, which pins the same way.
					for (int i = 0; i < list_task.size(); i++) {
						if (list_task.get(i).getTimeTask().equals(time)) {
							changeItem(list_task, i);
						}
					}
				}

				// Without related users the task has a single target named by toUserID; otherwise
				// the name is built from the related ids.
				List<Long> list_qunIds = list_task.get(position).getRelatedUsers();

				if (list_qunIds == null) {
					task_receiveName = BuddyShowDao.queryForUserID(list_task.get(position).getToUserID()).getName(true);
					ImageUtil.setTaskImage(activity_task_personIcon, list_task.get(position).getToUserID(), R.drawable.moren_icon);
				} else {
					// A group id replaces everything gathered so far with the shared group label,
					// and later personal names are appended after it. For ids [u1, g, u2] the
					// result is the label followed by u2's name and a space.
					for (int i = 0; i < list_qunIds.size(); i++) {
						if (GroupJudgeUtil_new.isGroup(list_qunIds.get(i))) {
							task_receiveName = getResources().getString(R.string.activity_task_our);
						} else {
							task_receiveName += BuddyShowDao.queryForUserID(list_qunIds.get(i)).getName(true) + " ";
						}
					}
					// A single related id gets its own avatar; several ids fall back to the avatar
					// of the first detail message's target.
					if (list_qunIds.size() == 1) {
						ImageUtil.setTaskImage(activity_task_personIcon, list_qunIds.get(0), R.drawable.moren_icon);
					} else {
						ImageUtil.setTaskImage(activity_task_personIcon, list.get(0).getToUserID(), R.drawable.moren_icon);
					}
				}

			} else if (fragment.equals("receivefragment")) {
				task_line.setBackgroundResource(R.drawable.task_color_receive);
				// Same steps as the sent branch, but with the received list, its own preferences
				// and the receive colour.
				myTaskMessage = MessageDao.getMyTaskReceiveMessagesConv(IMApp.getApp().getUserID());
				activity_task_taskCompleted.setVisibility(View.VISIBLE);
				activity_task_TaskRestore.setVisibility(View.GONE);
				activity_task_taskTalk.setVisibility(View.VISIBLE);
				activity_task_taskTop.setVisibility(View.VISIBLE);
				list_task = (ArrayList<ChatMessage>) myTaskMessage.getMessages();
				if (list_task.size() <= position) {
					return;
				}
				boolean hasPinnedTask = IMApp.getReceiveSharePrenference().getBoolean("flag", false);
				if (hasPinnedTask) {
					String time = IMApp.getReceiveSharePrenference().getString("taskTime", "2015");
					for (int i = 0; i < list_task.size(); i++) {
						if (list_task.get(i).getTimeTask().equals(time)) {
							changeItem(list_task, i);
						}
					}
				}
				List<Long> list_qunIds = list_task.get(position).getRelatedUsers();

				if (list_qunIds == null) {
					task_receiveName = BuddyShowDao.queryForUserID(list_task.get(position).getToUserID()).getName(true);
					ImageUtil.setTaskImage(activity_task_personIcon, list_task.get(position).getToUserID(), R.drawable.moren_icon);
				} else {
					for (int i = 0; i < list_qunIds.size(); i++) {
						if (GroupJudgeUtil_new.isGroup(list_qunIds.get(i))) {
							task_receiveName = getResources().getString(R.string.activity_task_our);
						} else {
							task_receiveName += BuddyShowDao.queryForUserID(list_qunIds.get(i)).getName(true) + " ";
						}
					}
					if (list_qunIds.size() == 1) {
						ImageUtil.setTaskImage(activity_task_personIcon, list_qunIds.get(0), R.drawable.moren_icon);
					} else {
						ImageUtil.setTaskImage(activity_task_personIcon, list.get(0).getToUserID(), R.drawable.moren_icon);
					}
				}
			} else {
				String title = "";
				myTaskMessage = MessageDao.getMyTaskFinishedMessagesConv(IMApp.getApp().getUserID());
				activity_task_TaskRestore.setVisibility(View.VISIBLE);
				activity_task_taskCompleted.setVisibility(View.GONE);
				activity_task_taskTalk.setVisibility(View.GONE);
				activity_task_taskTop.setVisibility(View.GONE);
				list_task = (ArrayList<ChatMessage>) myTaskMessage.getMessages();
				if (list_task.size() <= position) {
					return;
				}
				// Finished tasks keep a separate pin in the finish preferences.
				boolean hasPinnedTask = IMApp.getFinishSharePrenference().getBoolean("flag", false);
				if (hasPinnedTask) {
					String time = IMApp.getFinishSharePrenference().getString("taskTime", "2015");
					for (int i = 0; i < list_task.size(); i++) {
						if (list_task.get(i).getTimeTask().equals(time)) {
							changeItem(list_task, i);
						}
					}
				}
				ChatMessage mess = list_task.get(position);
				// In the finished list the direction is worked out for each task. A group task
				// sent by the current user, or a one-to-one task that isFromMe, gets the send
				// colour; every other task gets the receive colour.
				if (GroupJudgeUtil_new.isGroup(mess.getToUserID())) {
					if (mess.getFromUserID() == IMApp.getApp().getUserID()) {
						List<Long> list_qunIds = mess.getRelatedUsers();
						if (list_qunIds == null) {
							title = BuddyShowDao.queryForUserID(mess.getToUserID()).getName(true);
							ImageUtil.setTaskImage(activity_task_personIcon, mess.getToUserID(), R.drawable.moren_icon);
						} else {
							for (int i = 0; i < list_qunIds.size(); i++) {
								if (GroupJudgeUtil_new.isGroup(list_qunIds.get(i))) {
									title = getResources().getString(R.string.activity_task_our);
								} else {
									title += BuddyShowDao.queryForUserID(list_qunIds.get(i)).getName(true) + " ";
								}
							}
							if (list_qunIds.size() == 1) {
								ImageUtil.setTaskImage(activity_task_personIcon, list_qunIds.get(0), R.drawable.moren_icon);
							} else {
								ImageUtil.setTaskImage(activity_task_personIcon, list.get(0).getToUserID(), R.drawable.moren_icon);
							}
						}
						task_line.setBackgroundResource(R.drawable.task_color_send);
					} else {
						// Group task sent by someone else: the name and avatar are built the same
						// way as above, and only the colour differs.
						List<Long> list_qunIds = list_task.get(position).getRelatedUsers();
						if (list_qunIds == null) {
							title = BuddyShowDao.queryForUserID(list_task.get(position).getToUserID()).getName(true);
							ImageUtil.setTaskImage(activity_task_personIcon, list_task.get(position).getToUserID(), R.drawable.moren_icon);
						} else {
							for (int i = 0; i < list_qunIds.size(); i++) {
								if (GroupJudgeUtil_new.isGroup(list_qunIds.get(i))) {
									title = getResources().getString(R.string.activity_task_our);
								} else {
									title += BuddyShowDao.queryForUserID(list_qunIds.get(i)).getName(true) + " ";
								}
							}
							if (list_qunIds.size() == 1) {
								ImageUtil.setTaskImage(activity_task_personIcon, list_qunIds.get(0), R.drawable.moren_icon);
							} else {
								ImageUtil.setTaskImage(activity_task_personIcon, list.get(0).getToUserID(), R.drawable.moren_icon);
							}
						}
						task_line.setBackgroundResource(R.drawable.task_color_receive);
					}

				} else {
					// One-to-one finished tasks always show the toUserID's name and avatar; only
					// the line colour depends on isFromMe.
					if (mess.isFromMe()) {
						title = BuddyShowDao.queryForUserID(mess.getToUserID()).getName(true);
						task_line.setBackgroundResource(R.drawable.task_color_send);
					} else {
						title = BuddyShowDao.queryForUserID(mess.getToUserID()).getName(true);
						task_line.setBackgroundResource(R.drawable.task_color_receive);
					}
					ImageUtil.setTaskImage(activity_task_personIcon, mess.getToUserID(), R.drawable.moren_icon);
				}
				task_receiveName = title;
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		try {
			BuddyShowDao.queryForUserID(taskPersonId);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// The content comes from the intent extra, not from the reloaded message, with emoji codes
		// turned into spans.
		SpannableStringBuilder spannableString = EmojiParser.getInstance().showEmoji(taskContent, this);
		activity_task_taskContent.setText(spannableString);
		String language = getResources().getConfiguration().locale.getLanguage();
		// taskTime must hold at least twelve characters ordered year, month, day, hour, minute.
		// For "123456789012", English shows "56/78/1234 90:12" and other languages show
		// "1234.56.78 90:12".
		if (taskTime != null) {
			if (language.trim().equals("en")) {
				activity_task_taskTime.setText(taskTime.substring(4, 6) + "/" + taskTime.substring(6, 8) + "/" + taskTime.substring(0, 4) + " " + taskTime.substring(8, 10) + ":"
						+ taskTime.substring(10, 12));
			} else {
				activity_task_taskTime.setText(taskTime.substring(0, 4) + "." + taskTime.substring(4, 6) + "." + taskTime.substring(6, 8) + " " + taskTime.substring(8, 10) + ":"
						+ taskTime.substring(10, 12));
			}

		}
		activity_task_receiveName.setText(task_receiveName);

		// Only the messages after the first stored one reach the adapter; an empty list is passed
		// on unchanged.
		if (list.size() != 0) {
			list.remove(0);
		}
		adapter = new MultipleMsgAdapter(this, list);
		activity_task_WithDialog_list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void setListener() {
		// Talk, pin, complete and restore are handled in onClick; back only finishes.
		activity_task_taskTalk.setOnClickListener(this);
		activity_task_taskTop.setOnClickListener(this);
		activity_task_taskCompleted.setOnClickListener(this);
		activity_task_TaskRestore.setOnClickListener(this);
		linactivity_task_taskDetails_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TaskDetailsActivity.this.finish();
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_task_taskTalk:
				Intent chaIntent = new Intent(this, ChatActivity.class);
				Bundle bundle = new Bundle();
				ChatMessage mess = list_task.get(position);
				// The chat partner depends on the mode. Sent tasks open their target. Received and
				// finished tasks open the group, or the other party for one-to-one tasks.
				if (fragment.equals("sendfragment")) {
					bundle.putLong("chatId", mess.getToUserID());
				} else if (fragment.equals("receivefragment") || fragment.equals("finishfragment")) {
					if (GroupJudgeUtil_new.isGroup(mess.getToUserID())) {
						bundle.putLong("chatId", mess.getToUserID());
					} else {
						if (mess.isFromMe()) {
							bundle.putLong("chatId", mess.getToUserID());

						} else {
							bundle.putLong("chatId", mess.getFromUserID());
						}
					}

				}

				// The task message travels to ChatActivity as a serializable extra under this key.
				bundle.putSerializable("noFinishTaskMessage", mess);
				chaIntent.putExtras(bundle);
				startActivity(chaIntent);
				break;
			case R.id.activity_task_taskTop:
				// Result code 1 asks the caller to pin this task; the caller stores the pin and
				// reorders its own list, and this screen only reports the request.
				Intent intent = new Intent();
				intent.putExtra("fragment", fragment);
				this.setResult(1, intent);
				Toast.makeText(this, R.string.activity_task_taskTop_success, Toast.LENGTH_SHORT).show();
				break;
			case R.id.activity_task_taskCompleted:
				// Marks the task finished and read, stores it, and reports result code 2 with the
				// current mode so the caller can react.
				if (list_task.size() > position) {
					list_task.get(position).setIsFinish("1");
					list_task.get(position).setTaskRead("1");
					list_task.get(position).setIsTask("1");
					MessageBiz.insertOrUpdate(list_task.get(position));
					Intent intent_completed = new Intent();
					intent_completed.putExtra("fragment", fragment);
					this.setResult(2, intent_completed);

					Toast.makeText(this, R.string.activity_task_taskCompleted_success, Toast.LENGTH_SHORT).show();
					fragment = "finishfragment";
					Utils.exit();
				}
				break;
			case R.id.activity_task_TaskRestore:
				// Turns a finished task back into an unread open task and reports result code 2,
				// as completion does.
				if (list_task.size() > position) {
					list_task.get(position).setTaskRead("0");
					list_task.get(position).setIsFinish("0");
					list_task.get(position).setIsTask("1");
					MessageBiz.insertOrUpdate(list_task.get(position));
					Intent intent_Restore = new Intent();
					intent_Restore.putExtra("fragment", fragment);
					this.setResult(2, intent_Restore);

					Toast.makeText(this, getString(R.string.activity_task_re), Toast.LENGTH_SHORT).show();
					ChatMessage restored = list_task.get(position);
					// The restored task moves to the sent list when the current user created it,
					// and to the received list otherwise.
					if (restored.isFromMe()) {
						fragment = "sendfragment";
					} else {
						fragment = "receivefragment";
					}
					// The first initData, with position 0, loads the new list with its pin
					// reordering. The loop then finds the restored task by its time key, and the
					// second initData redraws the screen for that index. If no match is found,
					// position stays 0.
					position = 0;
					initData();
					for (int i = 0; i < list_task.size(); i++) {
						if (list_task.get(i).getTimeTask().equals(restored.getTimeTask())) {
							position = i;
							break;
						}
					}
					initData();
				}

				break;
			default:
				break;
		}

	}

	@Override
	public void NotifyMyTaskView() {
		initData();
	}

	// Moves the item at the given position to the top of the list
	private void changeItem(List list, int position) {
		// The list is changed in place and the entries before position shift down by one. For [a,
		// b, c] and position 2 the result is [c, a, b].
		ChatMessage listChangeMessage = (ChatMessage) list.get(position);
		list.remove(position);
		list.add(0, listChangeMessage);
	}

}
