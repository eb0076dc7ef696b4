/*
 * Displays invite-code records in a list, one row per CodeModle, showing its date, time of day,
 * friends text, remaining validity, use count and an image loaded from a local file. getView
 * reuses rows through a ViewHolder stored in each row's tag. Tapping a row's invite-code area
 * builds a reminder message from the main account's name plus the record's server name and invite
 * code, then opens InviteCodeStepActivity with that message and the record.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.CodeModle;
import com.evvonex.im.ui.activity.InviteCodeStepActivity;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.ResourceUtils;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.model.Account;

import java.io.File;
import java.util.List;

public class ZingCodeAdapter extends BaseAdapter {
	/**
	 * Held by reference as passed in, so getCount, getItem and getView all index straight into the
	 * caller's list.
	 */
	private List<CodeModle> codeModleList;
	private Activity context;

	public ZingCodeAdapter(List<CodeModle> codeModleList, Activity context) {
		super();
		this.context = context;
		this.codeModleList = codeModleList;
	}

	public int getCount() {
		return codeModleList.size();
	}

	public Object getItem(int position) {
		return codeModleList.get(position);
	}

	/**
	 * The id is just the position, so it changes whenever items are inserted or removed ahead of a
	 * row.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final CodeModle codeModle = codeModleList.get(position);
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered; its ViewHolder rides in the tag
		// so later binds skip the view lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zingcode_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.daytime.setText(DateTimeUtils.formatTimeNew(codeModle.getTime(), false,false));
		holder.sectime.setText(DateTimeUtils.timeStamp2Date(codeModle.getTime(), 3));
		holder.friends.setText(codeModle.getFriends());
		// The expiry value is treated as seconds and shown in whole days, e.g. 90000 / 86400 = 1
		// day.
		long deplytime = codeModle.getExpilydata();
		deplytime = deplytime / (60 * 60 * 24);
		// Under one full day the division gives 0, so hours are shown instead, e.g. 7200 / 3600 =
		// 2 hours.
		if (deplytime == 0) {
			// less than a day left: show hours instead
			deplytime = codeModle.getExpilydata();
			deplytime = deplytime / (60 * 60);
			holder.deplytime.setText(String.format(ResourceUtils.getString(R.string.replytime_hour), deplytime));
		} else {
			holder.deplytime.setText(String.format(ResourceUtils.getString(R.string.replytime), deplytime));
		}
		// A zero use count gets its own string rather than the formatted count.
		if (codeModle.getTimes() == 0) {
			holder.times.setText(context.getString(R.string.replytimes_0));
		} else
			holder.times.setText(String.format(ResourceUtils.getString(R.string.replytimes), codeModle.getTimes()));
		// The code path is treated as a local file path and turned into a file URI for the image
		// view.
		holder.headsdv.setImageURI(Uri.fromFile(new File(codeModle.getCodepath())));
		holder.ll_invite_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The listener captures the final codeModle, so a tap always uses the record bound
				// to this row at this bind; a null account name becomes an empty string.
				Account account = RequestHelper.getMainAccount();

				String remindMessage;
				if (!TextUtils.isEmpty(account.getPhone())) {
					account.getPhone().substring(4);
				}
				String name = account.getName() == null ? "" : Utils.toUtf8(account.getName());
				
				remindMessage = String.format(ResourceUtils.getString(R.string.register_private_invite_remind3), name, codeModle.getServername(), codeModle.getInvitecode());
				InviteCodeStepActivity.start(context, remindMessage, codeModle, true);
			}
		});
		return convertView;
	}

	public final class ViewHolder {
		public TextView daytime;
		public TextView sectime;
		public TextView friends;
		public TextView deplytime;
		public TextView times;
		public SimpleDraweeView headsdv;
		public View view;
		private LinearLayout ll_invite_code;

		/**
		 * Looks each child view up once per inflated row.
		 */
		public ViewHolder(View v) {
			daytime = (TextView) v.findViewById(R.id.daytime);
			sectime = (TextView) v.findViewById(R.id.sectime);
			friends = (TextView) v.findViewById(R.id.nameTv);
			deplytime = (TextView) v.findViewById(R.id.expily_time);
			times = (TextView) v.findViewById(R.id.times);
			headsdv = (SimpleDraweeView) v.findViewById(R.id.headIv);
			ll_invite_code = (LinearLayout) v.findViewById(R.id.ll_invite_code);
		}
	}
}
