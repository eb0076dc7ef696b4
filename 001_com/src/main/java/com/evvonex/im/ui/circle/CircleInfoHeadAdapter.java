/*
 * Grid adapter that shows one avatar for each PraiseBean in the list. Each getView inflates a new
 * cell, puts in a fixed resource image, then loads the real avatar. A known portrait path is
 * joined to the login download host. An empty path triggers an async user-info lookup whose avatar
 * URL gets the server prefix, or a gender default when that URL is empty. The prefix is built once
 * and cached in servicePrefix.
 */
package com.evvonex.im.ui.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.PraiseBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.imsdk.model.Contact;

import java.util.List;

public class CircleInfoHeadAdapter extends BaseAdapter{

	private List<PraiseBean> praiseBeanList;
	private Context mContext;
	/**
	 * Server host plus ":80/", built lazily by setServerFullUrl and reused for every later cell.
	 */
	private String servicePrefix;

	public CircleInfoHeadAdapter(Context context, List<PraiseBean> list){
		this.mContext = context;
		this.praiseBeanList = list;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero cells.
		return StringUtil.isEmpty(praiseBeanList) ? 0 : praiseBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return StringUtil.isEmpty(praiseBeanList) ? null : praiseBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is never reused, so each async answer writes to the cell it was started for.
		final ViewHolder holder = new ViewHolder();
		convertView =  LayoutInflater.from(mContext).inflate(R.layout.circle_info_head_gridview,null);
		holder.headView = (SimpleDraweeView) convertView.findViewById(R.id.iv_agora_voice_head);
		convertView.setTag(holder);

		// Shown until one of the branches below sets the real avatar.
		holder.headView.setImageURI("res:///2130903091");
		// One-element array so the anonymous callback can store the built URL.
		final String[] serverName = new String[1];

		if (StringUtil.isEmpty(praiseBeanList.get(position).getUser().getOriPortraitURL())){
			RequestHelper.getUserInfo(praiseBeanList.get(position).getUser().getUserID(), new RequestCallBack<Contact, Void, Void>() {
				@Override
				public void handleSuccess(Contact contact, Void reqParam2, Void reqParam3) {
					if (contact != null){
						try {
							serverName[0] = setServerFullUrl(contact.getAvatarUrl());
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (serverName[0] != null && !serverName[0].equals("")){
							holder.headView.setImageURI(serverName[0]);
						}else {
							holder.headView.setImageURI("res:///" +
									UserInfoConfig.getGenderHead((byte)contact.getGender()));
						}
					}
				}
			});
		}else {
			// With download host "H" and portrait path "p.jpg" the cell loads "H/p.jpg".
			String serverHost = PreLoginUtils.getPrepareLoginSwitch(RequestHelper.getUserID()).getDownURL();
			String downUrl = serverHost + "/" + praiseBeanList.get(position).getUser().getOriPortraitURL();
			holder.headView.setImageURI(downUrl);
		}
		return convertView;
	}

	/**
	 * Returns "" for an empty URL, which makes the caller use the gender default. Otherwise the
	 * cached prefix is added only when the URL does not contain it: host "H" and "a.png" give
	 * "H:80/a.png", while "H:80/a.png" stays unchanged.
	 */
	private String setServerFullUrl(String url){
		String result = "";
		if (TextUtils.isEmpty(url)) return result;
		result = url;
		if (TextUtils.isEmpty(servicePrefix)){
			String SERVER_PORT = ":80/";
			servicePrefix = UserInfoConfig.getServerHost() + SERVER_PORT;
		}
		if (!result.contains(servicePrefix)){
			result = servicePrefix + result;
		}
		return result;
	}

	public class ViewHolder {
		SimpleDraweeView headView;
	}
}
