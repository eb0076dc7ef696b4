/*
 * Shows either organizations or buddies in a selection list, chosen once by isorg. In organization
 * mode, each row shows a name with sub-organization and member counts, and the checkbox frame is
 * hidden. In buddy mode, each row shows a name, an avatar and a three-state checkbox. Checkbox
 * state lives in isSelected, keyed by position: 0 unchecked, 1 checked, 2 already present.
 * initDate sets every position to 0, onClick toggles 0 and 1, and getView forces 2 or 1 from
 * haveList and selecterlist before drawing.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Organization;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.vo.GroupSelectViewHolder;

import java.util.HashMap;
import java.util.List;

public class SelectEnterpriseTeamAdapter extends BaseAdapter {
	private LayoutInflater mInflater; 
	/**
	 * Holds Organization items when isorg is true and BuddyShow items otherwise; getView casts to
	 * the matching type, so mixing them fails with ClassCastException.
	 */
	private List list;
	/**
	 * IDs in selecterlist are forced to state 1 and IDs in haveList to state 2 whenever their row
	 * is drawn; either list may be null.
	 */
	private List<Long> selecterlist;
	private List<Long> haveList;
	private boolean isorg;
	
	/**
	 * Maps an Integer position to an Integer state. It is filled only for the positions the list
	 * had at construction, and onClick and getView unbox its value, so each drawn position needs
	 * an entry.
	 */
	private HashMap isSelected = new HashMap();
	
	public SelectEnterpriseTeamAdapter(Context ct,List list,boolean isorg,List<Long> havelist,List<Long> selecterlist){
		this.selecterlist = selecterlist;
		this.haveList = havelist;
		mInflater=LayoutInflater.from(ct);
		this.list=list;
		this.isorg = isorg;
		initDate();
	}
	//初始化多选按钮勾选状态
	private void initDate(){
		for(int i = 0; i < list.size(); i++) {
            isSelected.put(i,0);  // 默认为不勾选          
        }
	}
	//点击多选按钮
	public int onClick(int poision){
		int ret = -1;
		if(poision>=0 && poision<list.size()){
			ret = (Integer) isSelected.get(poision);
			//返回之前的状态
			if(ret==0){
				isSelected.put(poision,1);
			}else if(ret==1){
				isSelected.put(poision,0);
			}
		}
		return ret;
	}
	
	public final class ViewHolder {
		public ImageView img;
		public TextView orgnum;
		public TextView mernum;
		public TextView name; 
		public TextView duty; 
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
			convertView = mInflater.inflate(R.layout.select_enterprise_contact_item, null);
			viewHolder = new GroupSelectViewHolder();
			convertView.setTag(viewHolder);
			
			viewHolder.ll_num = (LinearLayout) convertView
					.findViewById(R.id.ll_num);//个数显示
			viewHolder.fl_iv_selectBox = (FrameLayout)convertView.findViewById(R.id.fl_iv_selectBox);
			viewHolder.tvNick = (TextView) convertView
					.findViewById(R.id.tv_select_enterprise_contact_nick);
			viewHolder.orgnum = (TextView) convertView
					.findViewById(R.id.org_num);
			viewHolder.mernum = (TextView) convertView
					.findViewById(R.id.mer_num);
			viewHolder.iv_icon = (ImageView) convertView
					.findViewById(R.id.iv_select_enterprise_contact_icon);
			viewHolder.group_select_cbox_normal = (ImageView)convertView.findViewById(R.id.enterprise_select_cbox_normal);
			viewHolder.group_select_cbox_press = (ImageView)convertView.findViewById(R.id.enterprise_select_cbox_press);
			viewHolder.group_select_cbox_have = (ImageView)convertView.findViewById(R.id.group_select_cbox_have);
		} else {
			viewHolder = (GroupSelectViewHolder) convertView.getTag();
		}
		// Organization rows show counts and hide the checkbox, so isSelected is neither read nor
		// changed for them.
		if (isorg) {
			Organization org = (Organization) list.get(position);
			viewHolder.ll_num.setVisibility(View.VISIBLE);
			viewHolder.fl_iv_selectBox.setVisibility(View.GONE);
			viewHolder.tvNick.setText(org.getName().toString());
			viewHolder.orgnum.setText("" + org.getSubOrgNum());
			viewHolder.mernum.setText("" + org.getOrgUserNum());

			ImageUtil.setTaskImage(viewHolder.iv_icon, org.getSelfID(),
					R.drawable.collectivel_icon);
		}else {
			BuddyShow ent = (BuddyShow) list.get(position);
			String Enname = ent.getName();
			viewHolder.tvNick.setText(Enname);
			
			ImageUtil.setTaskImage(viewHolder.iv_icon, ent.getSelfID(),
					R.drawable.moren_icon);
			
			// haveList is applied before selecterlist, so an ID in both ends up at 1. These writes
			// persist in isSelected. While an ID stays in selecterlist, its row redraws as 1 even
			// after onClick set it to 0.
			if(haveList != null && haveList.contains(ent.getSelfID())){
				isSelected.put(position, 2);
	        }
			
			if(selecterlist != null && selecterlist.contains(ent.getSelfID())){
				isSelected.put(position, 1);
	        }
			
			// Exactly one of the three checkbox images is made visible. A state outside 0 to 2
			// would leave a recycled row's previous visibilities in place.
			switch((Integer) isSelected.get(position)){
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
