/*
 * Shows contacts or group members as one list in which the starList rows come first and the mList
 * rows follow. Positions below starList.size() index starList, and later positions are shifted
 * down by that size. When catalog headers are on, star rows can carry creator or manager headers.
 * mList rows get a header showing the first pinyin letter, and non-letters are grouped under "#".
 * Avatars load from memory or through setTaskImage, depending on whether the attached list view is
 * scrolling.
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
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.ui.view.DynamicLoadDateListView;
import com.evvonex.im.utils.ImageUtil;

import java.util.List;

public class GroupNumberAdapter extends BaseAdapter implements SectionIndexer {
	private Context mContext;
	private List<BuddyShow> mList;
	private List<BuddyShow> starList;

	private boolean isGroupnumber;

	private boolean isShowCatalog;
	
	private DynamicLoadDateListView lv;
	
	/**
	 * Replaces the contents of the list passed to the constructor in place and does not call
	 * notifyDataSetChanged; the caller must refresh.
	 */
	public void updatemList(List<BuddyShow> list){
		mList.clear();
		mList.addAll(list);
	}

	/**
	 * Always shows catalog headers and keeps the list view so avatar loading can follow its scroll
	 * state.
	 */
	public GroupNumberAdapter(Context context,boolean isgroupnumber, List<BuddyShow> grouplist, List<BuddyShow> starlist,DynamicLoadDateListView lv) {
		super();
		this.mContext = context;
		this.isGroupnumber = isgroupnumber;
		this.mList = grouplist;
		this.starList = starlist;
		this.lv = lv;
		isShowCatalog = true;
	}

	/**
	 * Leaves lv null, so getView always takes the in-memory avatar path.
	 */
	public GroupNumberAdapter(Context context,boolean isgroupnumber,boolean isShow, List<BuddyShow> grouplist, List<BuddyShow> starlist) {
		super();
		this.mContext = context;
		this.isGroupnumber = isgroupnumber;
		this.mList = grouplist;
		this.starList = starlist;
		isShowCatalog = isShow;
	}

	@Override
	public int getCount() {
		// Both lists must be non-null.
		return mList.size() + starList.size();
	}

	@Override
	public Object getItem(int position) {
		// With 2 star rows and 5 mList rows, position 3 maps to mList index 1.
		return position < starList.size() ? starList.get(position) : mList.get(position - starList.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupNumberViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_item, null);
			viewHolder = new GroupNumberViewHolder();
			convertView.setTag(viewHolder);
			viewHolder.tvCatalog = (TextView) convertView.findViewById(R.id.tv_item_catalog);
			viewHolder.llCatalog = (LinearLayout) convertView.findViewById(R.id.ll_item_catalog);
			viewHolder.tvNick = (TextView) convertView.findViewById(R.id.tv_item_nick);
			viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_contact_icon);
			viewHolder.tv_qianming = (TextView) convertView.findViewById(R.id.tv_item_qianming);
		} else {
			viewHolder = (GroupNumberViewHolder) convertView.getTag();
		}

		BuddyShow entity;
		if (position < starList.size()) {
			entity = starList.get(position);
			if (isShowCatalog) {
				// The header starts hidden, and only the creator and manager cases below turn it
				// on.
				viewHolder.llCatalog.setVisibility(View.GONE);
				if (isGroupnumber) {
					// When isGroupnumber is true, star entries are cast to GroupMember, so every
					// one must be a GroupMember.
					byte userType = ((GroupMember) entity).getUserType();
					// A creator header appears only when a type-3 member sits at position 0.
					if (userType == 3 && position == 0){
						viewHolder.llCatalog.setVisibility(View.VISIBLE);
						viewHolder.tvCatalog.setText(mContext.getResources().getString(R.string.groupcreat));
					}
					if (userType == 2){
						// Position 1 is taken as the first manager, after the creator at position
						// 0, and gets the manager header.
						if (position == 1) {
							viewHolder.llCatalog.setVisibility(View.VISIBLE);
							viewHolder.tvCatalog.setText(mContext.getResources().getString(R.string.groupmanager));
						} else {
							byte laststarBuddy = ((GroupMember) starList
									.get(position - 1)).getUserType();
							// Any other manager whose predecessor's type differs by at most one
							// keeps the header hidden.
							if (Math.abs(userType - laststarBuddy) <= 1) {
								viewHolder.llCatalog.setVisibility(View.GONE);
							}
						}
					}
				}
			} else
				viewHolder.llCatalog.setVisibility(View.GONE);
		} else {
			entity = mList.get(position - starList.size());
			if (isShowCatalog) {
				String catalog = entity.getPinyin();
				if (TextUtils.isEmpty(catalog))
					catalog = "#";
				char[] c = catalog.toCharArray();
				if (c.length > 0 && c[0] >= 'A' && c[0] <= 'Z') {
					// The first mList row always gets a header, for example "Z" for pinyin
					// "ZHANG".
					if (position == starList.size()) {
						viewHolder.llCatalog.setVisibility(View.VISIBLE);
						viewHolder.tvCatalog.setText(""+c[0]);
					} else {
						String lastcatalog = mList
								.get(position - starList.size() - 1)
								.getPinyin();
						if (TextUtils.isEmpty(lastcatalog))
							lastcatalog = "#";
						// A header appears only when the first letter changes from the previous
						// row, so letters group into single runs only if mList is sorted by
						// pinyin.
						if (catalog.charAt(0) == lastcatalog.charAt(0)) {
							viewHolder.llCatalog.setVisibility(View.GONE);
						} else {
							viewHolder.llCatalog.setVisibility(View.VISIBLE);
							viewHolder.tvCatalog.setText(""+c[0]);
						}
					}
				} else {
					// A non-letter row shows "#" if it is the first mList row or if the row before
					// it began with an uppercase letter, so a run of such rows shares one header.
					if (position == starList.size()) {
						viewHolder.llCatalog.setVisibility(View.VISIBLE);
						viewHolder.tvCatalog.setText("#");
					} else {
						String lastcatalog = mList
								.get(position - starList.size() - 1)
								.getPinyin();
						if(TextUtils.isEmpty(lastcatalog))
							lastcatalog = "#";
						if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(""
								+ lastcatalog.charAt(0))) {	
							viewHolder.llCatalog.setVisibility(View.GONE);
						} else {
							viewHolder.llCatalog.setVisibility(View.VISIBLE);
							viewHolder.tvCatalog.setText("#");
						}
					}
				}
			} else {
				viewHolder.llCatalog.setVisibility(View.GONE);
			}
		}
		viewHolder.tvNick.setText(entity.getName());
		// A null or whitespace-only signature shows as empty text.
		if (entity.getSign() == null || "".equals(entity.getSign().trim())) {
			viewHolder.tv_qianming.setText("");
		}else{
			viewHolder.tv_qianming.setText(entity.getSign());
		}
		
		if(lv != null){
			// While the list is scrolling, only an in-memory bitmap or the default icon is used;
			// setTaskImage runs only when the list is at rest.
			if(lv.isScroll()){
				Bitmap mBitmap = ImageUtil.loadHdImage4Memory(entity);
				if (mBitmap != null)
					viewHolder.iv_icon.setImageBitmap(mBitmap);
				else
					viewHolder.iv_icon.setImageResource(R.drawable.moren_icon);
			}else
				ImageUtil.setTaskImage(viewHolder.iv_icon,
						entity.getSelfID(),
						R.drawable.moren_icon);
		}else{
			Bitmap mBitmap = ImageUtil.loadHdImage4Memory(entity);
			if (mBitmap != null)
				viewHolder.iv_icon.setImageBitmap(mBitmap);
			else
				viewHolder.iv_icon.setImageResource(R.drawable.moren_icon);
		}

		return convertView;
	}

	static class GroupNumberViewHolder {
		TextView tvCatalog;
		LinearLayout llCatalog;
		TextView tvNick;
		ImageView iv_icon;
		TextView tv_qianming;
		
	}

	@Override
	public Object[] getSections() {
		// No section labels are supplied.
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// Compares the section as a character: 'B' returns the first mList index whose pinyin
		// starts with B. The result is an mList index not shifted by starList, and the method
		// returns -1 when nothing matches.
		for (int i = 0; i < mList.size(); i++) {
			String l = mList.get(i).getPinyin();
			if(TextUtils.isEmpty(l)){
				l = "#";
			}
			char firstChar = l.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every position reports section 0.
		return 0;
	}
}
