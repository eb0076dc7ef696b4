package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.ChildServerInfoActivity;
import com.evvonex.im.ui.activity.MultiAccountActivity;
import com.evvonex.im.ui.activity.RegisterActivity;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.CutServerManager;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.SDKClient;

import java.util.List;

/**
 * 子服务账号列表adapter
 */
public class MultiAccountSwipeAdapter extends BaseRecyclerAdapter<MultiAccountSwipeAdapter.MultiServerViewHolder> {

	/**
	 * Must be a MultiAccountActivity, because the settings button casts it.
	 */
	private Activity context;
	private List<Account> accountList;

	public MultiAccountSwipeAdapter(Activity context, List<Account> accountList) {
		this.context = context;
		this.accountList = accountList;
	}

	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MultiServerViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_server_swipe_item, parent, false));
	}

	@Override
	public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
		bindOnItemClickListener(holder, position);
		final Account account = accountList.get(position);
		if (account != null) {
			MultiServerViewHolder viewHolder = (MultiServerViewHolder) holder;
			UserInfoConfig.loadHeadByGender(account.getAvatar(), viewHolder.imgIcon, (byte) account.getGender());
			// Shown as "name@server", with the server name shortened by coverServerName.
			viewHolder.name.setText(account.getName() + "@" + coverServerName(PreLoginUtils.getElogo(account.getServerInfo(), account.getID())));
			ImageUtil.setIconOffline(!account.isOnline(), viewHolder.imgIcon);
			if (account.isOnline()) {
				viewHolder.tv_online.setText("[" + context.getString(R.string.online) + "]");
				viewHolder.tv_online.setTextColor(ContextCompat.getColor(context, R.color.multi_server_online));
			} else {
				viewHolder.tv_online.setText("[" + context.getString(R.string.offline) + "]");
				viewHolder.tv_online.setTextColor(ContextCompat.getColor(context, R.color.multi_server_offline));
			}
			int unread = ConversationHelper.getBackServerUnreadNum(account.getID());
			// Zero or a negative count hides the unread badge.
			viewHolder.ll_unread.setVisibility(unread <= 0 ? View.GONE : View.VISIBLE);
			viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ID -1 marks the "add account" entry. Registration opens only if a temporary
					// client could be created.
					if (account.getID() == -1) {//添加账号
						SDKClient client = SettingConfig.createTempleClient();
						if (client != null) {
							Intent itent_reg = new Intent(context, RegisterActivity.class);
							itent_reg.putExtra("isAddServer", true);
							context.startActivity(itent_reg);
						}
					} else if (account.isOnline()) {//切换账号
						// An online account is switched to only when its server allows multiple
						// accounts. Otherwise a toast shows the server's elogo, so the response
						// must not be null here.
						boolean isAllowMulti = PreLoginUtils.isChildAllowMulti(account.getID());
						PrepareLoginResponse response = PreLoginUtils.getPrepareLoginSwitch(account.getID());
						if (!isAllowMulti) {//不允许多户
							ToastUtil.showShort(context.getString(R.string.multi_server_switch, response.getElogo()));
						} else {//切换
							CutServerManager.switchOrLogin(context, account, false);
						}
					} else {//登录
						// Offline accounts open the server info screen with true. The settings
						// button opens it without that flag.
						ChildServerInfoActivity.start(context, account, true);
					}
				}
			});
			viewHolder.tv_set.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// After opening settings, the host activity's resetRecyclerView is called.
					ChildServerInfoActivity.start(context, account);
					((MultiAccountActivity)context).resetRecyclerView();
				}
			});
			viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// If a client exists for this ID, its notification listener is cancelled
					// first. The child is removed either way.
					SDKClient client = ClientManager.indexByID(account.getID());
					if (client != null) {
						client.cancelNotificationListener();
					}
					RequestHelper.removeChild(account.getID());
				}
			});
		}
	}

	private String coverServerName(String serverName) {
		// Removes every occurrence of the suffix, so "abc.im-server.example" becomes "abc". A null
		// or empty name gives "".
		return StringUtil.isEmpty(serverName) ? "" : serverName.replace(".im-server.example", "");
	}

	@Override
	public int getItemCount() {
		return accountList == null ? 0 : accountList.size();
	}

	static final class MultiServerViewHolder extends BaseRecyclerViewHolder {
		LinearLayout ll_root;
		TextView name;
		TextView unreadTxt;
		CustomImageView imgIcon;
		TextView tv_online;
		LinearLayout ll_unread;
		LinearLayout ll_operate;
		TextView tv_set;//设置
		TextView tv_delete;//删除

		public MultiServerViewHolder(View itemView) {
			super(itemView);
			ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
			name = (TextView) itemView.findViewById(R.id.tv_name);
			unreadTxt = (TextView) itemView.findViewById(R.id.tv_conversation_unread);
			imgIcon = (CustomImageView) itemView.findViewById(R.id.img);
			tv_online = (TextView) itemView.findViewById(R.id.tv_online);
			ll_unread = (LinearLayout) itemView.findViewById(R.id.ll_unread);
			ll_operate = (LinearLayout) itemView.findViewById(R.id.ll_operate);
			tv_set = (TextView) itemView.findViewById(R.id.tv_set);
			tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
		}
	}
}
