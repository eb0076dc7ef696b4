/*
 * Lists enterprise members in a RecyclerView, showing each member's avatar, online state with
 * device type, duty, display name and an optional selection checkbox. notifyUpdateUser replaces
 * the list, redraws at once, then asks the server for online states, and redraws again once they
 * arrive. Selection state is not held here: it lives in the host activity's choice map (user ID to
 * a state code), which binding reads and fills in, while the two update methods turn a row tap
 * into add or remove calls on selectChangeListener. With checkboxes shown the context must be a
 * VideoSelectContactActivity, and updateSelectStatus needs a SelectContactActivity, or the casts
 * throw.
 */
package com.evvonex.im.ui.adapter.agora;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.listener.SelectChangeListener;
import com.evvonex.im.ui.activity.agora.VideoSelectContactActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.adapter.BaseRecyclerAdapter;
import com.evvonex.im.ui.adapter.BaseRecyclerViewHolder;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.OnlineState;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class EnterPriseUserListAdapter extends BaseRecyclerAdapter<EnterPriseUserListAdapter.InfoListViewHolder> {
	private final String TAG = EnterPriseUserListAdapter.class.getSimpleName();

	private Context context;
	/**
	 * 成员对象
	 */
	private List<EnterpriseUserInfo> memberInfos = new ArrayList<>();

	private boolean showCheckbox;
	
	private SelectChangeListener<BaseModel> selectChangeListener;
	
	/**
	 * Maps user ID to the OnlineState from the last successful query; a member with no entry is
	 * drawn as offline, which is also how every row looks before the first reply.
	 */
	LongSparseArray<OnlineState> memberOnlineList = new LongSparseArray<>();

	/**
	 * A null list keeps the empty default; this constructor leaves showCheckbox false, so no
	 * checkboxes appear.
	 */
	public EnterPriseUserListAdapter(Context context, List<EnterpriseUserInfo> memberList) {
		this.context = context;
		if (memberList != null) {
			this.memberInfos = memberList;
		}
	}
	
	public EnterPriseUserListAdapter(Context context, List<EnterpriseUserInfo> memberList, boolean showCheckbox) {
		this.context = context;
		if (memberList != null) {
			this.memberInfos = memberList;
		}
		this.showCheckbox = showCheckbox;
	}
	
	/**
	 * Must be set before either update method reaches an add or remove call, since both call the
	 * listener without a null check.
	 */
	public void setSelectListener(SelectChangeListener<BaseModel> selectListener) {
		this.selectChangeListener = selectListener;
	}

	/**
	 * A null list skips the online query but still redraws. An empty list sends no query either,
	 * so memberOnlineList keeps the states from the previous list.
	 */
	public void notifyUpdateUser(List<EnterpriseUserInfo> memberList) {
		if (memberList != null) {
			this.memberInfos = memberList;
			List<Long> memeberIDs = new ArrayList<>();
			for(EnterpriseUserInfo user:memberList){
				memeberIDs.add(user.getUserID());
			}
			if(memeberIDs!=null&&memeberIDs.size()>0){
				//获取联系人是否在线
				final long time_getContactOnline_start = System.currentTimeMillis();
				// The reply arrives later; until then rows show the new members with whatever
				// online states were already stored.
				RequestHelper.getContactOnline(memeberIDs, new RequestCallBack<List<OnlineState>, Void, Void>(){

					@Override
					public void handleSuccess(List<OnlineState> onlineStateList, Void args, Void transfer) {
						// Logs the start time, the end time and the elapsed milliseconds of the
						// online query.
						TrackLog.save(EnterPriseUserListAdapter.class.getSimpleName()+"_RequestHelper.getContactOnline()_handleSuccess:"+time_getContactOnline_start+","+ System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getContactOnline_start));
						if(null != memberOnlineList){
							memberOnlineList.clear();
						}else{
							memberOnlineList = new LongSparseArray<>();
						}
						
						// The map is cleared first and rebuilt only from this reply, so members
						// missing from it turn offline on the redraw.
						for(OnlineState o : onlineStateList){
							memberOnlineList.append(o.getUserID(), o);
						}
						notifyDataSetChanged();
					}

					@Override
					public void handleFailure(int errorCode, String errorInfo) {
						TrackLog.save(EnterPriseUserListAdapter.class.getSimpleName()+"_RequestHelper.getContactOnline()_handleFailure:"+time_getContactOnline_start+","+ System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getContactOnline_start)+","+errorCode);
						// On failure the stored online states are left as they were and no redraw
						// is triggered here.
						super.handleFailure(errorCode, errorInfo);
					}
				});
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns null for an out-of-range position instead of throwing, unlike onBindViewHolder.
	 */
	public EnterpriseUserInfo getItem(int position) {
		if (position >=0&&position < memberInfos.size()) {
			return memberInfos.get(position);
		}
		return null;
	}

	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new InfoListViewHolder(View.inflate(context, R.layout.view_info_item, null));
	}

	@Override
	public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
		InfoListViewHolder viewHolder = (InfoListViewHolder) holder;
		this.bindOnItemClickListener(viewHolder, position);
		// The online lookup below uses this member's user ID as the key.
		EnterpriseUserInfo member = memberInfos.get(position);

		//设置头像
		UserInfoConfig.loadHead(member.getUserHead(), viewHolder.imgIcon,R.mipmap.icon_contact);

		OnlineState onlineState = memberOnlineList.get(member.getUserID());
		
		if (null != onlineState) {
			ImageUtil.setIconOffline(false, viewHolder.imgIcon);
			viewHolder.tvContent.setText(getType(onlineState.getDeviceType()));
		}else{
			ImageUtil.setIconOffline(true, viewHolder.imgIcon);
			viewHolder.tvContent.setText(R.string.off_status);
		}
		viewHolder.tvPosition.setText(member.getDuty());
		
		// An empty English name falls back to the user ID as text, e.g. ID 1001 shows "1001".
		String memberName = member.getEnName();
		if (TextUtils.isEmpty(memberName)) {
			memberName = member.getUserID() + "";
		}
		viewHolder.tvName.setText(memberName);
		if (showCheckbox) {
			viewHolder.cbSelect.setVisibility(View.VISIBLE);
			// A member with no entry is written into the activity's map as 2, the unselected
			// state, so every bound row has a state before it is read back.
			if(!((VideoSelectContactActivity) context).getChoiceMap().containsKey(member.getUserID())){
				((VideoSelectContactActivity) context).getChoiceMap().put(member.getUserID(), 2);
			}
			// State 1 draws the box selected but not checked, state 3 draws it checked, and any
			// other value draws it plain.
			if((((VideoSelectContactActivity) context).getChoiceMap().get(member.getUserID())==1)){
				viewHolder.cbSelect.setChecked(false);
				viewHolder.cbSelect.setSelected(true);
			}else if ((((VideoSelectContactActivity) context).getChoiceMap().get(member.getUserID())==3)){
				viewHolder.cbSelect.setSelected(false);
				viewHolder.cbSelect.setChecked(true);
			}else {
				viewHolder.cbSelect.setSelected(false);
				viewHolder.cbSelect.setChecked(false);
			}
		} else {
			viewHolder.cbSelect.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return memberInfos.size();
	}

	/**
	 * 获取设备类型名称
	 *
	 * @param deviceType
	 * @return
	 */
	private String getType(byte deviceType) {
		// Same device-type mapping as in the organization list: 1 computer, 2 phone, 3 pad, 4
		// html, anything else unknown.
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

	/**
	 * 更新CHECKBOX状态
	 * @param position
	 */
	public void updateSelectStatus(int position){
		// State 2 adds the member through the listener and state 1 removes it; state 3 or a
		// missing entry returns without a redraw. The map itself is not written here, so the
		// redrawn row shows whatever the map holds after the listener call.
		long userid = memberInfos.get(position).getUserID();
		if(((SelectContactActivity)context).getChoiceMap().containsKey(userid)){
			if(((SelectContactActivity) context).getChoiceMap().get(userid)==2){
				//未选中时加入选择
				selectChangeListener.add(memberInfos.get(position));
			}else if (((SelectContactActivity) context).getChoiceMap().get(userid)==1){
				//已选中时移除
				selectChangeListener.remove(memberInfos.get(position));
			}else {
				return;
			}
			notifyItemChanged(position);
		}
	}
	/**
	 * Does the same as updateSelectStatus but reads the choice map of a
	 * VideoSelectContactActivity, the host that onBindViewHolder uses when checkboxes are shown.
	 */
	public void updateVideoSelectStatus(int position){
		long userid = memberInfos.get(position).getUserID();
		if(((VideoSelectContactActivity)context).getChoiceMap().containsKey(userid)){
			if(((VideoSelectContactActivity) context).getChoiceMap().get(userid)==2){
				//未选中时加入选择
				selectChangeListener.add(memberInfos.get(position));
			}else if (((VideoSelectContactActivity) context).getChoiceMap().get(userid)==1){
				//已选中时移除
				selectChangeListener.remove(memberInfos.get(position));
			}else {
				return;
			}
			notifyItemChanged(position);
		}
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
		
		/**
		 * 职位
		 */
		private TextView tvPosition;

		/**
		 * 选择框
		 */
		private CheckBox cbSelect;

		/**
		 * Each child view, including the checkbox and the duty line, is looked up once per
		 * inflated row.
		 */
		public InfoListViewHolder(View itemView) {
			super(itemView);
			imgIcon = ((CustomImageView) itemView.findViewById(R.id.img_item_icon));
			tvName = ((TextView) itemView.findViewById(R.id.tv_item_name));
			tvContent = ((TextView) itemView.findViewById(R.id.tv_item_content));
			tvPosition = ((TextView) itemView.findViewById(R.id.tv_position));
			cbSelect = (CheckBox) itemView.findViewById(R.id.ch_item_select);
		}
	}
}
