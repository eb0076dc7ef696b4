/*
 * Feeds an expandable list of transactions grouped by month. setList_min takes a list of maps,
 * each keyed by a year-month string and holding that month's transactions, and copies the keys
 * into the group-title list. Group rows then format those keys, while child rows look up the
 * transaction at the given position inside the map at the same index. Group count comes from the
 * key list but child lookups use the map list, so the two line up only when each map holds a
 * single key. Group and child rows share one holder class but fill different fields.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.setting.HongBaoUtils.DateUtils;
import com.evvonex.im.ui.setting.HongBaoUtils.Transaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MyTransactionAdapter extends BaseExpandableListAdapter{
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Group titles, one per map key, in the order setList_min added them; getGroupCount and
	 * getGroupView read from it.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private ArrayList<Map<String,ArrayList<Transaction>>> list_min = new ArrayList<Map<String,ArrayList<Transaction>>>();
	
	public MyTransactionAdapter(Context context){
		this.context=context;
		inflater=LayoutInflater.from(context);
	}
	/**
	 * Keeps the given list by reference and appends each map's keys, in that map's own iteration
	 * order, to the group-title list.
	 */
	public void setList_min(ArrayList<Map<String,ArrayList<Transaction>>> list_min){
		this.list_min=list_min;
		for (int i = 0; i < list_min.size(); i++) {
			Set<String> itt=list_min.get(i).keySet();
			for (String key:itt) {
				list.add(key);
			}
		}
	}
	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Only the first key of the map at groupPosition is counted, so an empty map gives zero
		// children and any further keys are ignored.
		Set<String> keys=list_min.get(groupPosition).keySet();
		int size=0;
		Iterator<String> iterator=keys.iterator();
		if (iterator.hasNext()) {
			String key=iterator.next();
			size=list_min.get(groupPosition).get(key).size();
		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_mingxi_group,null);
			holder.tv1=(TextView) convertView.findViewById(R.id.hongbao_date);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Keys are read as four year digits followed by the month; a key ending in "03" gives
		// month "03", which parses to 3, so substring(5) drops the leading zero and shows "3",
		// while "11" is kept as is; a non-digit month makes Integer.parseInt throw
		// NumberFormatException.
		String date=list.get(groupPosition).substring(0,4)+"";
		String month=list.get(groupPosition).substring(4);
		if(Integer.parseInt(month)<10){
			month=list.get(groupPosition).substring(5);
		}
		holder.tv1.setText(date+this.context.getString(R.string.doudou_year)+month+this.context.getString(R.string.doudou_month));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_mingxi_hongbao,null);
			holder.tv2=(TextView) convertView.findViewById(R.id.hongbao_type_title);
			holder.tv3=(TextView) convertView.findViewById(R.id.hongbao_state);
			holder.tv4=(TextView) convertView.findViewById(R.id.hongbao_time);
			holder.tv5=(TextView) convertView.findViewById(R.id.hongbao_money_count);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Set<String> keys=list_min.get(groupPosition).keySet();
		// Walks every key of the group's map and stops as soon as a key's list has no entry at
		// childPosition; with one key per map the row is filled once.
		for (String key:keys) {
			if(list_min.get(groupPosition).get(key).size()<=childPosition){
				break;
			}
			if(list_min.get(groupPosition).get(key).get(childPosition).getSourceType().equals("1")){//1发红包
				holder.tv2.setText(this.context.getString(R.string.doudou_sent));
			}
			else if(list_min.get(groupPosition).get(key).get(childPosition).getSourceType().equals("2")){//2收红包
				holder.tv2.setText(this.context.getString(R.string.doudou_received));
			}
			else if(list_min.get(groupPosition).get(key).get(childPosition).getSourceType().equals("3")){//3提现
				holder.tv2.setText(this.context.getString(R.string.doudou_withdraw));
			}
			else if(list_min.get(groupPosition).get(key).get(childPosition).getSourceType().equals("4")){//4充值
				holder.tv2.setText(this.context.getString(R.string.doudou_recharge));
			}
			else if(list_min.get(groupPosition).get(key).get(childPosition).getSourceType().equals("6")){//6退款
				holder.tv2.setText(this.context.getString(R.string.doudou_tuikuan));
			}
			else if(list_min.get(groupPosition).get(key).get(childPosition).getSourceType().equals("8")){//8提现失败
				holder.tv2.setText(this.context.getString(R.string.doudou_tixian_failed));
			}
			else {
				// Reached for every source type other than 1, 2, 3, 4, 6 and 8, for example "5" or
				// "7".
				holder.tv2.setText(this.context.getString(R.string.doudou_fuli));
			}
			// The state field is always hidden in transaction rows.
			holder.tv3.setVisibility(View.GONE);
			// createdAt is parsed as a long before formatting, so a non-numeric value throws
			// NumberFormatException.
			holder.tv4.setText(DateUtils.getDateToString2(Long.parseLong(list_min.get(groupPosition).get(key).get(childPosition).getCreatedAt())));
			holder.tv5.setText(list_min.get(groupPosition).get(key).get(childPosition).getMoney());
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * One holder serves both row kinds: group views fill only tv1 and child views only tv2 to tv5.
	 */
	class ViewHolder{
		TextView tv1,tv2,tv3,tv4,tv5;
	}
}
