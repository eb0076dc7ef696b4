/*
 * Lists the current user's finished tasks, with an optional pinned task moved to the top. Each
 * load reads the finished list from MessageDao, shows a hint when the list is empty, moves the
 * pinned task first, and hands the list to SendFragmentAdapter. Tapping a row opens
 * TaskDetailsActivity in finished mode for a result. Code 1 stores that row as the new pin; code 2
 * closes this screen.
 */
package com.evvonex.im.ui.Task;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.SendFragmentAdapter;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.offlinelogin.MyTaskMessage;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 已经回复完的消息
 */
public class TaskFinishedActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = TaskFinishedActivity.class.getSimpleName();
	private ListView listview;
	private View view;

	private LinearLayout ll_iv_task_back;
	private SendFragmentAdapter adapter;
	private ArrayList<ChatMessage> list;
	private ArrayList<ChatMessage> list_LastDialog;
	private ChatMessage listChangeMessage;
	private ChatMessage list_LastDialogChangeMessage;
	/**
	 * Row index of the last tapped task, used when the details screen returns a pin request.
	 */
	private int position;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_task_finished);
		Utils.addActivity(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listeners and data are set again on every resume, so the list reflects changes made on
		// the details screen.
		setListener();
		initData();
	}

	@Override
	protected void findViewById() {
		ll_iv_task_back = (LinearLayout) findViewById(R.id.ll_iv_task_back);
		listview = (ListView) findViewById(R.id.activity_task_listview);
		adapter = new SendFragmentAdapter(this, "finishFrg");
		list = new ArrayList<ChatMessage>();
		list_LastDialog = new ArrayList<ChatMessage>();
		initData();
	}

	@Override
	public void NotifyMyTaskView() {
		initData();
	}

	@Override
	protected void setListener() {
		ll_iv_task_back.setOnClickListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
				// The row index is passed to the details screen as its position. It matches there
				// only because that screen applies the same pin reordering to the same finished
				// list.
				position = postion;
				Intent intent = new Intent(TaskFinishedActivity.this, TaskDetailsActivity.class);
				intent.putExtra("position", postion);
				ChatMessage m = list.get(postion);
				intent.putExtra("taskPersonId", m.getFromUserID());
				intent.putExtra("taskContent", m.getTaskBody().getBody());
				intent.putExtra("taskTime", m.getTimeTask());
				intent.putExtra("fragment", "finishfragment");
				startActivityForResult(intent, 0);
			}
		});
	}

	/**
	 * Moves one entry to the top and scrolls the list view back to its first row.
	 */
	private void changeItem(int position) {

		listChangeMessage = list.get(position);
		list.remove(position);
		list.add(0, listChangeMessage);
		listview.setSelection(0);

	}

	private void initData() {
		try {
			MyTaskMessage myTaskMessage = MessageDao.getMyTaskFinishedMessagesConv(IMApp.getApp().getUserID());
			list = (ArrayList<ChatMessage>) myTaskMessage.getMessages();
			TextView tv = (TextView) findViewById(R.id.tv_task_tixing);
			if (list.size() == 0) {
				tv.setVisibility(View.VISIBLE);
				tv.setText(R.string.task_tixing_finish);
			} else {
				tv.setVisibility(View.GONE);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Only the first task whose time key equals the stored pin is moved.
		boolean hasPinnedTask = IMApp.getFinishSharePrenference().getBoolean("flag", false);
		if (hasPinnedTask) {
			String time = IMApp.getFinishSharePrenference().getString("taskTime", "2015");
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getTimeTask().equals(time)) {
					changeItem(i);
					break;
				}
			}
		}
		adapter.setList(list);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pinning saves the tapped task's time key and index in the finish preferences, sets the
		// flag, and moves the task to the top at once without reloading.
		if (resultCode == 1 && data != null) {
			if (data.getStringExtra("fragment").equals("finishfragment")) {
				SharedPreferences.Editor editor = IMApp.getFinishSharePrenference().edit();
				editor.putString("taskTime", list.get(position).getTimeTask());
				editor.putInt("position", position);
				editor.putBoolean("flag", true);
				editor.commit();
				changeItem(position);
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			}
		} else if (resultCode == 2 && data != null) {

			// After a restore, the details screen reports code 2 with "finishfragment", and this
			// list closes instead of reloading.
			if (data.getStringExtra("fragment").equals("finishfragment")) {
				finish();

			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_iv_task_back:
				finish();
			
				overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
				break;

			default:
				break;
		}
	}

}
