/*
 * Binds Conversation records to conversation_item rows. update replaces the list's contents in
 * place and reloads the IDs that ConversationDao.queryAboutMeConvs returns, and getView uses those
 * IDs to choose each row's background. getView picks the icon by conversation kind: the
 * verification system conversation, the user's own conversation, mail, merged conversations with a
 * composite icon, or an ordinary buddy. It then sets the name, message preview, unread badge and
 * time. update, remove and insert never call notifyDataSetChanged, so the caller triggers the
 * redraw.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.email.MailReceiver;
import com.evvonex.im.manager.BuddyCallBackImpl;
import com.evvonex.im.manager.IBuddyCallBack;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.EmojiParser;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表adapter
 *
 */
public class ConversationAdapter extends BaseAdapter {
	private static final String TAG = "ConversationAdapter";
	private LayoutInflater mInflater;
	private List<Conversation> lists;
	/**
	 * Stays null until update first succeeds, and a failed query leaves the previous value in
	 * place. While it is null, every row gets the list_normal background.
	 */
	private List<Long> relatedMeIDs = null;
	private Context ct;
	
	public ConversationAdapter(Context context, List<Conversation> list) {
		mInflater = LayoutInflater.from(context);
		// Kept by reference. update clears and refills this same object, so the list passed in
		// changes too.
		lists = list;
		ct=context;
	}

