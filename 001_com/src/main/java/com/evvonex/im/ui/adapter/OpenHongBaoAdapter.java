/*
 * Lists QianHongBaoRecord entries, one row each, showing the receiver's name looked up through
 * BuddyShowDao, the action time, the amount with a unit label and the receiver's avatar. Records
 * at level "1" also get a badge image and text. setList swaps in the records and getView only
 * reads them.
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
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.ui.setting.HongBaoUtils.DateUtils;
import com.evvonex.im.ui.setting.HongBaoUtils.QianHongBaoRecord;
import com.evvonex.im.ui.setting.HongBaoUtils.RoundImageView;
import com.evvonex.im.utils.ImageUtil;

import java.sql.SQLException;
import java.util.ArrayList;

public class OpenHongBaoAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	/**
	 * Starts empty so getCount returns zero before setList is called.
	 */
	private ArrayList<QianHongBaoRecord> list = new ArrayList<QianHongBaoRecord>();

	private Context mContext;
	public OpenHongBaoAdapter(Context mContext){
		this.mContext=mContext;
		inflater=LayoutInflater.from(mContext);
	}
	/**
	 * Keeps the caller's list by reference.
	 */
	public void setList(ArrayList<QianHongBaoRecord> list){
		this.list=list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_open_doudou_hongbao, null);
			holder=new ViewHolder();
			holder.hongbao_title=(TextView) convertView.findViewById(R.id.hongbao_title);
			holder.hongbao_time=(TextView) convertView.findViewById(R.id.hongbao_time);
			holder.hongbao_count=(TextView) convertView.findViewById(R.id.hongbao_count);
			
			holder.hongbao_wangguan=(ImageView) convertView.findViewById(R.id.hongbao_wangguan);
			holder.hongbao_receivePerson_icon=(RoundImageView) convertView.findViewById(R.id.hongbao_receivePerson_icon);
			holder.hongbao_yunqiwang=(TextView) convertView.findViewById(R.id.hongbao_yunqiwang);
			// The avatar border is removed once when the row is inflated, and recycled rows keep
			// that setting.
			holder.hongbao_receivePerson_icon.setBorderWidth(0);
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Cleared first so a recycled row never shows the previous receiver's name when the lookup
		// below finds nobody or fails.
		holder.hongbao_title.setText("");
		try {
			// The receiver id must be a non-empty numeric string, since Long.parseLong throws
			// NumberFormatException otherwise and only SQLException is caught here; a found user
			// is queried a second time to read the name.
			if((list.get(position).getReceiverId()!=null&&!list.get(position).getReceiverId().equals(""))&&BuddyShowDao.queryForUserID(Long.parseLong(list.get(position).getReceiverId()))!=null){
				String sendPersonName = BuddyShowDao.queryForUserID(Long.parseLong(list.get(position).getReceiverId())).getName();
				holder.hongbao_title.setText(sendPersonName);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// actionAt is parsed as a long before formatting, so it must hold digits only.
		holder.hongbao_time.setText(DateUtils.getDateToString2(Long.parseLong(list.get(position).getActionAt())));
		// A money value of "5" shows as "5" followed by the doudou_ge string.
		holder.hongbao_count.setText(list.get(position).getMoney()+mContext.getString(R.string.doudou_ge));
		if(!list.get(position).getReceiverId().equals("")){
			ImageUtil.setTaskImage(holder.hongbao_receivePerson_icon,Long.parseLong(list.get(position).getReceiverId()),R.drawable.moren_icon);
		}
		
		// Both badge views are shown together for level "1" and hidden with GONE for any other
		// level, so a recycled row loses an earlier badge.
		if(list.get(position).getLevel().equals("1")){// 等级为1时显示运气王标识
			holder.hongbao_wangguan.setVisibility(View.VISIBLE);
			holder.hongbao_yunqiwang.setVisibility(View.VISIBLE);
			holder.hongbao_wangguan.setImageResource(R.drawable.hongbao_012);
			holder.hongbao_yunqiwang.setText(mContext.getString(R.string.doudou_yunqiwang));
		}
		else{
			holder.hongbao_wangguan.setVisibility(View.GONE);
			holder.hongbao_yunqiwang.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView hongbao_title, hongbao_time,hongbao_count,hongbao_yunqiwang;
		RoundImageView hongbao_receivePerson_icon;
		ImageView hongbao_wangguan;
	}
}
