/*
 * A list adapter for the contact picker that sorts the given BuddyShow list in place and keeps a
 * per-row selection state in a static map keyed by row index. The constructor replaces that map
 * and sets every row to 0. onClick flips a row between 0 and 1 and reports its earlier state to
 * the caller. In non-group mode, getView also writes state 2 for IDs in the member list and state
 * 1 for IDs in the selected list, then chooses which of three checkbox images to show; in group
 * mode the box is hidden. Because the map is static, all instances share it, and the most recently
 * constructed adapter's map is the one in use.
 */
package com.evvonex.im.service.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.vo.GroupSelectViewHolder;
import com.evvonex.im.vo.PinyinComparator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ContactSelectorAdapter extends BaseAdapter
{
	private Context mcontext;
	private List<BuddyShow> list;
	// 选中状态：0 未选，1 已选，2 已是成员
	private static HashMap isSelected = new HashMap();

	private ContactSelectorHolder mCSholder;

	private List<Long> haveList;// 从组当中取得成员id
	private boolean isGroup;

	private List<Long> selecterlist;// 选择的成员id

	public ContactSelectorAdapter(boolean isGroup, Context context, List<BuddyShow> lists, List<Long> havelist,
			List<Long> selecterlist)
	{
		super();
		this.isGroup = isGroup;
		this.selecterlist = selecterlist;
		mcontext = context;
		list = lists;
		haveList = havelist;
		isSelected = new HashMap();
		// Sorts the caller's list in place, so the activity's member list is reordered too; row
		// indexes in the map follow this sorted order.
		Collections.sort(list, new PinyinComparator((byte) 2));
		initSelection();
	}

	/**
	 * Takes the havemember and selectedID references at construction, so a later reassignment of
	 * holder.havemember is not seen by this adapter.
	 */
	public ContactSelectorAdapter(boolean isGroup, ContactSelectorActivity act, List<BuddyShow> member,
			ContactSelectorHolder CSholder)
	{
		this(isGroup, act, member, CSholder.havemember, CSholder.selectedID);
		mCSholder = CSholder;
	}

	private void initSelection()
	{
		for (int i = 0; i < list.size(); i++)
		{
			getIsSelected().put(i, 0);
		}
	}

	public static HashMap getIsSelected()
	{
		return isSelected;
	}

	public static void setIsSelected(HashMap isSelected)
	{
		ContactSelectorAdapter.isSelected = isSelected;
	}

	/**
	 * Returns -1 and changes nothing for an out-of-range index; otherwise returns the stored
	 * state, turning 0 into 1 or 1 into 0 and leaving 2 as it is.
	 */
	public int onClick(int poision)
	{
		int ret = -1;
		if (poision >= 0 && poision < list.size())
		{
			ret = (Integer) isSelected.get(poision);
			if (ret == 0)
			{

				isSelected.put(poision, 1);

			}
			else if (ret == 1)
			{

				isSelected.put(poision, 0);
			}
		}
		return ret;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row position doubles as the item ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GroupSelectViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.select_group_contact_item, null);

			viewHolder = new GroupSelectViewHolder();
			convertView.setTag(viewHolder);
			viewHolder.fl_iv_selectBox = (FrameLayout) convertView.findViewById(R.id.fl_iv_selectBox);
			viewHolder.tvNick = (TextView) convertView.findViewById(R.id.tv_select_groupcontact_nick);
			viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_select_groupcontact_icon);
			viewHolder.group_select_cbox_normal = (ImageView) convertView.findViewById(R.id.group_select_cbox_normal);
			viewHolder.group_select_cbox_press = (ImageView) convertView.findViewById(R.id.group_select_cbox_press);
			viewHolder.group_select_cbox_have = (ImageView) convertView.findViewById(R.id.group_select_cbox_have);

		}
		else
		{
			viewHolder = (GroupSelectViewHolder) convertView.getTag();
		}

		BuddyShow entity = list.get(position);
		viewHolder.tvNick.setText(entity.getName());

		ImageUtil.setTaskImage(viewHolder.iv_icon, entity.getSelfID(), R.drawable.moren_icon);

		if (isGroup)
		{
			viewHolder.fl_iv_selectBox.setVisibility(View.GONE);
		}
		else
		{
			// 如果成员列表中包含该成员ID，则设置该成员为不可选；
			if (haveList != null && haveList.contains(entity.getSelfID()))
			{
				isSelected.put(position, 2);
			}
			// Both checks write into the shared map, so what a row shows follows the holder's
			// lists; an ID in both lists ends up as 1 because this check runs second.
			if (selecterlist != null && selecterlist.contains(entity.getSelfID()))
			{
				isSelected.put(position, 1);
			}
			// A state other than 0, 1 or 2 matches no case and leaves the recycled row's images as
			// they were.
			switch ((Integer) (ContactSelectorAdapter.getIsSelected().get(position)))
			{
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
					break;
			}
		}
		return convertView;
	}
}
