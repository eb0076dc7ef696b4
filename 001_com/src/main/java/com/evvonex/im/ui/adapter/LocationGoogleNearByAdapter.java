/*
 * Lists nearby addresses, showing the locality and first address line of each. A tick marks the
 * entries whose index is set true in a static position-to-Boolean map. That map is shared by every
 * instance of the class. Each new adapter replaces it with one that marks all rows unselected.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;

import java.util.HashMap;
import java.util.List;

public class LocationGoogleNearByAdapter extends BaseAdapter {
	// 填充数据的list
	private List<Address> list;
	// 上下文
	private Context mcontext;
	// 用来控制各项的选中状况
	private static HashMap isSelected;

	// 构造器
	public LocationGoogleNearByAdapter(Context context, List<Address> list) {
		mcontext = context;
		this.list = list;
		isSelected = new HashMap();
		initDate();
	}

	// 初始化isSelected的数据
	private void initDate() {
		// Gives every position an entry, which getView needs because it unboxes the value. A list
		// that grows after construction leaves new positions without one.
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	public static HashMap getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap isSelected) {
		LocationGoogleNearByAdapter.isSelected = isSelected;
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
		NearByHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.select_nearby_item, null);
			viewHolder = new NearByHolder();
			convertView.setTag(viewHolder);
			viewHolder.tv_nearby_name = (TextView) convertView.findViewById(R.id.tv_nearby_name);
			viewHolder.tv_nearby_adr = (TextView) convertView.findViewById(R.id.tv_nearby_adr);
			viewHolder.iv_select_nearby = (ImageView) convertView.findViewById(R.id.iv_select_nearby);
		} else {
			viewHolder = (NearByHolder) convertView.getTag();
		}
		Address entity = list.get(position);
		viewHolder.tv_nearby_name.setText(entity.getLocality());
		viewHolder.tv_nearby_adr.setText(entity.getAddressLine(0));
		// 根据isSelected来显示或隐藏选中标记
		if ((Boolean) getIsSelected().get(position)) {
			viewHolder.iv_select_nearby.setVisibility(View.VISIBLE);
		} else {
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
