/*
 * Shows a group's members in a grid, followed by optional add and delete buttons, and marks admins
 * and starred contacts with badges. setMembers supplies the list, the button count and the size
 * cap. setGroupIdAndMemberID supplies the ids the buttons pass to the next screens and triggers a
 * redraw. getCount works out how many members are shown and stores it in maxLen. getView then uses
 * maxLen to decide which positions are buttons, so getCount must run before getView for the layout
 * to be right.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.group.GroupMemberDeleteActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员适配器
 */
public class GroupMemberViewAdapter extends BaseAdapter {
	/**
	 * Cap on member cells; it starts at 8 and setMembers raises it to 10 for "org" groups.
	 */
	private int MAX_NUM = 8;
	/**
	 * Number of member cells actually shown, written by getCount and read by getView to find the
	 * button positions.
	 */
	private int maxLen = 0;

	private Activity context;
	private List<Member> members;
	/**
	 * Count of button cells appended after the members: 1 adds the add button, 2 adds both add and
	 * delete.
	 */
	private int memberLevel = 0;
	// 头像高度  暂定
	int height = 80;
	// VIP显示规则
	private List<Long> VList = new ArrayList<>();
	private long groupID;
	private long[] memberIDs;

	public GroupMemberViewAdapter(Activity conn) {
		this.context = conn;
		height = (int) conn.getResources().getDimension(R.dimen.dialog_text_btn_width);
		getVList();
	}

	// memberLevel决定是否显示添加人按钮
	public void setMembers(List<Member> members, int memberLevel, String groupType) {
		this.members = members;
		this.memberLevel = memberLevel;
		// groupType must be non-null, since equals is called on it.
		if (groupType.equals("org")) {
			MAX_NUM = 10;
		}
	}

	public void setGroupIdAndMemberID(long groupID, long[] memberIDs) {
		this.groupID = groupID;
		this.memberIDs = memberIDs;
		notifyDataSetChanged();
	}

	/**
	 * 获取VIP集合
	 */
	private void getVList() {
		List<Contact> contacts = RequestHelper.getContactList();
		if (contacts != null && contacts.size() > 0) {
			for (Contact c : contacts) {
				// Only starred, non-null contacts are added, and each ID is added at most once.
				if (c != null && c.isStar() && !VList.contains(c.getID())) {
					VList.add(c.getID());
				}
			}
		}
	}

	@Override
	public int getCount() {
		// Example: with 12 members, cap 8 and memberLevel 2, maxLen is 8 and the count is 10.
		// Cells 0 to 7 are members, 8 is add and 9 is delete.
		int len = 0;
		if (members == null)
			len = 0;
		else {
			len = members.size();
			if (len > MAX_NUM) {
				maxLen = MAX_NUM;
			} else {
				maxLen = len;
			}

			len = maxLen + memberLevel;
		}
		return len;
	}

	@Override
	public Object getItem(int position) {
		// Valid only for member positions; for the button positions at maxLen and above it can
		// return a member that is not shown, or fail.
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_chatgroup_gridview_item, null);
			viewHolder = new MyViewHolder();

			viewHolder.customImageView = (CustomImageView) convertView.findViewById(R.id.app_icon);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.app_name);
			viewHolder.id_iv_admin = (ImageView) convertView.findViewById(R.id.id_iv_admin);
			viewHolder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyViewHolder) convertView.getTag();
		}
		// Badges are hidden first because recycled cells may still show a previous member's badge.
		viewHolder.id_iv_admin.setVisibility(View.GONE);
		viewHolder.iv_vip.setVisibility(View.GONE);
		// The delete cell sits right after the add cell, so it only appears when memberLevel is 2.
		if (position == (maxLen + 1)) {// 添加按钮之后的一项为删除成员按钮
			viewHolder.textView.setVisibility(View.GONE);
			ImageUtil.loadHead(viewHolder.customImageView, "", R.mipmap.icon_delete_person_normal);
			viewHolder.customImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GroupMemberDeleteActivity.start(context, groupID);
				}
			});

		} else if (position == maxLen) {// 紧跟成员之后的一项为添加人按钮
			viewHolder.textView.setVisibility(View.GONE);
			ImageUtil.loadHead(viewHolder.customImageView, "", R.mipmap.icon_add_person_normal);
			viewHolder.customImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SelectContactActivity.startInviteMember(context, groupID, memberIDs);
				}
			});
		} else {
			Member member = members.get(position);
			// Clears any add or delete listener left on a recycled cell, so tapping a member does
			// nothing.
			viewHolder.customImageView.setOnClickListener(null);
			viewHolder.customImageView.setClickable(false);
			viewHolder.textView.setText(member.getName());
			viewHolder.textView.setVisibility(View.VISIBLE);
			// Type 2 and type 3 members each get an admin badge with a different icon; all other
			// types get none.
			switch (members.get(position).getType()) {
			case 2:
				viewHolder.id_iv_admin.setVisibility(View.VISIBLE);
				viewHolder.id_iv_admin.setImageResource(R.mipmap.icon_group_manager);
				break;
			case 3:
				viewHolder.id_iv_admin.setVisibility(View.VISIBLE);
				viewHolder.id_iv_admin.setImageResource(R.mipmap.icon_group_admin);
				break;
			default:
				break;
			}
			// App accounts get a robot placeholder image; other members get a placeholder chosen
			// by gender.
			if (ChatMsgApi.isApp(member.getID())) {
				ImageUtil.loadHead(viewHolder.customImageView, member.getAvatar(), R.mipmap.icon_robot);
			} else {
				UserInfoConfig.loadHeadByGender(member.getAvatar(), viewHolder.customImageView, (byte) member.getGender());
			}
			// 根据contactID显示添加VIP图标
			viewHolder.iv_vip.setVisibility(View.GONE);
			if (VList.size() > 0 && VList.contains(member.getID())) {
				viewHolder.iv_vip.setVisibility(View.VISIBLE);
			}

		}
		return convertView;
	}

	class MyViewHolder {
		public CustomImageView customImageView;
		public TextView textView;
		public ImageView id_iv_admin,iv_vip;
	}

}
