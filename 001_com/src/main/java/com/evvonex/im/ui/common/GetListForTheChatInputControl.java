/*
 * Builds the list of tool entries for a chat's input panel, each a ListItemInfo holding an icon, a
 * label text and an int flag. ReturnList picks a bit mask by chat kind and walks AllIcons so that
 * bit i selects entry i. While a burn-after-reading message is being created, it swaps some
 * entries for their PlacedNames/PlacedIcons versions. It then appends, in this order, video and
 * voice for one-to-one chats, installed third-party apps, registered plugins and, when configured,
 * a red-packet entry. Entries built directly here carry one of the constants below as their flag.
 */
package com.evvonex.im.ui.common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.PluginRegister;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.database.dao.PluginRegisterDao;
import com.evvonex.im.ui.plugin.PluginOperate;
import com.evvonex.im.utils.Global;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GetListForTheChatInputControl {
	public static final int FUNCTION_PICTURE = 1 << 0;
	public static final int FUNCTION_FILE = 1 << 1;
	public static final int FUNCTION_POSITION = 1 << 2;
	public static final int FUNCTION_VISITINGCARD = 1 << 3;
	public static final int FUNCTION_DELAYMESSAGE = 1 << 4;
	public static final int FUNCTION_ALERTMESSAGE = 1 << 5;
	public static final int FUNCTION_FIRE = 1 << 6;
	public static final int FUNCTION_SHAKE = 1 << 7;
	public static final int FUNCTION_PRIVATECHAT = 1 << 8;
	/**
	 * Mask of bit 8 plus bits 12 through 19, so it shares bits with FUNCTION_PRIVATECHAT,
	 * EDIT_MSG, EDIT_PIC and FUNCTION_THIRDAPP; FUNCTION_VOICE and FUNCTION_HONGBAO are this mask
	 * plus bit 0 or bit 1.
	 */
	public static final int FUNCTION_VIDEO = 1 << 8 | 1 << 12 | 1 << 13 | 1 << 14 | 1 << 15 | 1 << 16 | 1 << 17 | 1 << 18 | 1 << 19;
	public static final int FUNCTION_VOICE = 1 << 0 | FUNCTION_VIDEO;
	public static final int FUNCTION_HONGBAO = 1 << 1 | FUNCTION_VIDEO;
	
	public static final int POP_MSG = 1 << 9;
	public static final int GET_BUDDY_LIST = 1 << 10;
	public static final int POP_WEB_BROWSER = 1 << 11;
	public static final int EDIT_MSG = 1 << 12;
	public static final int EDIT_PIC = 1 << 13;
	public static final int FUNCTION_THIRDAPP = 1 << 16;
	
	/**
	 * Bits 0 to 4: picture, file, position, visiting card and delayed message; GroupHas adds bit
	 * 5, and TeamHas is the same as this mask.
	 */
	private static final int SignleHas = FUNCTION_PICTURE | FUNCTION_FILE
			| FUNCTION_POSITION | FUNCTION_VISITINGCARD | FUNCTION_DELAYMESSAGE;
	private static final int TeamHas = SignleHas;
	private static final int GroupHas = FUNCTION_PICTURE | FUNCTION_FILE
			| FUNCTION_POSITION | FUNCTION_VISITINGCARD | FUNCTION_DELAYMESSAGE
			| FUNCTION_ALERTMESSAGE;
	/**
	 * Indexed by bit position: ReturnList pairs AllIcons[i] with Allnames[i] when bit i is set,
	 * and this array's length bounds that loop, so the arrays and the masks must stay in step.
	 */
	private static final int AllIcons[] = { R.drawable.chat_tool_photo_style,
			R.drawable.chat_tool_file_style,
			R.drawable.chat_tool_location_style,
			R.drawable.chat_tool_paint_style,
			R.drawable.chat_tool_burnafterread_style,
			R.drawable.chat_tool_privatechat_style,
			R.drawable.chat_tool_hongbao_style };
	/**
	 * Reassigned from Global.chatActivity on every ReturnList call before plugin entries are
	 * built.
	 */
	public PluginOperate pluginOperate;
	
	/**
	 * Chosen by PluginRegister function code: codes 0 to 3 use indexes 0 to 3, code 5 uses index
	 * 4, and any other code leaves the icon as 0.
	 */
	private static final int[] pluginIcons={R.drawable.chat_tool_privatechat_style, R.drawable.chat_tool_privatechat_style,
			R.drawable.chat_tool_privatechat_style, R.drawable.chat_tool_privatechat_style, 
			R.drawable.chat_tool_privatechat_style,R.drawable.chat_tool_hongbao_style};

	/**
	 * Filled with getString when the class is initialized, so IMApp.getApp() must already return
	 * the application then; index 0 goes with PlacedIcons[0] for entry 4 and index 1 with
	 * PlacedIcons[1] for entry 3.
	 */
	private static final String PlacedNames[] = {
			IMApp.getApp().getString(R.string.chat_placedname_0),
			IMApp.getApp().getString(R.string.chat_placedname_1) };
	private static final int PlacedIcons[] = {
			R.drawable.chat_tool_burnafterread_cancle,
			R.drawable.chat_tool_paint_disable };

	/**
	 * Appends the video entry and then the voice entry to the caller's list.
	 */
	public void addVideoVoiceBtn(List<ListItemInfo> listView2) {
		ListItemInfo listItemInfo2 = null;
		listItemInfo2 = new ListItemInfo(R.drawable.chat_tool_video_style,
				IMApp.getApp().getString(R.string.chat_multi_video),
				FUNCTION_VIDEO);
		listView2.add(listItemInfo2);
		listItemInfo2 = new ListItemInfo(R.drawable.chat_tool_voice_style,
				IMApp.getApp().getString(R.string.chat_multi_voice),
				FUNCTION_VOICE);
		listView2.add(listItemInfo2);
	}

	public List<ListItemInfo> ReturnList(Context context, boolean isGroup,
			boolean isBurnafterread, Group groupChat) {
		// Labels in the same index order as AllIcons, read on each call.
		final String Allnames[] = {
				IMApp.getApp().getString(R.string.chat_multi_0),
				IMApp.getApp().getString(R.string.chat_multi_1),
				IMApp.getApp().getString(R.string.chat_multi_9),
				IMApp.getApp().getString(R.string.chat_multi_3),
				IMApp.getApp().getString(R.string.chat_multi_6),
				IMApp.getApp().getString(R.string.chat_multi_8),
				IMApp.getApp().getString(R.string.chat_multi_16) };

		List<ListItemInfo> listView2 = new ArrayList<ListItemInfo>();
		String Name;
		int icon;
		int has;
		// A group with a non-zero related group ID uses TeamHas, any other group (including a null
		// groupChat) uses GroupHas, and a non-group chat uses SignleHas.
		if (isGroup) {
			if (groupChat != null && groupChat.getRelatedGroupID() != 0) {
				has = TeamHas;
			} else {
				has = GroupHas;
			}
		} else {
			has = SignleHas;
		}
		int LenFunction = AllIcons.length;
		int i;
		// The multi burn state is tested first, so when both flags are true the single burn branch
		// never runs.
		boolean isMBurn = ChatStatus.getInstance().isCreateMultiBurnMsg();
		boolean isSBurn = ChatStatus.getInstance().isCreateSingleBurnMsg();
		for (i = 0; i < LenFunction; i++) {
			// Example: GroupHas is 0b111111, so of i = 0 to 6 only indexes 0 to 5 are added; index
			// 6 is skipped because none of the three masks sets bit 6.
			int MiniFun = 1 << i;
			if ((has & MiniFun) != 0) {
				// Entries 3 and 4 take their placed label and icon, but their flag stays the
				// original bit, so only their look changes.
				if (isMBurn) {// 选中阅后即焚的状态A
					if (i == 3) {// 涂鸦
						Name = PlacedNames[1];
						icon = PlacedIcons[1];
					} else if (i == 4) {// 阅后即焚
						Name = PlacedNames[0];
						icon = PlacedIcons[0];
					} else {
						Name = Allnames[i];
						icon = AllIcons[i];
					}
				} else if (isSBurn) {
					if (i == 3) {// 选中阅后即焚的状态B
						Name = PlacedNames[1];
						icon = PlacedIcons[1];
					} else {
						Name = Allnames[i];
						icon = AllIcons[i];
					}
				}

				else {// 正常状态
					Name = Allnames[i];
					icon = AllIcons[i];
				}
				ListItemInfo ItemInfo = new ListItemInfo();
				ItemInfo.setImage(icon);
				ItemInfo.setIntent(Name);
				ItemInfo.setBoolen(MiniFun);
				listView2.add(ItemInfo);

			}
		}

		long chatId = 0;
		long groupId = 0;
		// Video and voice are added only from a ChatActivity, for a non-group chat whose chatId is
		// not the user's own ID and whose groupId is 0.
		if (!isGroup && context instanceof ChatActivity) {
			ChatActivity chatActivity = (ChatActivity) context;
			chatId = chatActivity.chatId;
			groupId = chatActivity.groupId;
			long userId = IMApp.getApp().getUserID();
			if (userId != chatId && 0 == groupId) {// 单聊添加视频语音类型
				addVideoVoiceBtn(listView2);
			}
		}

		// 加载第三应用
		try {
			// An enterprise app is added only if its package is installed, with the package name
			// stored as the entry's text.
			List<EntAppInfo> entApps = EntAppInfoDao.getAll(80000L);

			if (entApps.size() != 0) {
				for (int t = 0; t < entApps.size(); t++) {
					if (checkApkExist(entApps.get(t).getAppPackage()
							.toString(), context)) {
						ListItemInfo ItemInfo = new ListItemInfo();
						ItemInfo.setImage(R.drawable.ic_launcher);
						ItemInfo.setIntent(entApps.get(t).getAppPackage()
								.toString());
						ItemInfo.setBoolen(FUNCTION_THIRDAPP);
						listView2.add(ItemInfo);
					}
				}
			}

			// Global.chatActivity must be set at this point; its pluginOperate turns each
			// position-2 register into an entry appended to listView2.
			pluginOperate = Global.chatActivity.pluginOperate;
			List<PluginRegister> registers = PluginRegisterDao.queryRegisterByPos(2L);
			if (registers != null && !registers.isEmpty()) {
				for (i = 0; i < registers.size(); i++) {
					PluginRegister pluginRegister=registers.get(i);
					int iconix=0;
					if (pluginRegister.getFunction()==0) {
						iconix = pluginIcons[0];
					}else if (pluginRegister.getFunction()==1) {
						iconix = pluginIcons[1];
					}else if (pluginRegister.getFunction()==2) {
						iconix = pluginIcons[2];
					}else if (pluginRegister.getFunction()==3) {
						iconix = pluginIcons[3];
					}else if (pluginRegister.getFunction()==5) {
						iconix = pluginIcons[4];
					}
					pluginOperate
							.newItemInfo(registers.get(i), i, iconix,pluginRegister.getFunname(),listView2);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// The red-packet entry always goes last, and only when RED_BAG_CONFIG is 1.
		if (Global.RED_BAG_CONFIG == 1) {
			ListItemInfo hongbao = new ListItemInfo(
					R.drawable.chat_tool_hongbao_style,
					IMApp.getApp().getString(R.string.chat_multi_16),
					FUNCTION_HONGBAO);
			listView2.add(hongbao);
		}
		return listView2;
	}

	/**
	 * 判断第三方应用是否存在
	 */
	public boolean checkApkExist(String packagename, Context context) {
		// Null or empty package names return false without calling PackageManager.
		if (packagename == null || "".equals(packagename))
			return false;
		boolean flag = false;
		try {
			// A missing package makes getApplicationInfo throw, which is caught and yields false;
			// GET_UNINSTALLED_PACKAGES also matches apps removed with their data kept.
			context.getPackageManager().getApplicationInfo(packagename,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
}
