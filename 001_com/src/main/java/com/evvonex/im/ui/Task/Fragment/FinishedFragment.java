/*
 * Shows the current user's finished tasks in a list, opens a tapped task in TaskDetailsActivity,
 * and keeps one chosen task pinned at the top. onCreateView and onResume each recreate the adapter
 * and list, reattach the click listener and reload rows from MessageDao, so every return to the
 * screen reads fresh data. A click records its row in position. When the details screen returns
 * result 1 for this fragment, onActivityResult saves that row's task time and a flag in the finish
 * preferences and moves the row up. initData reads the same preferences after each reload to move
 * the matching row up again.
 */
package com.evvonex.im.ui.Task.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.ui.Task.TaskDetailsActivity;
import com.evvonex.im.ui.adapter.SendFragmentAdapter;

import java.sql.SQLException;
import java.util.ArrayList;

public class FinishedFragment extends Fragment {
	private View view;
	private ListView listview;
	private SendFragmentAdapter adapter;
	private ArrayList<ChatMessage> list;
	private ChatMessage listChangeMessage;
	/**
	 * Index of the last tapped row. onActivityResult reads it, so it must still point into the
	 * list that the click used.
	 */
	private int position;
	private ChatMessage list_LastDialogChangeMessage;
	private ArrayList<ChatMessage> list_LastDialog;
	private final String TAG = FinishedFragment.class.getSimpleName();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_task_fragment_listview, null);
		initView();
		setListener();
		initData();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		initView();
		setListener();
		initData();
	}	
	
	
	private void initView() {
		listview = (ListView) view.findViewById(R.id.activity_task_listview);
		adapter = new SendFragmentAdapter(getActivity(), "finishFrg");
		list = new ArrayList<ChatMessage>();
		list_LastDialog = new ArrayList<>();
	}

	private void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int posi,
					long id) {
				position = posi;
				Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
				intent.putExtra("position", posi);
				ChatMessage m = list.get(posi);
				intent.putExtra("taskPersonId", m.getFromUserID());
				intent.putExtra("taskContent", m.getTaskBody().getBody());
				intent.putExtra("taskTime", m.getTimeTask());
				intent.putExtra("fragment", "finishfragment");
				startActivityForResult(intent, 0);
			}
		});	
		
	}
	
	
	/**
	 * Moves the row at position to index 0 and scrolls to the top; for example, [A, B, C] with
	 * position 2 becomes [C, A, B]. Callers must pass an index within range.
	 */
	private void changeItem(int position){
		listChangeMessage = list.get(position);
		list.remove(position);
		list.add(0, listChangeMessage);
		listview.setSelection(0);
	}
	

	private void initData(){
		
		try {
			// If the query throws, list keeps its earlier value (the empty list from initView on
			// the lifecycle paths) and the hint view is left as it was.
			list = (ArrayList<ChatMessage>) MessageDao.getMyTaskFinishedMessagesConv(IMApp.getApp().getUserID()).getMessages();
			TextView tv = (TextView) view.findViewById(R.id.tv_task_tixing);
			if (list.size() == 0) {
				tv.setVisibility(View.VISIBLE);
				tv.setText(R.string.task_tixing_finish);
			}else{
				tv.setVisibility(View.GONE);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		boolean hasPinnedTask = IMApp.getFinishSharePrenference().getBoolean("flag", false);
		if (hasPinnedTask) {
			String time = IMApp.getFinishSharePrenference().getString("taskTime", "2015");
			// Because of the break, only the first row whose task time equals the saved time is
			// moved to the top.
			for (int i = 0; i < list.size(); i++) {
				if(list.get(i).getTimeTask().equals(time)){
					changeItem(i);
					break;
				}
			}
		}	
		adapter.setList(list);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
	}
	
	
	public void runInitData(){
		initData();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 carrying this fragment's tag pins the tapped task. The time is read before
		// changeItem reorders the list. It is persisted because onResume reloads the list from the
		// database, and only the stored flag and time move the row back to the top afterwards.
		if (resultCode == 1) {
			if (data != null) {
				String str = data.getStringExtra("fragment");
				if (str.equals("finishfragment")) {
					SharedPreferences.Editor editor = IMApp.getFinishSharePrenference().edit();
					editor.putString("taskTime", list.get(position).getTimeTask());
					editor.putInt("position", position);
					editor.putBoolean("flag", true);
					editor.commit();
					changeItem(position);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

}
