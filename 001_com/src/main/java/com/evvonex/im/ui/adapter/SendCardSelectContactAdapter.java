/*
 * Lists contacts and groups for sending a card. The constructor sorts the caller's list with
 * PinyinComparator in mode 2 and then, when the memorandum package is installed and isAddMemo is
 * set, inserts a placeholder at position 0. getView shows the nouse and nouse2 views only on the
 * first row when isLastest is set. It draws the placeholder row with fixed text and icon, and
 * picks a default avatar for the other rows from the entry's type.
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
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.ent3app.StartApp;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.GroupSelectViewHolder;
import com.evvonex.im.vo.PinyinComparator;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * 发送名片选择联系人对话页adapter
 *
 */
public class SendCardSelectContactAdapter extends BaseAdapter {

	/**
	 * Static, so each new adapter overwrites it and every instance sees the latest install check.
	 */
	public static boolean isInstall = false;
	private List<BuddyShow> list;
	private Context mcontext;
	private boolean isAddMemo;
	private boolean isLastest;
	private final static String TAG= SendCardSelectContactAdapter.class.getSimpleName();
	

	public SendCardSelectContactAdapter(Context context,
			List<BuddyShow> data, boolean isAddMemo, boolean isLastest) {
		mcontext = context;
		// The caller's list is used directly, so the sort and the inserted placeholder both change
		// it.
		list = data;
		this.isAddMemo = isAddMemo;
		this.isLastest = isLastest;
		isInstall = StartApp.isInstall("com.evvonex.memorandum",
				context);
		// Sorting happens before the insert so the placeholder is not moved away from position 0.
		Collections.sort(data, new PinyinComparator((byte)2));
		if (isInstall && isAddMemo) {
			list.add(0, new Buddy());
		}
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
		if (view == null) {
			view = LayoutInflater.from(mcontext).inflate(
					R.layout.select_sendcard_contact_item, null);
			viewHolder = new GroupSelectViewHolder();
			view.setTag(viewHolder);
			viewHolder.tvNick = (TextView) view
					.findViewById(R.id.tv_select_sendcardcontact_nick);
			viewHolder.iv_icon = (ImageView) view
					.findViewById(R.id.iv_select_sendcardcontact_icon);
			viewHolder.nouse = view
					.findViewById(R.id.nouse);
			viewHolder.nouse2 = view
					.findViewById(R.id.nouse2);
		} else {
			viewHolder = (GroupSelectViewHolder) view.getTag();
		}
		
		if (position == 0 && isLastest) {
			viewHolder.nouse.setVisibility(View.VISIBLE);
			viewHolder.nouse2.setVisibility(View.VISIBLE);
		} else {
			viewHolder.nouse.setVisibility(View.GONE);
			viewHolder.nouse2.setVisibility(View.GONE);
		}
		
		// Every row is a real entry unless the placeholder exists, which requires both the install
		// flag and isAddMemo, and the row is position 0.
		if (!isInstall || !isAddMemo || position != 0) {
			BuddyShow b = list.get(position);
			viewHolder.tvNick.setText(b.getName());
			if (b.isGroup()) {
				// 团队群使用企业群默认头像
				long relatedEID = 0;
				// If the query throws SQLException, the error is logged and relatedEID stays 0, so
				// the row falls back to the plain group icon.
				try {
					relatedEID = GroupDao.queryForGroupID(b.getSelfID())
							.getRelatedEnterpriseID();
				} catch (SQLException e) {
					VrvLog.e(TAG,"queryForGroupID failed!groupId:"+b.getSelfID(), e);
				}
				// A group with a non-zero related enterprise ID gets the enterprise group default;
				// any other group gets the normal group icon.
				if (relatedEID != 0) {
					ImageUtil.setTaskImage(viewHolder.iv_icon, b.getPortraitUrl(),
							R.drawable.enterprise_group_default_icon);
				} else {
					ImageUtil.setTaskImage(viewHolder.iv_icon, b.getPortraitUrl(),
							R.drawable.group_icon);
				}
			} else {
				ImageUtil.setTaskImage(viewHolder.iv_icon, b.getPortraitUrl(),
						R.drawable.moren_icon);
			}

		} else {
			// The placeholder row shows the memo label and a rounded memorandum icon instead of a
			// portrait.
			viewHolder.tvNick.setText(R.string.tv_memo);
			viewHolder.iv_icon.setImageBitmap(ImageUtil
					.getRoundedCornerBitmap(R.drawable.memorandum_icon));

		}

		return view;
	}

}
