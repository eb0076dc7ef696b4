/*
 * Backs a list of nearby Baidu map points of interest. Each row shows the point's name and
 * address, plus a check mark when that row is selected. Selection lives in a static map from row
 * position to flag, which the constructor fills with false for every row. Other code reads or
 * replaces the map through the static getter and setter, and getView shows the mark only where the
 * flag is true.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.evvonex.im.R;

import java.util.HashMap;
import java.util.List;

/**
 * 发送位置列表
 */

public class LocationNearByAdapter extends BaseAdapter{
	private Context mcontext;
	private List<PoiInfo> list;
	/**
	 * Static, so every instance shares one map, and each new adapter replaces it with a fresh one
	 * whose keys are positions 0 to size-1.
	 */
	private static HashMap<Integer,Boolean> isSelected;

	public LocationNearByAdapter(Context mcontext, List<PoiInfo> list){
		super();
		this.mcontext = mcontext;
		this.list = list;
		isSelected = new HashMap<Integer,Boolean>();
		initDate();
	}
	// 初始化isSelected的数据
	private void initDate(){
		// Runs once from the constructor over the list size at that moment, so rows added later
		// have no entry.
		for(int i=0; i<list.size();i++) {
			getIsSelected().put(i, false);
		}
	}
	/**
	 * Raw type, so callers get Object values and must cast them, as getView does.
	 */
	public static HashMap getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap isSelected) {
		LocationNearByAdapter.isSelected = isSelected;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		NearByHolder viewHolder;
		if (convertView == null) {
			// Inflated with a null parent, so the row root's layout params are not applied.
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.select_nearby_item, null);
			viewHolder  =  new NearByHolder();
			convertView.setTag(viewHolder);
			viewHolder.tv_nearby_name  = (TextView) convertView.findViewById(R.id.tv_nearby_name);
			viewHolder.tv_nearby_adr  = (TextView) convertView.findViewById(R.id.tv_nearby_adr);
			viewHolder.iv_select_nearby = (ImageView)convertView.findViewById(R.id.iv_select_nearby);
		}else{
			viewHolder = (NearByHolder)convertView.getTag();
		}
		
		PoiInfo entity = list.get(position);
		viewHolder.tv_nearby_name.setText(entity.name);
		// The flag looked up next must exist for this position; a missing entry unboxes null and
		// throws.
		viewHolder.tv_nearby_adr.setText(entity.address);

		//判断是否选中
		if((Boolean) getIsSelected().get(position)){
			// INVISIBLE keeps the icon's space, so the row does not shift when selection changes.
			viewHolder.iv_select_nearby.setVisibility(View.VISIBLE);
		}else{
			viewHolder.iv_select_nearby.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public class NearByHolder {
		public TextView tv_nearby_name;
		public TextView tv_nearby_adr;
		public ImageView iv_select_nearby;

	}
}
