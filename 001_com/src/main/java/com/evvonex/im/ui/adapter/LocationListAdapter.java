/*
 * Drives a RecyclerView of places with a name and address, where at most one place is selected at
 * a time. The selected place is marked with a tick. A first row whose name equals the "top remind"
 * string is drawn as a single full-size label without an address. The base class attaches item
 * clicks per position. updateSelectState makes the chosen item the only selection and redraws.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 定位列表适配器
 */
public class LocationListAdapter extends BaseRecyclerAdapter<LocationListAdapter.LocationListHolder> {
	private List<LocationBean> dataList;
	/**
	 * Holds at most one item after updateSelectState; contains() here relies on LocationBean
	 * equality.
	 */
	private List<LocationBean> selectList = new ArrayList<>();
	private Context context;
	/**
	 * These two layout parameter objects are created once and shared by every row, switching the
	 * name between filling the row and fitting its text.
	 */
	private LinearLayout.LayoutParams layoutMartchParent;
	private LinearLayout.LayoutParams layoutWrapParent;

	public LocationListAdapter(Context context, List<LocationBean> dataList) {
		this.dataList = dataList;
		this.context = context;
		layoutMartchParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutWrapParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new LocationListHolder(View.inflate(context, R.layout.item_location, null));
	}

	@Override
	public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
		LocationListHolder categoryHolder = (LocationListHolder) holder;
		bindOnItemClickListener(holder, position);
		LocationBean item = dataList.get(position);
		categoryHolder.mName.setText(item.getName());
		// The address is made visible again first, because a recycled holder may have hidden it
		// for the special first row.
		categoryHolder.mAddress.setVisibility(View.VISIBLE);
		// Only position 0 is checked, so the same name at another position is drawn as a normal
		// row.
		if (position == 0 && item.getName().equals(IMApp.getAppContext().getString(R.string.circle_location_top_remind))) {
			categoryHolder.mAddress.setVisibility(View.GONE);
			categoryHolder.mName.setLayoutParams(layoutMartchParent);
		} else {
			categoryHolder.mName.setLayoutParams(layoutWrapParent);
		}

		// Appending "" turns a null address into the text "null".
		categoryHolder.mAddress.setText(item.getAddress() + "");

		if (selectList.contains(item)) {
			categoryHolder.selectedIV.setVisibility(View.VISIBLE);

		} else {
			categoryHolder.selectedIV.setVisibility(View.INVISIBLE);
		}
	}

	public void updateSelectState(int position) {
		LocationBean item = dataList.get(position);
		// Clearing before adding keeps the selection to one item; selecting the same row again
		// leaves it selected.
		selectList.clear();
		selectList.add(item);
		notifyDataSetChanged();
	}

	public List<LocationBean> getSelectList() {
		return selectList;
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	public class LocationListHolder extends BaseRecyclerViewHolder {

		public TextView mName;
		public TextView mAddress;
		public ImageView selectedIV;

		public LocationListHolder(View itemView) {
			super(itemView);
			mName = (TextView) itemView.findViewById(R.id.address_name);
			mAddress = (TextView) itemView.findViewById(R.id.detail_address);
			selectedIV = (ImageView) itemView.findViewById(R.id.cb_select_location);
		}
	}
}
