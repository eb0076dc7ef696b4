/*
 * Shows a pinyin-sorted list of contacts or groups with per-row selection boxes. Row states live
 * in the static isSelected map as position-to-integer pairs: 0 unselected, 1 selected, 2 already
 * present. The constructor sorts the caller's list and sets every position to 0. onClick toggles
 * between 0 and 1. getView first marks rows from haveList and selecterlist, then shows the box
 * image that matches the row's state.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.vo.GroupSelectViewHolder;
import com.evvonex.im.vo.PinyinComparator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GroupSelectConversationAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * The map is static, so every instance and the static accessors share one state map; a new
	 * adapter resets positions 0 to size-1.
	 */
	private static HashMap isSelected = new HashMap();
	private Context mcontext;
	private List<BuddyShow> list;
	private boolean isGroup;
	private List<Long> haveList;
	private List<Long> selecterlist;
	private boolean isShowGroupCheckBox;

	
	private void initDate() {
		// Writes 0 for each index but does not remove keys beyond the current list size.
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, 0);
		}
	}

	public GroupSelectConversationAdapter(boolean isgroup,boolean isShowGroupCheckBox,Context mcontext,
			List<BuddyShow> membergroups,List<Long> haveList,List<Long> selecterMemberList) {
		super();
		this.isShowGroupCheckBox = isShowGroupCheckBox;
		this.isGroup = isgroup;
		this.selecterlist = selecterMemberList;
		this.mcontext = mcontext;
		this.list = membergroups;
		this.haveList = haveList;
		// Sorts the caller's list in place, so the positions used as map keys refer to the sorted
		// order.
		Collections.sort(list, new PinyinComparator((byte) 2));
		initDate();
	}

	public static HashMap getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap isSelected) {
		GroupSelectConversationAdapter.isSelected = isSelected;
	}

	/**
	 * Returns the state before the click: 0 becomes 1 and returns 0, 1 becomes 0, and 2 is
	 * returned unchanged. An out-of-range position returns -1.
	 */
	public int onClick(int poision) {
		int ret = -1;
		if(poision < 0 || poision >= list.size()) {
			return ret;
		}
		// Unboxing needs an entry for this position, which initDate provides unless setIsSelected
		// swapped in another map.
		ret = (Integer) getIsSelected().get(poision);
		if (ret == 0) {
			getIsSelected().put(poision, 1);
		} else if (ret == 1) {
			getIsSelected().put(poision, 0);
		}
		return ret;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GroupSelectViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.select_group_contact_item, null);
			viewHolder = new GroupSelectViewHolder();
			convertView.setTag(viewHolder);
			viewHolder.fl_iv_selectBox =(FrameLayout) convertView.findViewById(R.id.fl_iv_selectBox);
			viewHolder.tvNick = (TextView) convertView.findViewById(R.id.tv_select_groupcontact_nick);
			viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_select_groupcontact_icon);
			viewHolder.group_select_cbox_normal = (ImageView) convertView.findViewById(R.id.group_select_cbox_normal);
			viewHolder.group_select_cbox_press = (ImageView) convertView.findViewById(R.id.group_select_cbox_press);
			viewHolder.group_select_cbox_have = (ImageView) convertView.findViewById(R.id.group_select_cbox_have);
			
		} else {
			viewHolder = (GroupSelectViewHolder) convertView.getTag();
		}
		BuddyShow tem = list.get(position);
		
		viewHolder.tvNick.setText(tem.getName());
		if (isGroup) {
			if(isShowGroupCheckBox){
				viewHolder.fl_iv_selectBox.setVisibility(View.VISIBLE);
				// haveList is applied before selecterlist, so an ID in both ends at state 1. These
				// marks are reapplied on every bind and override earlier clicks for those rows.
				if (null != haveList && haveList.contains(tem.getSelfID())){
					isSelected.put(position, 2);
				}
				if (null != selecterlist && selecterlist.contains(tem.getSelfID())) {
					isSelected.put(position, 1);
				}
				
				int status = (Integer) getIsSelected().get(position);
				// State 0 shows the empty box, 1 the pressed box and 2 the "already have" box;
				// exactly one of the three is visible.
				switch (status) {
				case 0:
					viewHolder.group_select_cbox_normal.setVisibility(View.VISIBLE);
					viewHolder.group_select_cbox_press.setVisibility(View.INVISIBLE);
					viewHolder.group_select_cbox_have.setVisibility(View.INVISIBLE);
					break;

				case 1:					
					viewHolder.group_select_cbox_normal.setVisibility(View.INVISIBLE);
					viewHolder.group_select_cbox_press.setVisibility(View.VISIBLE);
					viewHolder.group_select_cbox_have.setVisibility(View.INVISIBLE);
					break;
				case 2:					
					viewHolder.group_select_cbox_normal.setVisibility(View.INVISIBLE);
					viewHolder.group_select_cbox_press.setVisibility(View.INVISIBLE);
					viewHolder.group_select_cbox_have.setVisibility(View.VISIBLE);
				default:
					break;
				}
			}else{
				// With the box hidden, the row's state is neither updated nor read here.
				viewHolder.fl_iv_selectBox.setVisibility(View.GONE);
			}
			
			// Group rows fall back to the group icon and contact rows to the default person icon.
			ImageUtil.setTaskImage(viewHolder.iv_icon,
					tem.getSelfID(),
					R.drawable.group_icon);
		} else {
			ImageUtil.setTaskImage(viewHolder.iv_icon,
					tem.getSelfID(),
					R.drawable.moren_icon);
			// Contact mode uses the same marking and box logic but never changes the frame's
			// visibility.
			if (null != haveList && haveList.contains(tem.getSelfID())){
				isSelected.put(position, 2);
			}
			if (null != selecterlist && selecterlist.contains(tem.getSelfID())) {
				isSelected.put(position, 1);
			}
			int status = (Integer) getIsSelected().get(position);
			switch (status) {
			case 0:
				viewHolder.group_select_cbox_normal.setVisibility(View.VISIBLE);
				viewHolder.group_select_cbox_press.setVisibility(View.INVISIBLE);
				viewHolder.group_select_cbox_have.setVisibility(View.INVISIBLE);
				break;

			case 1:
				
				viewHolder.group_select_cbox_normal.setVisibility(View.INVISIBLE);
				viewHolder.group_select_cbox_press.setVisibility(View.VISIBLE);
				viewHolder.group_select_cbox_have.setVisibility(View.INVISIBLE);
				break;
			case 2:				
				viewHolder.group_select_cbox_normal.setVisibility(View.INVISIBLE);
				viewHolder.group_select_cbox_press.setVisibility(View.INVISIBLE);
				viewHolder.group_select_cbox_have.setVisibility(View.VISIBLE);
			default:
				break;
			}
			
		}
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// Same lookup as in the member list: returns the first index whose pinyin starts with the
		// section character, treating empty pinyin as "#", or -1 if none matches.
		for (int i = 0; i < list.size(); i++) {
			String pinyinStr = list.get(i).getPinyin();
			if(TextUtils.isEmpty(pinyinStr))
				pinyinStr = "#";
			char firstChar = pinyinStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int i) {
		// Every position reports section 0.
		return 0;
	}

}
