package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.ui.setting.HongBaoUtils.RoundImageView;
import com.evvonex.im.utils.EmojiParser;
import com.evvonex.im.utils.GroupJudgeUtil_new;
import com.evvonex.im.utils.ImageUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发送任务界面的list适配器
 */
public class SendFragmentAdapter extends BaseAdapter {
	/**
	 * The rows come from list, which stays null until setList is called, so setList must run
	 * before the adapter is attached or getCount will throw.
	 */
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<ChatMessage> list;
	private ArrayList<ChatMessage> list_LastDialog;
	/**
	 * frgFlag selects the row layout. "sendFrg" and "receiveFrg" have their own branches, any
	 * other value falls to the my-task branch, and "finishFrg" only matters for the pinned and
	 * unread icons.
	 */
	private String frgFlag;
	/**
	 * The language is read once here, so a locale change after the adapter is built does not
	 * switch the time format.
	 */
	private String language;

	public void setList(ArrayList<ChatMessage> list) {
		this.list = list;
		this.list_LastDialog = list_LastDialog;
	}

	public SendFragmentAdapter(Context context, String frgFlag) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.frgFlag = frgFlag;
		language = context.getResources().getConfiguration().locale
				.getLanguage();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_task_adapter_item,
					null);
			holder.tv1 = (TextView) convertView
					.findViewById(R.id.activity_task_taskContent);
			holder.tv2 = (TextView) convertView
					.findViewById(R.id.activity_task_contentOfLaster);
			holder.tv3 = (TextView) convertView
					.findViewById(R.id.activity_task_count);
			holder.iv = (ImageView) convertView
					.findViewById(R.id.activity_task_flag);
			holder.person_icon = (RoundImageView) convertView
					.findViewById(R.id.person_icon);
			holder.task_line = (ImageView) convertView
					.findViewById(R.id.task_line);
			holder.activity_task_time = (TextView) convertView
					.findViewById(R.id.activity_task_time);
			// The border is set only when a row is first inflated, because recycled rows keep it.
			holder.person_icon.setBorderWidth(0);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		convertView.findViewById(R.id.activity_task_adapter_inner);
		String str = list.get(position).getTaskBody().getBody();
		try {
			// 获取发送对象
			if ("sendFrg".equals(frgFlag)) {
				// 更改任务条颜色
				holder.task_line.setBackgroundResource(R.drawable.task_color_send);
				String name = "";
				List<Long> list_qunIds = list.get(position)
						.getRelatedUsers();
				if (list_qunIds == null) {
					name = BuddyShowDao.queryForUserID(
							list.get(position).getToUserID()).getName(true);
					ImageUtil.setTaskImage(holder.person_icon,
							list.get(position).getToUserID(),
							R.drawable.moren_icon);
				} else {
					// A group id replaces whatever names were gathered so far with the shared
					// "our" label, and later person ids append to it. Each person name ends with a
					// space, so [person A, group, person B] gives "our" followed by "B ".
					for (int i = 0; i < list_qunIds.size(); i++) {
						if (GroupJudgeUtil_new.isGroup(list_qunIds.get(i))) {
							name = mContext.getResources().getString(
									R.string.activity_task_our);
						} else {
							name = name
									+ BuddyShowDao.queryForUserID(
											list_qunIds.get(i)).getName(true)
									+ " ";
						}
					}
					// With exactly one related id that id's picture is shown. With several ids, or
					// none, the row falls back to the message's to-user picture.
					if (list_qunIds.size() == 1) {
						ImageUtil.setTaskImage(holder.person_icon,
								list_qunIds.get(0), R.drawable.moren_icon);
					} else {
						ImageUtil.setTaskImage(holder.person_icon,
								list.get(position).getToUserID(),
								R.drawable.moren_icon);
					}
				}
				holder.tv1.setText(mContext.getResources().getString(
						R.string.person_receive)
						+ name);
			} else if ("receiveFrg".equals(frgFlag)) {
				// 更改任务条颜色
				holder.task_line
						.setBackgroundResource(R.drawable.task_color_receive);
				holder.tv1.setText(mContext.getResources().getString(
						R.string.person_send)
						+ " "
						+ BuddyShowDao.queryForUserID(
								list.get(position).getFromUserID()).getName(
								true));
				ImageUtil.setTaskImage(holder.person_icon,
						list.get(position).getFromUserID(),
						R.drawable.moren_icon);
			} else {
				// 我的任务界面，获取发送和接收对象
				ChatMessage mess = list.get(position);
				String name = "";
				// In the my-task view the bar colour shows direction. A group message sent by the
				// current user is coloured as sent, and anything else is coloured as received.
				if (GroupJudgeUtil_new.isGroup(mess.getToUserID())) {// 发送群组信息
					// 获取当前登陆用户的ID
					if (mess.getFromUserID() == IMApp.getApp().getUserID()) {// 当前用户发出
						List<Long> list_qunIds = list.get(position)
								.getRelatedUsers();
						if (list_qunIds == null) {
							name = BuddyShowDao.queryForUserID(
									list.get(position).getToUserID()).getName(
									true);
							ImageUtil.setTaskImage(holder.person_icon, list
									.get(position).getToUserID(),
									R.drawable.moren_icon);
						} else {
							for (int i = 0; i < list_qunIds.size(); i++) {
								if (GroupJudgeUtil_new.isGroup(list_qunIds
										.get(i))) {
									name = mContext.getResources().getString(
											R.string.activity_task_our);
								} else {
									name = name
											+ BuddyShowDao.queryForUserID(
													list_qunIds.get(i))
													.getName(true) + " ";
								}
							}
							if (list_qunIds.size() == 1) {
								ImageUtil
										.setTaskImage(
												holder.person_icon,
												list_qunIds.get(0),
												R.drawable.moren_icon);
							} else {
								ImageUtil.setTaskImage(holder.person_icon, list
										.get(position).getToUserID(),
										R.drawable.moren_icon);
							}
						}
						// 更改任务条颜色
						holder.task_line
								.setBackgroundResource(R.drawable.task_color_send);
						holder.tv1.setText(BuddyShowDao.queryForUserID(
								list.get(position).getFromUserID()).getName(
								true)
								+ " : " + name);
					} else {
						name = BuddyShowDao.queryForUserID(
								list.get(position).getFromUserID()).getName(
								true);
						ImageUtil.setTaskImage(holder.person_icon, list.get(
								position).getFromUserID(), R.drawable.moren_icon);
						String toname = "";
						List<Long> list_qunIds = list.get(position)
								.getRelatedUsers();
						if (list_qunIds == null) {
							toname = BuddyShowDao.queryForUserID(
									list.get(position).getToUserID()).getName(
									true);
						} else {
							for (int i = 0; i < list_qunIds.size(); i++) {
								if (GroupJudgeUtil_new.isGroup(list_qunIds
										.get(i))) {
									toname = mContext.getResources().getString(
											R.string.activity_task_our);
								} else {
									toname = toname
											+ BuddyShowDao.queryForUserID(
													list_qunIds.get(i))
													.getName(true) + " ";
								}
							}
						}
						// 更改任务条颜色
						holder.task_line
								.setBackgroundResource(R.drawable.task_color_receive);
						holder.tv1.setText(name + " : " + toname);
					}

				} else {
					if (mess.isFromMe()) {
						name = BuddyShowDao.queryForUserID(
								list.get(position).getToUserID()).getName(true);
						holder.tv1.setText(BuddyShowDao.queryForUserID(
								list.get(position).getFromUserID()).getName(
								true)
								+ " : " + name);
						// 更改任务条颜色
						holder.task_line
								.setBackgroundResource(R.drawable.task_color_send);
						ImageUtil.setTaskImage(holder.person_icon, list.get(
								position).getToUserID(), R.drawable.moren_icon);
					} else {
						// 更改任务条颜色
						holder.task_line
								.setBackgroundResource(R.drawable.task_color_receive);
						name = BuddyShowDao.queryForUserID(
								list.get(position).getFromUserID()).getName(
								true);
						holder.tv1.setText(name
								+ " : "
								+ BuddyShowDao.queryForUserID(
										list.get(position).getToUserID())
										.getName(true));
						ImageUtil.setTaskImage(holder.person_icon, list.get(
								position).getFromUserID(), R.drawable.moren_icon);
					}
				}

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// 获取消息内容
		SpannableStringBuilder spannableString = EmojiParser.getInstance()
				.showEmoji(str, mContext);
		holder.tv2.setText(spannableString);

		// The time string must hold at least 12 characters or substring throws. For
		// "123456789012", English gives "56/78/1234 90:12" and other languages give "1234.56.78
		// 90:12".
		String s = list.get(position).getTimeTask();
		if (s != null) {
			if (language.trim().equals("en")) {
				holder.activity_task_time.setText(s.substring(4, 6) + "/"
						+ s.substring(6, 8) + "/" + s.substring(0, 4) + " "
						+ s.substring(8, 10) + ":" + s.substring(10, 12));
			} else {
				holder.activity_task_time.setText(s.substring(0, 4) + "."
						+ s.substring(4, 6) + "." + s.substring(6, 8) + " "
						+ s.substring(8, 10) + ":" + s.substring(10, 12));
			}
		}
		// The shown number is one-based, so position 0 displays "1".
		holder.tv3.setText(position + 1 + "");
		// 置顶处理
		if (position == 0) {
			// 先获取SharePrenference里存的当前最新一条任务的时间戳
			String taskTime = "";
			// Only the first row can be pinned. It is pinned when its time equals the stored
			// "taskTime" for this fragment, which defaults to "2015" when nothing is stored. For
			// an unknown flag the value stays "", so the top row is never pinned.
			if ("sendFrg".equals(frgFlag)) {
				taskTime = IMApp.getSendSharePrenference().getString(
						"taskTime", "2015");
			} else if ("receiveFrg".equals(frgFlag)) {
				taskTime = IMApp.getReceiveSharePrenference().getString(
						"taskTime", "2015");
			} else if ("finishFrg".equals(frgFlag)) {
				taskTime = IMApp.getFinishSharePrenference().getString(
						"taskTime", "2015");
			}
			// 接着比较list中获取的时间戳是否和SharePrenference中存的一致，如果一致，则显示置顶图标
			if (list.get(0).getTimeTask().equals(taskTime)) {
				holder.iv.setVisibility(View.VISIBLE);
				holder.iv.setImageResource(R.drawable.task_top);
			} else if ("finishFrg".equals(frgFlag) || "sendFrg".equals(frgFlag)) {
				holder.iv.setVisibility(View.GONE);
			} else {
				// 是否已读图标显示
				if ("0".equals(list.get(position).getTaskRead())) {
					holder.iv.setVisibility(View.VISIBLE);
				} else {
					holder.iv.setVisibility(View.GONE);
				}
			}
		} else {
			if ("finishFrg".equals(frgFlag) || "sendFrg".equals(frgFlag)) {
				holder.iv.setVisibility(View.GONE);
			} else {
				// 是否已读图标显示
				if ("0".equals(list.get(position).getTaskRead())) {
					holder.iv.setVisibility(View.VISIBLE);
				} else {
					holder.iv.setVisibility(View.GONE);
				}
			}
		}

		return convertView;
	}

	/**
	 * Holds the views of one inflated row, stored as the row's tag so recycled rows skip
	 * findViewById.
	 */
	class ViewHolder {
		TextView tv1, tv2, tv3, activity_task_time;
		ImageView iv;
		RoundImageView person_icon;
		ImageView task_line;
	}
}
