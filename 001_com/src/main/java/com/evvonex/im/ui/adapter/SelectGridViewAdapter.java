/*
 * Feeds a grid of chat tool icons in one of two modes. Status-function mode, set by the first two
 * constructors, shows only icons from functionicons picked by a bitmask in a compact layout. The
 * third constructor instead fills parallel name and icon lists from Allnames and AllIcons by
 * bitmask, swapping in PlacedNames and PlacedIcons entries while ChatStatus reports a
 * burn-after-read state. getCount and getView read whichever list the mode selects, and getView
 * inflates a fresh view on every call.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Group;
import com.evvonex.im.ui.common.ChatStatus;
import com.evvonex.im.utils.log.VrvLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 多媒体选择界面GridView适配器
 * 
 */
public class SelectGridViewAdapter extends BaseAdapter {
	/**
	 * These arrays are built at class load through IMApp.getApp(), so the application instance
	 * must exist before this class is first touched. Index i in Allnames pairs with index i in
	 * AllIcons and with bit i of the masks below.
	 */
	private static final String[] Allnames = new String[] {
			IMApp.getApp().getString(
					R.string.chat_multi_0), // 图片
			IMApp.getApp().getString(
					R.string.chat_multi_1), // 文件
			IMApp.getApp().getString(R.string.chat_multi_9),
			IMApp.getApp().getString(
					R.string.chat_multi_3), // 涂鸦
			IMApp.getApp().getString(
					R.string.chat_multi_4), // 自毁
			IMApp.getApp().getString(
					R.string.chat_multi_5), // 消息提醒
			IMApp.getApp().getString(
					R.string.chat_multi_6), // 阅后即焚
			IMApp.getApp().getString(
					R.string.chat_multi_7),
			IMApp.getApp().getString(
					R.string.chat_multi_8), // 私密对话
	};
	private static final int[] AllIcons = new int[] {
			R.drawable.chat_tool_photo_style,
			R.drawable.chat_tool_file_style,
			R.drawable.chat_tool_location_style,
			R.drawable.chat_tool_paint_style,
			R.drawable.chat_tool_delay_style,
			R.drawable.chat_tool_remind_style,
			R.drawable.chat_tool_burnafterread_style,
			R.drawable.chat_tool_shark_style,
			R.drawable.chat_tool_privatechat_style };

	/**
	 * Index 0 stands in for slot 6 and index 1 for slot 3 of Allnames; PlacedIcons follows the
	 * same pairing.
	 */
	private static final String[] PlacedNames = new String[] {
			IMApp.getApp().getString(
					R.string.chat_placedname_0),// 取消阅后即焚
			IMApp.getApp().getString(
					R.string.chat_placedname_1), // 禁用涂鸦
	};
	private static final int[] PlacedIcons = new int[] {
			R.drawable.chat_tool_burnafterread_cancle,
			R.drawable.chat_tool_paint_disable, };
	//消息状态功能条
	private static final String[] functionnames=new String[]{
			IMApp.getApp().getString(
					R.string.chat_placedname_2),// 输入状态
			IMApp.getApp().getString(
					R.string.chat_placedname_3),// 假装手机没网
			IMApp.getApp().getString(
					R.string.chat_multi_6),// 阅后即焚
			IMApp.getApp().getString(
					R.string.cmd_flash),
			IMApp.getApp().getString(
					R.string.cmd_delay),
			IMApp.getApp().getString(
					R.string.cmd_eraser),
			IMApp.getApp().getString(
					R.string.cmd_recript),
			IMApp.getApp().getString(
					R.string.cmd_my_task)
			};
	/**
	 * This array is indexed by bit position in DEFAULT and GROUP_COMMON_MEMBER, and its eight
	 * entries cap the status loop at bits 0 to 7.
	 */
	private static final int[] functionicons=new int[]{
			R.drawable.function_active,//输入状态
			R.drawable.function_answer,//假装手机没网
			R.drawable.function_fire,//阅后即焚
			R.drawable.function_shake,//摇一摇
			R.drawable.function_delay_01,//延时
			R.drawable.function_eraser,//橡皮
			R.drawable.function_receipt,//回执
			R.drawable.function_task
			};
	/**
	 * In each mask, bit i selects entry i. DEFAULT 0xF8 covers bits 3 to 7 and GROUP_COMMON_MEMBER
	 * 0xD0 covers bits 4, 6 and 7. SignleHas 0xFF covers bits 0 to 7, TeamHas 0x7F bits 0 to 6,
	 * and GroupHas 0x17F bits 0 to 6 plus 8.
	 */
	private static final int DEFAULT = 0x000000F8;// 默认显示
	private static final int GROUP_COMMON_MEMBER = 0x000000D0;// 普通群成员显示
	private static final int SignleHas = 0x000000FF;// 单人已包含功能
	private static final int TeamHas = 0x0000007F;// 团队已包含功能
	private static final int GroupHas = 0x0000017F;// 群已包含功能

