/*
 * List adapter for a share's comments: each row shows the commenter's avatar, name and text, with
 * a reply prefix when the comment answers someone. Rows reuse convertView through a ViewHolder
 * tag. The avatar view is tagged with the row's comment, so an async avatar answer for a row
 * already rebound to another comment is dropped. Avatars come from the login download host and
 * portrait path, or from a user-info lookup with the cached server prefix, or from a gender
 * default. Tapping an avatar opens the commenter's profile.
 */
package com.evvonex.im.ui.circle;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.CommentCenterBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.imsdk.model.Contact;

import java.util.List;

public class CircleInfoPraiseAdapter extends BaseAdapter{

	private List<CommentCenterBean> commentList;
	private Context mContext;
	/**
	 * Cached server host plus ":80/", set on the first call to setServerFullUrl.
	 */
	private String servicePrefix;
	
	public CircleInfoPraiseAdapter(Context context, List<CommentCenterBean> commentList){
		this.mContext = context;
		this.commentList = commentList;
	}
	
	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return StringUtil.isEmpty(commentList) ? 0 : commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return StringUtil.isEmpty(commentList) ? null : commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// New rows inflate the layout and keep their views in a tagged holder; recycled rows get
		// them back from the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_info_praise, null);
			holder.praiseInfoHeadView = (SimpleDraweeView) convertView.findViewById(R.id.praise_info_head_view);
			holder.praiseInfoName = (TextView)convertView.findViewById(R.id.praise_info_name);
			holder.praiseInfoTV = (TextView)convertView.findViewById(R.id.praise_info_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		final String[] serverName = new String[1];
		// Tagged with its comment, so an avatar answered after the row was reused is dropped.
		holder.praiseInfoHeadView.setTag(commentList.get(position));
		if (StringUtil.isEmpty(commentList.get(position).getCommentUser().getOriPortraitURL())){
			RequestHelper.getUserInfo(commentList.get(position).getCommentUserID(), new RequestCallBack<Contact, Void, Void>() {
				@Override
				public void handleSuccess(Contact contact, Void reqParam2, Void reqParam3) {
					// The reference comparison with the tag drops answers for a row that has since
					// been rebound to another comment.
					if (contact != null && holder.praiseInfoHeadView.getTag() == commentList.get(position)){
						try {
							serverName[0] = setServerFullUrl(contact.getAvatarUrl());
						} catch (Exception e) {
							holder.praiseInfoHeadView.setImageURI("res:///2130903091");
							e.printStackTrace();
						}
						// An empty or missing URL falls back to the gender default image.
						if (serverName[0] != null && !serverName[0].equals("")){
							holder.praiseInfoHeadView.setImageURI(serverName[0]);
						}else {
							holder.praiseInfoHeadView.setImageURI("res:///" +
									UserInfoConfig.getGenderHead((byte)contact.getGender()));
						}
					}
				}
			});
		}else {
			// With download host "H" and portrait path "p.jpg" the avatar is loaded from
			// "H/p.jpg".
			String serverHost = PreLoginUtils.getPrepareLoginSwitch(RequestHelper.getUserID()).getDownURL();
			String downUrl = serverHost + "/" + commentList.get(position).getCommentUser().getOriPortraitURL();
			holder.praiseInfoHeadView.setImageURI(downUrl);
		}

		holder.praiseInfoName.setText(commentList.get(position).getCommentUser().getName());
		setPraiseText(holder.praiseInfoTV, commentList.get(position));
		// A new listener is set on every bind, so a recycled row opens the profile of its current
		// comment.
		holder.praiseInfoHeadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openBuddyInfo(commentList.get(position).getCommentUserID());
			}
		});
		return convertView;
	}

	/**
	 * Returns "" for an empty URL. Otherwise the prefix is added only when missing: host "H" and
	 * "a.png" give "H:80/a.png".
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

	/**
	 * The current user's own id opens the profile through startFromCircle with the logged-in id;
	 * any other id opens it with start.
	 */
	private void openBuddyInfo(long uID){
		if (RequestHelper.isMyself(uID)){
			PersonalInfoActivity.startFromCircle(mContext,RequestHelper.getUserID());
		}else {
			PersonalInfoActivity.start(mContext,uID);
		}
	}

	/**
	 * The text view is cleared and tagged with its comment before the new text is added. A reply
	 * to user "X" with content "ok" shows "回复X：ok"; a plain comment shows only its content.
	 */
	private void setPraiseText(TextView textView ,CommentCenterBean model){
		textView.setText("");
		textView.setTag(model);
		SpannableStringBuilder stylesBuilder = null;
		// A reply user id of 0 marks a plain comment with no reply target.
		if(model.getReplyUserID()!=0){
			String replayUser = model.getReplyUser().getName();
			String toReplayUser = "回复" + replayUser + "：" ;
			toReplayUser += model.getContent();
			stylesBuilder = new SpannableStringBuilder(toReplayUser);
		}else{
			stylesBuilder = new SpannableStringBuilder(model.getContent());
		}
		textView.append(stylesBuilder);
	}

	public class ViewHolder {
		SimpleDraweeView praiseInfoHeadView;
		TextView praiseInfoName;
		TextView praiseInfoTV;
	}

}
