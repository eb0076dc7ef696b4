/*
 * Lists tasks the current user has dispatched, marks a tapped task read, opens it in
 * TaskDetailsActivity, and keeps one chosen task pinned at the top. Each onCreateView and onResume
 * rebuilds the adapter, list and click listener and reloads rows from MessageDao. The click
 * handler records the row in position. onActivityResult then either pins that row through the send
 * preferences and moves it up (result 1) or closes the host activity (result 2), in both cases
 * only when the returned fragment tag matches this fragment. initData reapplies the pin after
 * every reload.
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
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.ui.Task.TaskDetailsActivity;
import com.evvonex.im.ui.adapter.SendFragmentAdapter;

import java.util.ArrayList;

public class SendFragment extends Fragment {
	private View view;
	private ListView listview;
	private SendFragmentAdapter adapter;
	private ArrayList<ChatMessage> list;
	private ChatMessage listChangeMessage;
	/**
	 * Index of the last tapped row. onActivityResult reads it against the current list, so the
	 * list must not have been reloaded in between.
	 */
	private int position;
	private ChatMessage list_LastDialogChangeMessage;
	private ArrayList<ChatMessage> list_LastDialog;
	private final String TAG = SendFragment.class.getSimpleName();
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
		adapter = new SendFragmentAdapter(getActivity(), "sendFrg");
		list = new ArrayList<ChatMessage>();
		list_LastDialog = new ArrayList<>();
	}

	private void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int posi,
					long id) {
				position = posi;
				// The row is marked read and saved before the details screen opens, and
				// notifyDataSetChanged redraws it at once.
				list.get(posi).setTaskRead("1");
				MessageBiz.insertOrUpdate(list.get(posi));
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
				intent.putExtra("position", posi);
				ChatMessage m = list.get(posi);
				intent.putExtra("taskPersonId", m.getFromUserID());
				intent.putExtra("taskContent", m.getTaskBody().getBody());
				intent.putExtra("taskTime", m.getTimeTask());
				intent.putExtra("fragment", "sendfragment");
				startActivityForResult(intent, 0);
			}
		});	
		
	}
	
	
	/**
	 * Moves the row at position to index 0 and scrolls to the top; for example, [A, B, C] with
	 * position 2 becomes [C, A, B].
	 */
	private void changeItem(int position){
		listChangeMessage = list.get(position);
		list.remove(position);
		list.add(0, listChangeMessage);
		listview.setSelection(0);
	}
	

	private void initData(){
		
		try {
			// Any exception from the query or the hint view is caught, so list keeps its earlier
			// value (the empty list from initView on the lifecycle paths).
			list = (ArrayList<ChatMessage>) MessageDao.getMyTaskDispatchMessagesConv(IMApp.getApp().getUserID()).getMessages();
			TextView tv = (TextView) view.findViewById(R.id.tv_task_tixing);
			if (list.size() == 0) {
				tv.setVisibility(View.VISIBLE);
				tv.setText(R.string.task_tixing_send);
			}else{
				tv.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean hasPinnedTask = IMApp.getSendSharePrenference().getBoolean("flag", false);
		if (hasPinnedTask) {
			String taskTime = IMApp.getSendSharePrenference().getString("taskTime", "2015");
			// There is no break, so every row with the saved time is moved to the top in turn and
			// the last match ends first. For example, with matches at 1 and 4, the row from 4 ends
			// at index 0 and the row from 1 at index 1.
			for (int i = 0; i < list.size(); i++) {
				if(list.get(i).getTimeTask().equals(taskTime)){
					changeItem(i);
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
		// changeItem moves the row, and it is stored because a later reload from the database
		// would otherwise lose the new order.
		if (resultCode == 1) {
			if (data != null) {
				String str = data.getStringExtra("fragment");
				if (str.equals("sendfragment")) {
					SharedPreferences.Editor editor = IMApp.getSendSharePrenference().edit();
					editor.putString("taskTime", list.get(position).getTimeTask());
					editor.putInt("position", position);
					editor.putBoolean("flag", true);
					editor.commit();
					changeItem(position);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
			}
			
			
		}else if (resultCode == 2) {
			if (data != null) {
				String str = data.getStringExtra("fragment");
				if (str.equals("sendfragment")) {
					getActivity().finish();
				}
			}
		}

	}
	

}