	private Context context;
	private boolean isStatusFunction=false;
	private List<String> iconNames = new ArrayList<String>(10);
	private List<Integer> iconRes = new ArrayList<Integer>(10);
	private List<Integer> showIconResList=new ArrayList<Integer>(10);
	

	/**
	 * 与会话界面不相关的功能条
	 * @param context
	 */
	public SelectGridViewAdapter(Context context) {
		this.context = context;
		isStatusFunction=true;
	}
	/**
	 * 与会话界面的功能条的功能配置
	 * @param context
	 * @param isGroup
	 * @param aid
	 */
	public SelectGridViewAdapter(Context context, boolean isGroup, int aid) {
		this.context = context;
		isStatusFunction=true;
		// A non-group chat, or a group where aid is 2 or 3, keeps DEFAULT. Any other group aid
		// drops to GROUP_COMMON_MEMBER. For example, a group with aid 1 gives 0xD0, so
		// functionicons entries 4, 6 and 7 are shown.
		int select = DEFAULT;
		if (isGroup
				&& (aid == 2 || aid == 3)) {
			// 群管理或群主显示所有
			select = DEFAULT;
		} else if(isGroup){
			select = GROUP_COMMON_MEMBER;
		}
		for (int i = 0; i < functionicons.length; i++) {
			int mark = 0x00000001 << i;
			if ((select & mark) != 0){
				showIconResList.add(functionicons[i]);
			}
		}
	}
	/**
	 * 多媒体会话界面的功能条
	 * @param context
	 */
	public SelectGridViewAdapter(Context context,boolean isGroup, boolean isBurnafterread, Group groupChat) {
		this.context = context;
		int select;
		if (isGroup) {
			if (groupChat.getRelatedGroupID() != 0) {
				select = TeamHas;// 团队群不显示摇一摇和私密对话
			} else {
				select = GroupHas;// 普通群不显示摇一摇
			}
		} else {
			select = SignleHas;
		}

		// The loop tests bits 0 to 9, but Allnames and AllIcons have nine entries, so no mask may
		// set bit 9.
		int size = 10;

		// 群或单人阅后即焚状态
		boolean isMBurn = ChatStatus.getInstance().isCreateMultiBurnMsg();
		boolean isSBurn = ChatStatus.getInstance().isCreateSingleBurnMsg();

		for (int i = 0; i < size; i++) {
			int mark = 0x00000001 << i;
			if ((select & mark) != 0) {
				// 隐藏涂鸦
				if (isMBurn) {
					if (i == 3) {
						iconNames.add(PlacedNames[1]);
						iconRes.add(PlacedIcons[1]);
					} else if (i == 6) {// 阅后即焚
						iconNames.add(PlacedNames[0]);
						iconRes.add(PlacedIcons[0]);
					} else {

						iconNames.add(Allnames[i]);
						iconRes.add(AllIcons[i]);
					}
				} else if (isSBurn) {
					if (i == 3) {
						iconNames.add(PlacedNames[1]);
						iconRes.add(PlacedIcons[1]);
					}else{
						iconNames.add(Allnames[i]);
						iconRes.add(AllIcons[i]);
					}
				} else {
					iconNames.add(Allnames[i]);
					iconRes.add(AllIcons[i]);
				}
			}
		}
		VrvLog.d("icon", "name == " + iconNames);
	}
	

	@Override
	public int getCount() {
		return isStatusFunction?showIconResList.size():iconNames.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself rather than a name or icon, so callers map positions back to
		// tools themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		if(isStatusFunction){
			view = View.inflate(context,
					R.layout.select_statusfunction_gridview_item, null);
		}else{
			 view = View.inflate(context,
						R.layout.selectgridview_item, null);
		}
		 
		 ImageView iv = (ImageView) view.findViewById(R.id.iv_selectgridview_item_icon);
		 TextView tv = (TextView) view.findViewById(R.id.tv_selectgridview_item_name);
		 // Status-function rows set only the icon; the TextView keeps whatever text the layout
		 // supplies.
		 if(isStatusFunction){
			 iv.setImageResource(showIconResList.get(position));
		 }else{
			 iv.setImageResource(iconRes.get(position));
			 tv.setText(iconNames.get(position));
		 }
		return view;
	}
}
