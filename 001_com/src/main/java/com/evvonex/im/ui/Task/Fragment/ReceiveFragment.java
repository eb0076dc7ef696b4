/*
 * Lists tasks the current user has received, marks a tapped task read, opens it in
 * TaskDetailsActivity, and keeps one chosen task pinned at the top of the list. onCreateView and
 * onResume both recreate the adapter, list and listener and reload rows from MessageDao. The click
 * handler stores the tapped index in position, and onActivityResult uses it when the details
 * screen returns. Result 1 saves that task's time and a flag in the receive preferences and moves
 * the row up; result 2 closes the host activity. initData reapplies the pin from those preferences
 * on every reload.
 */
package com.evvonex.im.ui.Task.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.ui.Task.TaskDetailsActivity;
import com.evvonex.im.ui.adapter.SendFragmentAdapter;
import com.evvonex.im.utils.TaskUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;

public class ReceiveFragment extends Fragment {
	private View view;
	private View popupView;
	private ListView listview;
	private SendFragmentAdapter adapter;
	private ArrayList<ChatMessage> list;
	private ChatMessage listChangeMessage; 
	private ChatMessage list_LastDialogChangeMessage; 
	private ArrayList<ChatMessage> list_LastDialog; 
	private ChatMessage message;
	/**
	 * Index of the last tapped row, which onActivityResult reads and saveIntoBeiWangLu uses.
	 */
	private int position;
	private final String TAG = SendFragment.class.getSimpleName();
	private String filePath;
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
		message = new ChatMessage();
		adapter = new SendFragmentAdapter(getActivity(), "receiveFrg");
		list = new ArrayList<ChatMessage>();
		list_LastDialog = new ArrayList<>();
		// Folder for the text files written by saveIntoBeiWangLu. It ends with a slash so that a
		// file name can be appended directly.
		filePath = Environment.getExternalStorageDirectory()+"/Linkdood/File/";
	}

	private void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int posi,
					long id) {
				position = posi;
				// The row is marked read and persisted before the details screen opens, and
				// notifyDataSetChanged redraws it straight away.
				list.get(posi).setTaskRead("1");
				MessageBiz.insertOrUpdate(list.get(posi));
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
				intent.putExtra("position", posi);
				ChatMessage m = list.get(posi);
				intent.putExtra("taskPersonId", m.getFromUserID());
				intent.putExtra("taskContent", m.getTaskBody().getBody());
				intent.putExtra("taskTime", m.getTimeTask());
				intent.putExtra("fragment", "receivefragment");
				// onActivityResult does not check request code 1; only resultCode and the fragment
				// extra decide what happens.
				startActivityForResult(intent, 1);
			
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
	

	/**
	 * Writes the body, sender name and time of the row at position, separated by spaces, to a file
	 * named after the sender id plus .txt under filePath, then opens that file. It shows a toast
	 * instead if TaskUtils.writeTxtToFile returns -1. If the name lookup throws, none of these
	 * parts is added to the text.
	 */
	private void saveIntoBeiWangLu(){
		ChatMessage m = list.get(position);
		String strContent = "";
		try {
			strContent += m.getTaskBody().getBody() +" "+ BuddyShowDao.queryForUserID(m.getFromUserID()).getName(true)+" "+m.getTimeTask();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		String fileName = m.getFromUserID()+".txt";
		int result = TaskUtils.writeTxtToFile(strContent, filePath, fileName);
		if (result == -1) {
			Toast.makeText(getActivity(), "sd卡出现异常,请稍候再试..", Toast.LENGTH_SHORT).show();
		}else {
			File file = new File(filePath+fileName);
			TaskUtils.openFile(file, getActivity());
		}
	}
	
	private void initData(){
		
		try {
			// If the query throws, list keeps its earlier value (the empty list from initView on
			// the lifecycle paths) and the hint view is left as it was.
			list = (ArrayList<ChatMessage>) MessageDao.getMyTaskReceiveMessagesConv(IMApp.getApp().getUserID()).getMessages();
			TextView tv = (TextView) view.findViewById(R.id.tv_task_tixing);
			if (list.size() == 0) {
				tv.setVisibility(View.VISIBLE);
				tv.setText(R.string.task_tixing_receive);
			}else{
				tv.setVisibility(View.GONE);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		boolean hasPinnedTask = IMApp.getReceiveSharePrenference().getBoolean("flag", false);
		if (hasPinnedTask) {
			String time = IMApp.getReceiveSharePrenference().getString("taskTime", "2015");
			// There is no break, so every row with the saved time is moved up in turn and the last
			// match ends first. Moving row i to index 0 leaves the rows after i at their indices,
			// so the scan skips nothing. For example, with matches at 2 and 5, the row from 5 ends
			// first and the row from 2 second.
			for (int i = 0; i < list.size(); i++) {
				if(list.get(i).getTimeTask().equals(time)){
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
		// changeItem reorders the list, and it is persisted so that initData can restore the pin
		// after onResume reloads from the database.
		if (resultCode == 1) {
			if (data != null) {
				String str = data.getStringExtra("fragment");
				if (str.equals("receivefragment")) {
					SharedPreferences.Editor editor = IMApp.getReceiveSharePrenference().edit();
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
				if (str.equals("receivefragment")) {
					getActivity().finish();
				}
			}
		}
	}
	

}
