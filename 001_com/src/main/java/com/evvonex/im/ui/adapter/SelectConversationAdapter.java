/*
 * Binds a list of Buddy entries to rows that show a name and a portrait, reusing inflated rows
 * through a GroupSelectViewHolder kept as the row's tag. For each row, getView sets the name and
 * then chooses the portrait. When the buddy has a portrait URL, it builds a cache file path from
 * the URL's last segment and asks ImageUtil.loadHdImage for a bitmap, passing a callback bound to
 * the row's ImageView. When there is no URL, or no bitmap comes back, the default icon is shown.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.vo.GroupSelectViewHolder;

import java.util.List;

/**
 * 选择联系人对话页adapter
 *
 */
public class SelectConversationAdapter extends BaseAdapter {

	/**
	 * Held by reference, so any change the caller makes to this list appears on the next redraw
	 * after the adapter is notified.
	 */
	private List<Buddy> list;
	private Context mcontext;

	public SelectConversationAdapter(Context context, List<Buddy> data) {
		mcontext = context;
		list = data;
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
			// Inflating with a null parent means layout params from the item XML root are not
			// applied by a parent; the holder is created only here and reused from the tag
			// afterwards.
			view = LayoutInflater.from(mcontext).inflate(
					R.layout.select_group_contact_item, null);
			viewHolder = new GroupSelectViewHolder();
			view.setTag(viewHolder);
			viewHolder.tvNick = (TextView) view
					.findViewById(R.id.tv_select_groupcontact_nick);
			viewHolder.iv_icon = (ImageView) view
					.findViewById(R.id.iv_select_groupcontact_icon);
		} else {
			viewHolder = (GroupSelectViewHolder) view.getTag();
		}
		Buddy user = list.get(position);

		viewHolder.tvNick.setText(user.getName());
		
		if (!TextUtils.isEmpty(user.getPortraitUrl())) {
			IImageCallBack icb = new ImageCallBackImpl(
					viewHolder.iv_icon);
			String portrait = user.getPortraitUrl();
			String filepath = portrait.substring(portrait.lastIndexOf("/"));
			filepath = ImageUtil.getCachePath(102).concat(filepath);
			// The expected file path is stored as the ImageView's tag, replacing whatever path a
			// recycled row held before.
			viewHolder.iv_icon.setTag(filepath);
			Bitmap bmp = ImageUtil.loadHdImage(filepath, user.getPortraitUrl(), icb);
			// When loadHdImage returns null, the default icon fills the view so a recycled row
			// never keeps the previous buddy's picture.
			if (bmp == null) {
				viewHolder.iv_icon
						.setImageResource(R.drawable.moren_icon);
			} else {
				viewHolder.iv_icon.setImageBitmap(bmp);
			}
		} else {
			viewHolder.iv_icon.setImageResource(R.drawable.moren_icon);
		}
		return view;
	}

}