	public void update(List<Conversation> conversationList) {
		lists.clear();
		lists.addAll(conversationList);

		try {
			relatedMeIDs = ConversationDao.queryAboutMeConvs();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public int getCount() {
		// A null list counts as zero rows.
		return lists==null?0:lists.size();
	}

	public Object getItem(int position) {
		return lists.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void remove(Object item) {
		lists.remove(item);
	}

	/**
	 * This overload removes by position, while remove(Object) removes by equality.
	 */
	public void remove(int index) {
		lists.remove(index);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.conversation_item, null);
			holder = new ViewHolder();
			holder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
			holder.name = (TextView) convertView.findViewById(R.id.conver_name);
			holder.time = (TextView) convertView.findViewById(R.id.conver_time);
			holder.message = (TextView) convertView
					.findViewById(R.id.conver_message);
			holder.noreadmessage = (TextView) convertView
					.findViewById(R.id.jitiao);
			holder.img = (ImageView) convertView.findViewById(R.id.convericon);
			holder.conver_group_msg_shield = (ImageView) convertView.findViewById(R.id.conver_group_msg_shield);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		long buddyID = lists.get(position).getToUserID();
		// 取出个人共享里面的屏蔽设置
		SharedPreferences sp = ct.getSharedPreferences("SHIELD_GROUP_MSG", Context.MODE_PRIVATE);
		long seeType = sp.getLong(IMApp.getApp().getUserProfile().getUserID()+"++"+buddyID, 0);
		if (seeType == 3) {
			holder.conver_group_msg_shield.setVisibility(View.VISIBLE);
		} else {
			holder.conver_group_msg_shield.setVisibility(View.GONE);
		}
		
		if(relatedMeIDs != null)
		{
			if(relatedMeIDs.contains(buddyID))
			{
				holder.rl_content.setBackgroundResource(R.drawable.list_item_callme);
			}
			else
			{
				holder.rl_content.setBackgroundResource(R.drawable.list_normal);
			}
		}
		else
		{
			holder.rl_content.setBackgroundResource(R.drawable.list_normal);
		}

		// 8000为系统会话
		if (buddyID == Global.BUDDY_VERIFY_USERID) {
			
			try {
				holder.message.setText(lists.get(position).getBody());
				Log.d(TAG, "message content "+lists.get(position).getBody());
			} catch (Exception e) {
				Log.d(TAG, "message content Exception ="+e.toString());
			}
			Bitmap bitmap=ImageUtil.getRoundedCornerBitmap(R.drawable.verf_box);
			holder.img.setImageBitmap(bitmap);
		}else if(buddyID == IMApp.getApp().getUserID()){ //与自己的会话
			Bitmap bitmap=ImageUtil.getRoundedCornerBitmap(R.drawable.mypc_icon);
			holder.img.setImageBitmap(bitmap);
		}else if(buddyID == MailReceiver.EMAIL_USERID){
			Bitmap bitmap=ImageUtil.getRoundedCornerBitmap(R.drawable.email_logo);
			holder.img.setImageBitmap(bitmap);
		}else if (lists.get(position).getConvStatus() == 1) {// 合并会话
			// The merged row's ID is cast to int to query its sub conversations. Their IDs feed
			// ImageUtil.setMoreImage, and if the query fails, an empty ID list is passed along
			// with conver_combine_icon.
			List<Long> loadIdHDlist = new ArrayList<Long>();

			List<Conversation> subConvs = null;
			try {
				subConvs = ConversationDao.queryForSubConvs((int) lists.get(position)
						.getToUserID(), false);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if (subConvs != null && subConvs.size() > 0) {
				for (Conversation con : subConvs) {
					Log.d(TAG, "body=============>" + con.getBody()
							+ " ,name==============>" + con.getName());
					loadIdHDlist.add(con.getToUserID());
				}
			}
			ImageUtil.setMoreImage(ct, holder.img, loadIdHDlist,R.drawable.conver_combine_icon);

		} else {// 非合并会话
			
			// The callback is given holder.name. A null BuddyShow falls back to the default icon.
			IBuddyCallBack bCallback = new BuddyCallBackImpl(holder.name);
			BuddyShow buddy = BuddyUtils.loadBuddy(buddyID,bCallback);
			
			if (buddy != null) {
				ImageUtil.setTaskImage(holder.img, buddy.getSelfID(),
						R.drawable.moren_icon);
			} else {
				holder.img.setImageResource(R.drawable.moren_icon);
			}
			
		}
		
		//设置名字
		if(buddyID== IMApp.getApp().getUserID()){
			holder.name.setText(R.string.addcontacts_mypc);
		} else if(buddyID == MailReceiver.EMAIL_USERID){
			holder.name.setText(MailReceiver.MAIL_NOTIFY);
		}else{
			holder.name.setText(lists.get(position).getName());
		}
		if (lists.get(position) != null) {
			// An activeType of 1 shows a placeholder built from the snapchat string instead of the
			// body. Other bodies are parsed for emoji at size 20.
			if (lists.get(position).getActiveType() == 1) {
				holder.message.setText("<" + ct.getString(R.string.snapchat) + ">");
			//系统会话的内容已在上面设置
			}else if(buddyID != Global.BUDDY_VERIFY_USERID){
				String MesgStr = lists.get(position).getBody();
				SpannableStringBuilder spannable=EmojiParser.getInstance().showEmoji(MesgStr, ct, 20);
				holder.message.setText(spannable);
			}
			
			VrvLog.i(TAG,"get the message type from message.getActiveType()");
		}

		// An unread count of zero hides the badge. Any other value is shown as its decimal text.
		long unreadcount = Long.valueOf(lists.get(position).getUnReadCount());
		if (unreadcount != 0) {
			holder.noreadmessage.setVisibility(View.VISIBLE);
			holder.noreadmessage.setText((unreadcount) + "");
		} else {
			holder.noreadmessage.setVisibility(View.GONE);
		}
		
		String msgTime = Utils.formatTime(Long.valueOf(lists.get(position).getTime()));
		holder.time.setVisibility(View.VISIBLE);
		holder.time.setText(msgTime);

		return convertView;
	}

	public final class ViewHolder {
		public TextView name;
		public ImageView img;
		public TextView message;
		public TextView time;
		public TextView noreadmessage;
		public RelativeLayout rl_content;
		public ImageView conver_group_msg_shield;
	}

	/**
	 * Inserts at the given index and shifts later rows down, without refreshing the view.
	 */
	public void insert(int index, Conversation combineConvs) {
		lists.add(index, combineConvs);
	}
}
