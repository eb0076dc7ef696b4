package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.SmallBuddy;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Strip of buddy or room icons. Three constructor flags decide whether a trailing add cell, the
 * name with an unread badge, and a delete icon appear.
 */
public class HorizontalListAdapter extends BaseAdapter{

	private Activity mcontext;
	private List<BuddyShow> list;
	private boolean   isShowAdd;
	private boolean   isShowTextView;
	private boolean   isShowDel;
    private PopWindowInterface popw;
    private PopWindowInterface imginter;
	private String TAG = "HorizontalListAdapter";

	public HorizontalListAdapter(Activity mcontext ,List<BuddyShow> list ,boolean isShowAdd 
			, boolean isShowTextView, boolean isShowDel){
		this.mcontext    = mcontext;
		this.list        = list;
		this.isShowAdd   = isShowAdd;
		this.isShowTextView = isShowTextView;
		this.isShowDel = isShowDel;
	}
	
	@Override
	public int getCount() {
		// The add cell is appended only while there are fewer than five entries. For example, 4
		// entries with isShowAdd give 5 cells, while 5 entries give 5 cells and no add cell.
		return (isShowAdd && list.size()<5) ? list.size()+1 : list.size() ;
	}

	@Override
	public Object getItem(int position) {
		// With isShowAdd, a position past the list end returns a new SmallBuddy placeholder
		// instead of a list entry.
		return isShowAdd ? (position < list.size() ? list.get(position) : new SmallBuddy()) : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HorizontalListViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.horizontallistview_item, null);
			viewHolder  =  new HorizontalListViewHolder();
			convertView.setTag(viewHolder);
			viewHolder.iv_icon  = (ImageView) convertView.findViewById(R.id.iv_horizontalist_icon);
			viewHolder.iv_activity_del = (ImageView) convertView.findViewById(R.id.iv_activity_del);
			viewHolder.tv_name  = (TextView) convertView.findViewById(R.id.tv_horizontalist_name);
			viewHolder.tv_activity_unreadnum = (TextView) convertView.findViewById(R.id.tv_activity_unreadnum);
			// These visibilities are set once per inflated view. isShowTextView is fixed for the
			// adapter, so recycled views start from the same state.
			if (isShowTextView) {
				viewHolder.tv_name.setVisibility(View.VISIBLE);
				viewHolder.iv_activity_del.setVisibility(View.GONE);
				viewHolder.tv_activity_unreadnum.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tv_name.setVisibility(View.GONE);
				viewHolder.iv_activity_del.setVisibility(View.GONE);
				viewHolder.tv_activity_unreadnum.setVisibility(View.GONE);
			}
		} else{
			viewHolder = (HorizontalListViewHolder)convertView.getTag();
		}
		// The add cell sits at index list.size(). That index exists only when getCount appended
		// it.
		if(isShowAdd && position == list.size()){
			viewHolder.iv_icon.setImageResource(R.drawable.task_extra_person);
		}else{
			BuddyShow entity = list.get(position);
			if (isShowTextView) {
				ImageUtil.setTaskImage(viewHolder.iv_icon, entity.getSelfID(), R.drawable.room_icon);
			} else {
				ImageUtil.setTaskImage(viewHolder.iv_icon, entity.getSelfID(), R.drawable.moren_icon);
			}
		}
		// The unread badge is re-read from the stored conversation on every bind. If the query
		// fails, the badge keeps whatever the recycled view last showed.
		if (isShowTextView) {
			viewHolder.tv_name.setText(list.get(position).getName());
			try {
				Conversation conversation = ConversationDao.queryForToUserID(list.get(position).getSelfID());
				if (conversation != null && conversation.getUnReadCount() > 0) {
					viewHolder.iv_activity_del.setVisibility(View.GONE);
					viewHolder.tv_activity_unreadnum.setVisibility(View.VISIBLE);
					viewHolder.tv_activity_unreadnum.setText(""+conversation.getUnReadCount());
				} else {
					viewHolder.iv_activity_del.setVisibility(View.GONE);
					viewHolder.tv_activity_unreadnum.setVisibility(View.GONE);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if (isShowDel) {
			viewHolder.tv_name.setText(list.get(position).getName());
			viewHolder.tv_activity_unreadnum.setVisibility(View.GONE);
			viewHolder.iv_activity_del.setVisibility(View.VISIBLE);
			// A new listener is attached on each bind, so a recycled icon acts on the entry it
			// currently shows.
			viewHolder.iv_activity_del.setOnClickListener(new View.OnClickListener() {
				private Group groups;

				@Override
				public void onClick(View v) {
					// The entry is read when the icon is tapped, not when the row was bound.
					final BuddyShow buddyShow = list.get(position);
					if(BuddyUtils.isGroup(buddyShow.getSelfID())){
						try {
							groups = GroupDao.queryForGroupID(buddyShow.getSelfID());
						} catch (SQLException e) {
							e.printStackTrace();
						}
					if(groups != null){
						// If the current user created the room, the prompt offers to dissolve it.
						// Any other member is offered to leave it.
						if (groups.getCreateUser() == IMApp.getApp().getUserID()) {

							// A prompt is built only when none is showing, so repeated taps do not
							// stack popups.
							if (popw == null || !popw.isshow()) {
								List<String> list = new ArrayList<>();
								list.add(mcontext.getString(R.string.pop_dissolve_room, groups.getGroupName()));
								list.add(mcontext.getString(R.string.pop_friendly_tip));
								list.add(mcontext.getString(R.string.pop_common_ok));
								popw = new PopWindowInterface(mcontext, list, v);
								popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {
									@Override
									public void dealdata(boolean b) {
										if(b){
											popw.dismiss();
											// imginter is created before the request so the
											// handler can dismiss it once the result arrives.
											imginter = new PopWindowInterface(mcontext,v);
											GroupBiz.deleteGroup(buddyShow.getSelfID(), grouphandler);
										}
									}
								});
							}
						} else {
							if (popw == null || !popw.isshow()) {
								List<String> list = new ArrayList<>();
								list.add(mcontext.getString(R.string.pop_exit_room, groups.getGroupName()));
								list.add(mcontext.getString(R.string.pop_friendly_tip));
								list.add(mcontext.getString(R.string.pop_common_ok));
								popw = new PopWindowInterface(mcontext, list, v);
								popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {
									@Override
									public void dealdata(boolean b) {
										if(b){
											popw.dismiss();
											imginter = new PopWindowInterface(mcontext,v);
											GroupBiz.quitGroup(buddyShow.getSelfID(), grouphandler);
										}
									}
								});
							}
						}
					}
					}
				}
			});
		}
		return convertView;
	}

	Bitmap  iconBitmap;
	
	
	
	public class HorizontalListViewHolder{
		private ImageView iv_icon;
		private ImageView iv_activity_del;
		private TextView tv_name;
		private TextView tv_activity_unreadnum;
	}
	/**
	 * Handles the result of dissolving or leaving a room. arg2 selects the message kind and arg1
	 * carries the result code, where 0 is treated as success.
	 */
	private IMHandler grouphandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final int type = msg.arg2;
			VrvLog.i(TAG, "type----->>>" + type);
			switch (type) {
			// 解散、退出群
				case 257:
					VrvLog.i(TAG, "HTTP_TIMESTAMP_RETURN---code----->>>" + msg.arg1);
					// imginter is set only after a confirmation, so it can still be null here.
					if (null != imginter) {
						imginter.dismiss();
					}
					switch (msg.arg1) {
						// On success the hosting activity's room panel is updated, so the activity
						// must be a ChatActivity.
						case 0:
							((ChatActivity) mcontext).delRoomPanelData();
							ToastUtil.showMessage(mcontext, mcontext.getString(R.string.tip_operation_success), Toast.LENGTH_SHORT);
							break;
						default:
							ToastUtil.showMessage(mcontext, mcontext.getString(R.string.tip_operation_fail), Toast.LENGTH_SHORT);
							break;
					}
			}
		}
	};
}
