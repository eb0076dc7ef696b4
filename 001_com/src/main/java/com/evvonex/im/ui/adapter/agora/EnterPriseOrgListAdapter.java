/*
 * Shows organizations in a RecyclerView, one row per OrganizationInfo with a fixed organization
 * icon and the organization name. Rows come from the shared view_info_item layout with the
 * secondary text hidden. notifyUpdateOrganize swaps in a new list and redraws, and getUserID hands
 * callers the organization ID of a row, for example after a click set up by
 * bindOnItemClickListener.
 */
package com.evvonex.im.ui.adapter.agora;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.adapter.BaseRecyclerAdapter;
import com.evvonex.im.ui.adapter.BaseRecyclerViewHolder;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.imsdk.extbean.OrganizationInfo;

import java.util.ArrayList;
import java.util.List;

public class EnterPriseOrgListAdapter extends BaseRecyclerAdapter<EnterPriseOrgListAdapter.InfoListViewHolder> {
	
	private final String TAG = EnterPriseOrgListAdapter.class.getSimpleName();

	private Context context;
	/**
	 * 组织列表
	 */
	private List<OrganizationInfo> orgInfos = new ArrayList<>();

	/**
	 * A null list leaves the empty default in place, so getItemCount returns 0 rather than
	 * failing.
	 */
	public EnterPriseOrgListAdapter(Context context, List<OrganizationInfo> orgList) {
		this.context = context;
		if (orgList != null) {
			this.orgInfos = orgList;
		}
	}

	/**
	 * A null list keeps the current data, but the adapter still redraws.
	 */
	public void notifyUpdateOrganize(List<OrganizationInfo> orgList) {
		if (orgList != null) {
			this.orgInfos = orgList;
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the organization ID at that position; an out-of-range position throws from the list.
	 */
	public long getUserID(int position) {
		return orgInfos.get(position).getOrgID();
	}

	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflated without a parent, so the layout's root layout parameters are not applied.
		return new InfoListViewHolder(View.inflate(context, R.layout.view_info_item, null));
	}

	@Override
	public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
		InfoListViewHolder viewHolder = (InfoListViewHolder) holder;
		// The click binding is redone on every bind so the listener always reports the current
		// position.
		this.bindOnItemClickListener(viewHolder, position);

		// The icon is loaded with an empty path and the organization placeholder, so every row
		// shows the same default image.
		OrganizationInfo org = orgInfos.get(position);
		
		//设置头像
		UserInfoConfig.loadHead("", viewHolder.imgIcon, R.mipmap.icon_org);
			
		// 设置主显示文本
		viewHolder.tvName.setText(org.getOrgName());
	}

	@Override
	public int getItemCount() {
		return orgInfos.size();
	}

	/**
	 * 获取设备类型名称
	 *
	 * @param deviceType
	 * @return
	 */
	private String getType(byte deviceType) {
		// Device type 1 maps to the computer string, 2 to phone, 3 to pad, 4 to html, and any
		// other value to the unknown string.
		String onlineinfo="";
		switch (deviceType) {
			case 1:
				onlineinfo = context.getString(R.string.computer);
				break;
			case 2:
				onlineinfo = context.getString(R.string.phone);
				break;
			case 3:
				onlineinfo = context.getString(R.string.pad);
				break;
			case 4:
				onlineinfo = context.getString(R.string.html);
				break;
			default:
				onlineinfo = context.getString(R.string.unKnown);
				break;
		}
		return onlineinfo;
	}

	class InfoListViewHolder extends BaseRecyclerViewHolder {
		/**
		 * 图标
		 */
		private CustomImageView imgIcon;

		/**
		 * 姓名
		 */
		private TextView tvName;

		/**
		 * tvContent
		 */
		private TextView tvContent;

		public InfoListViewHolder(View itemView) {
			super(itemView);
			imgIcon = ((CustomImageView)itemView.findViewById(R.id.img_item_icon));
			tvName = ((TextView) itemView.findViewById(R.id.tv_item_name));
			tvContent = ((TextView) itemView.findViewById(R.id.tv_item_content));

			// The secondary text line is hidden, so organization rows show only the icon and the
			// name.
			tvContent.setVisibility(View.GONE);
		}
	}
}
