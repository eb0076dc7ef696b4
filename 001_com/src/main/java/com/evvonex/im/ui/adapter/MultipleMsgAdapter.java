/*
 * Lists chat messages one per row, showing the sender name followed by a colon and a content
 * summary chosen by message type. getView looks up the sender's display name through BuddyShowDao
 * each time a row is bound. It then maps the numeric type to a fixed label string, or for type 2
 * to the message text. Unknown types show an empty string. The list passed in is kept as the same
 * reference, so changes to it appear once the adapter is notified.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.BuddyShowDao;

import java.util.List;

public class MultipleMsgAdapter extends BaseAdapter {
	private Context mcontext;
	// 要显示的数据源
	private List<ChatMessage> multipleMsglist;

	public MultipleMsgAdapter(Context context, List<ChatMessage> msglist) {
		mcontext = context;
		// Stored as given, not copied.
		this.multipleMsglist = msglist;
	}

	@Override
	public int getCount() {
		return multipleMsglist.size();
	}

	@Override
	public Object getItem(int position) {
		return multipleMsglist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			android.view.ViewGroup parent) {
		final ChatMessage eveny = multipleMsglist.get(position);

		MoreCollectViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.multiplemsg_list_item, null);
			viewHolder = new MoreCollectViewHolder();
			viewHolder.multiplemsg_user_name = (TextView) convertView
					.findViewById(R.id.multiplemsg_user_name);
			viewHolder.multiplemsg_content = (TextView) convertView
					.findViewById(R.id.multiplemsg_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MoreCollectViewHolder) convertView.getTag();
		}
		// The name lookup runs on every bind, including recycled rows, so a slow lookup slows
		// scrolling.
		viewHolder.multiplemsg_user_name.setText(BuddyShowDao.getBuddyName(eveny.getFromUserID())+":");
		// 按消息类型显示内容
		switch (eveny.getMsgType()) {
		// Types 1, 3 to 7 and 19 each show a fixed label. Only type 2 shows real text, taken from
		// the task body.
		case 1:
			viewHolder.multiplemsg_content.setText(R.string.msgtype_html);
			break;
		case 2:
			// For type 2, getTaskBody() must return a body, or this line throws.
			viewHolder.multiplemsg_content.setText(eveny.getTaskBody().getBody());
			break;
		case 3:
			viewHolder.multiplemsg_content.setText(R.string.msgtype_audio);
			break;
		case 4:
			viewHolder.multiplemsg_content.setText(R.string.msgtype_pos);
			break;
		case 5:
			viewHolder.multiplemsg_content.setText(R.string.msgtype_pic);
			break;
		case 6:
			viewHolder.multiplemsg_content.setText(R.string.msgtype_file);
			break;
		case 7:
			viewHolder.multiplemsg_content.setText(R.string.msgtype_vcard);
			break;
		case 19:
			viewHolder.multiplemsg_content.setText(R.string.msgtype_gif);
			break;
		default:
			// An empty string clears whatever a recycled row showed before.
			viewHolder.multiplemsg_content.setText("");
			break;
		}
		return convertView;
	}

	/**
	 * Static, so it holds no reference to the adapter.
	 */
	static class MoreCollectViewHolder {
		public TextView multiplemsg_user_name;
		public TextView multiplemsg_content;
	}
}
