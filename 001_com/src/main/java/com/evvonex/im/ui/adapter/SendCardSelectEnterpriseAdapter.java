/*
 * Binds either Organization or EnterpriseUser items, chosen once by isOrg, to the same send-card
 * row layout used by the contact picker. Rows are reused through the holder kept in the view tag.
 * Each row gets the item's name and its portrait through ImageUtil.setTaskImage, with the default
 * person icon as the fallback in both modes.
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
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Organization;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.vo.GroupSelectViewHolder;

import java.util.List;

/**
 * 发送名片企业联系人和企业adapter
 *
 */
public class SendCardSelectEnterpriseAdapter extends BaseAdapter {

	/**
	 * The element type must match isOrg, because getView casts every item to Organization or
	 * EnterpriseUser and would throw ClassCastException otherwise.
	 */
	private List list;
	private Context mcontext;
	private boolean isOrg;

	public SendCardSelectEnterpriseAdapter(Context context,
			List data, boolean isOrg) {
		mcontext = context;
		list = data;
		this.isOrg = isOrg;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup child) {
		GroupSelectViewHolder viewHolder = null;
		// Only the name and icon views are looked up here. The nouse views this layout holds are
		// left at their XML visibility.
		if (view == null) {
			view = LayoutInflater.from(mcontext).inflate(
					R.layout.select_sendcard_contact_item, null);
			viewHolder = new GroupSelectViewHolder();
			view.setTag(viewHolder);
			viewHolder.tvNick = (TextView) view
					.findViewById(R.id.tv_select_sendcardcontact_nick);
			viewHolder.iv_icon = (ImageView) view
					.findViewById(R.id.iv_select_sendcardcontact_icon);
		} else {
			viewHolder = (GroupSelectViewHolder) view.getTag();
		}

		// Both branches use the same fallback icon; they differ only in the item type read for the
		// name and portrait URL.
		if (isOrg) {
			Organization org = (Organization) list.get(position);
			viewHolder.tvNick.setText(org.getName());
			ImageUtil.setTaskImage(viewHolder.iv_icon, org.getPortraitUrl(),
					R.drawable.moren_icon);
		} else {
			EnterpriseUser enteruser = (EnterpriseUser) list.get(position);
			viewHolder.tvNick.setText(enteruser.getName());

			ImageUtil.setTaskImage(viewHolder.iv_icon,
					enteruser.getPortraitUrl(), R.drawable.moren_icon);
		}

		return view;
	}

}
