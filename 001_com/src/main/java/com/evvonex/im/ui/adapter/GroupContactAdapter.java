/*
 * Builds grid or list cells for a set of contacts or group members, followed by extraValue
 * trailing button cells. getCount adds the extra cells to the contact count. getView draws each
 * position past the contacts as an add or "more" button. Every other position gets an avatar, a
 * name, a star marker, a rank badge for group members and an optional status badge.
 * updateTaskMsgStatus stores the badge IDs and icon that getView reads, then refreshes the list.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.SmallBuddy;
import com.evvonex.im.utils.ImageUtil;

import java.util.List;

public class GroupContactAdapter extends BaseAdapter{
	private Context mContext;
	private List<? extends BuddyShow> groupContacts;
	private List<Long> starBuddyIds;
	private int extraValue = 0;  //列表末尾额外显示的按钮数量；默认为0，即都没有
	private int resId;
	
	private List<Long> mSpecial;
	private int mSpecialIcon;

	
	public GroupContactAdapter(Context context,List<? extends BuddyShow> groupContacts,
			List<Long> starBuddyIds, int extraType, int resId) {
		super();
		this.mContext = context;
		this.groupContacts = groupContacts;
		this.starBuddyIds = starBuddyIds;
		// extraType becomes extraValue: with 2, the first extra cell is an add button and any
		// later ones are "more" buttons; with 3 contacts and value 2, count is 5, position 3 is
		// add and position 4 is more.
		this.extraValue = extraType;
		this.resId = resId;
	}
    
	public GroupContactAdapter(Context context,List<? extends BuddyShow> groupContacts) {
		// Uses no star IDs, no extra cells and resId 0.
		this(context, groupContacts, null, 0, 0);
	}

	@Override
	public int getCount() {
		int count = 0;
		// Extra cells are counted even when groupContacts is null, so a null list with extraValue
		// 1 still yields one cell.
		count += extraValue;
		if(groupContacts != null)
			count += groupContacts.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		if(groupContacts != null && position < groupContacts.size()) 
			return groupContacts.get(position);
		// Positions in the extra-cell range return a fresh empty SmallBuddy instead of failing.
		return new SmallBuddy();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupContactViewHodler viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.groupcontact_item, null);
			viewHolder = new GroupContactViewHodler();
			// The holder is attached as the tag so a recycled view can be rebound without
			// repeating the findViewById lookups.
			convertView.setTag(viewHolder);
			viewHolder.tv_groupcontact_item_name = (TextView) convertView.findViewById(R.id.tv_groupcontact_item_name);
			viewHolder.iv_groupcontact_item_icon=(ImageView) convertView.findViewById(R.id.iv_groupcontact_item_icon);
			viewHolder.iv_lv_icon = (ImageView) convertView.findViewById(R.id.iv_lv_icon);
			viewHolder.iv_buddy_extra_icon = (ImageView) convertView.findViewById(R.id.iv_buddy_extra_icon);
			viewHolder.iv_vip = (ImageView)convertView.findViewById(R.id.iv_vip);
		} else {
			viewHolder=(GroupContactViewHodler) convertView.getTag();
		}
		
		// The VIP marker is cleared on every bind because a recycled view may still show it from
		// an earlier contact.
		viewHolder.iv_vip.setVisibility(View.GONE);
		// Takes the button branch only for positions beyond the contacts; with extraValue 0,
		// getCount never yields such positions.
		if(extraValue != 0 && (groupContacts == null || position >= groupContacts.size())) {
			int contactCount = groupContacts == null ? 0 : groupContacts.size();
			// With extraValue 1, position == contactCount fails this test and the cell becomes a
			// "more" button instead.
			if(extraValue == 2 && position == contactCount) {//当extraValue == 2 && 遍历到数组尾，吧加号按钮放到数据size位置
				viewHolder.iv_groupcontact_item_icon.setImageResource(R.drawable.add_groupmember_button_bg_selector);
				viewHolder.tv_groupcontact_item_name.setVisibility(View.GONE);
				viewHolder.iv_lv_icon.setVisibility(View.GONE);
			} else if(position >= contactCount) {//更多按钮
				viewHolder.iv_groupcontact_item_icon.setImageResource(R.drawable.more_button_bg_selector);
				viewHolder.tv_groupcontact_item_name.setVisibility(View.GONE);
				viewHolder.iv_lv_icon.setVisibility(View.GONE);
			}
		}else{
			final BuddyShow buddyShow = groupContacts.get(position);
			ImageUtil.setTaskImage(viewHolder.iv_groupcontact_item_icon,
					buddyShow.getSelfID(),
					R.drawable.moren_icon);
			viewHolder.tv_groupcontact_item_name.setText(buddyShow.getName());
			viewHolder.tv_groupcontact_item_name.setVisibility(View.VISIBLE);
			// The star marker shows only when the contact's ID is in starBuddyIds.
			if(starBuddyIds != null && starBuddyIds.contains(buddyShow.getSelfID())){
				viewHolder.iv_vip.setVisibility(View.VISIBLE);
			}
			if(buddyShow.isGroupMember()){
				// The cast assumes isGroupMember is true only for GroupMember objects.
				GroupMember groupMember=(GroupMember) buddyShow;
				byte userType=groupMember.getUserType();
				// Type 1 hides the badge, 2 shows a moon and 3 shows a crown; any other value
				// leaves the badge as it was.
				if (userType==1) {
					viewHolder.iv_lv_icon.setVisibility(View.GONE);
					viewHolder.iv_lv_icon.setImageResource(R.drawable.lv_star);
				}else if (userType==2) {
					viewHolder.iv_lv_icon.setVisibility(View.VISIBLE);
					viewHolder.iv_lv_icon.setImageResource(R.drawable.lv_moon);
				}else if (userType==3) {
					viewHolder.iv_lv_icon.setVisibility(View.VISIBLE);
					viewHolder.iv_lv_icon.setImageResource(R.drawable.lv_crown);
				}
			}else{
				viewHolder.iv_lv_icon.setVisibility(View.GONE);
			}
			// The status badge needs a non-empty ID list and a nonzero icon; otherwise it is
			// hidden.
			if (mSpecial != null && mSpecial.size() > 0 && mSpecialIcon != 0 &&
					mSpecial.contains(buddyShow.getSelfID())){
				viewHolder.iv_buddy_extra_icon.setVisibility(View.VISIBLE);
				viewHolder.iv_buddy_extra_icon.setImageResource(mSpecialIcon);
			} else {
				viewHolder.iv_buddy_extra_icon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
	/**
	 * 更新变化的状态标识
	 * @param change 需要显示标识的ID列表
	 * @param icon 标识图标
	 */
	public void updateTaskMsgStatus(List<Long> change, int icon) {
		mSpecial = change;
		mSpecialIcon = icon;

		// Passing null, an empty list or icon 0 stores the values but does not refresh, so visible
		// badges stay until the next redraw.
		if (mSpecial != null && mSpecial.size() > 0 && mSpecialIcon != 0)
			notifyDataSetChanged();
	}
	/**
	 * Caches one cell's child views to avoid repeated lookups.
	 */
	static class GroupContactViewHodler{
		ImageView iv_groupcontact_item_icon;
		TextView tv_groupcontact_item_name;
		ImageView iv_lv_icon;	//群成员等级
		ImageView iv_buddy_extra_icon; //特殊状态标识
		ImageView iv_vip;	//vip标示
	}
}
