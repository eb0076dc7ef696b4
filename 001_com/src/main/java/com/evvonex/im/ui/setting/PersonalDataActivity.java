/*
 * Shows a profile page for the signed-in user or for another user, and lets the viewer act on it:
 * open a chat, send a friend request, star, rename, share as a card, block or delete. findViewById
 * reads FromUserID and chatId from the launch extras, binds the views and calls initData. initData
 * picks its data source by case (own Account, group member, app entry or buddy record), fills the
 * contact lists and sets which buttons and rows are visible; onResume repeats this through
 * refreshView. Button and menu clicks send requests through BuddysBiz and BlackListBiz with
 * buddyHandler as the callback. buddyHandler switches on msg.arg2 and msg.arg1 to show toasts,
 * update the database, close screens or send a follow-up request.
 */
package com.evvonex.im.ui.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BlackListBiz;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.ReqVerifybox;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.database.dao.ReqVerifyboxDao;
import com.evvonex.im.ent3app.DownLoadManager;
import com.evvonex.im.ent3app.StartApp;
import com.evvonex.im.manager.BuddyCallBackImpl;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.OperateBuddyBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.common.SelectContactActivity;
import com.evvonex.im.ui.contacts.VerifyMessageActivity;
import com.evvonex.im.ui.freshnew.FreshNewsActivity;
import com.evvonex.im.ui.multiserver.ServerActivity;
import com.evvonex.im.ui.activity.file.HeadPreviewActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PersonalDataActivity extends BaseActivity {
	/**
	 * Log tag used by buddyHandler when it prints operation and condition results.
	 */
	private		final		String 		TAG								= PersonalDataActivity.class.getSimpleName();
	private		LinearLayout			personaldata_iv_return;
	private		ImageView 				iv_personaldata_icon;
	/**
	 * Progress popup created before the add-condition request and on verify confirm; buddyHandler
	 * dismisses it when a reply with arg2 19, 17 or 88 arrives.
	 */
	private 	PopWindowInterface 		popw 							= null;
				/**
				 * User whose profile is shown; Bundle.getLong returns 0 when the "FromUserID"
				 * extra is absent.
				 */
				Long 					FromUserID;
				/**
				 * Looked up in BuddyShowDao to decide isGroupChatFlag; when it equals 1 under an
				 * English locale, the shown name is replaced by a fixed string.
				 */
				Long 					chatId;								// 群或人的id
				/**
				 * Set only when the BuddyShow for chatId exists and reports a group; if that
				 * lookup later returns null, the previous value stays. sendmsg adds groupId to the
				 * chat intent when this is true.
				 */
				boolean 				isGroupChatFlag 				= false;
	private 	ImageView 				iv_email;
	private 	ImageView 				iv_phonenumber;
	private 	ImageView 				iv_qr_code;
	private 	ImageView 				birthday_cake;
	/**
	 * Phone numbers with any leading "0086" removed; for other users, only numbers found in
	 * Global.phoneContactList are kept.
	 */
	private 	List<String> 			phoneNumberLists 				= new ArrayList();
	/**
	 * Email addresses taken from the ";"-separated email field as they are.
	 */
	private 	List<String> 			emailLists 						= new ArrayList();
	/**
	 * Phones followed by emails; the tail of initData rebuilds it on every call, and the phone
	 * popup adapter reads this same list.
	 */
	private 	List<String> 			lianxifangshi 					= new ArrayList();
				/**
				 * Shared by initViewRightTool and initPopuptWindow; each call replaces it, so it
				 * holds whichever popup was built last.
				 */
				private 	PopupWindow 			pop;
				private LinearLayout ll_pop;
				private PopWindowInterface popgress;
				/**
				 * Trimmed text last confirmed in the remark dialog and sent with operation type 2.
				 */
				private String 				remark;
	/**
	 * Cache path of the large portrait, built from the cache directory for 102 plus the last "/"
	 * segment of the portrait URL; when empty, tapping the icon shows a toast instead of the
	 * preview.
	 */
	private 	String 					hdImagePath;
	private 	TextView tv_personal_name,tv_xiangxi_area,tv_personal_phonenumber,tv_personal_email,
				tv_personal_zhanghao,tv_personal_qianming;
	private 	ImageView 		arenew_main_title_setting;
	private 	Button 			bt_personal_sendmsg, bt_personal_add;
	private 	ImageView 		iv_personal_sexicon;
	private 	RelativeLayout  rl_personal_homepage,rl_personal_qianming;
	/**
	 * In case 4 of the verify dialog, its size decides whether blank answers two and three are
	 * still sent as empty strings.
	 */
	private 	ArrayList<String> 		questions 						= new ArrayList();
	private 	DisplayMetrics 	dm;
	/**
	 * DisplayMetrics.density cast to int, so a density of 2.75 becomes 2; used as the vertical
	 * pixel offset of the menu drop-down.
	 */
	public		static int 				density;
	/**
	 * Set by initData: true in both buddy branches, false for self, strangers and non-buddy group
	 * members.
	 */
	private		boolean 				isFriend 						= false;
	Account 							account							=new Account();
	private 	PopupWindow 			Phonepop;
	private 	LinearLayout 			ll_pop_bg;
	/**
	 * Set to 1 when a remark is confirmed.
	 */
	private 	byte 					remarkorstar					=0;
	private PopupWindow popVerify;
	/**
	 * True when the stored Buddy for FromUserID has status 16; computed once in findViewById,
	 * while initData re-reads the status for the single-contact buddy case.
	 */
	private boolean ishide = false;
	private RelativeLayout rl_personal_phonenumber;
	private LinearLayout  ll_main_tool_bt00, ll_main_tool_bt01,ll_main_tool_bt03, ll_main_tool_bt04, ll_main_tool_bt05;
	private TextView tv_main_tool_bt01;
	
	@Override
	protected void onDestroy() {
		// Releases the images of six image views after the base class has torn down the activity.
		super.onDestroy();
		 ImageUtil.Recycle_ImageView(iv_email);
		 ImageUtil.Recycle_ImageView(iv_phonenumber);
		 ImageUtil.Recycle_ImageView(iv_qr_code);
		 ImageUtil.Recycle_ImageView(birthday_cake);
		 ImageUtil.Recycle_ImageView(arenew_main_title_setting);
		 ImageUtil.Recycle_ImageView(iv_personal_sexicon);
		
	}
	@Override
	protected void loadViewLayout() {
		// Inflates the layout whose ids the findViewById hook looks up, so it has to run before
		// that hook.
		setContentView(R.layout.activity_personaldata);
	}

	@Override
	protected void findViewById() {
		// getExtras may be null when the activity is started with no extras; both ids below then
		// default to 0 if their keys are missing.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		FromUserID = bundle.getLong("FromUserID");
		chatId = bundle.getLong("chatId");
		try {
			// A SQLException here is swallowed and leaves ishide false; a missing record also
			// leaves it false.
			Buddy by = BuddyDao.queryForUserID(FromUserID);
			if(by != null) {
				if (by.getStatus()==16) {
					ishide = true;
				}else{
					ishide = false;
				}
			}
			
		} catch (SQLException e) {
		}
		personaldata_iv_return = (LinearLayout)findViewById(R.id.ll_personaldata_iv_return);
		iv_personaldata_icon = (ImageView)findViewById(R.id.iv_personaldata_icon);
		tv_personal_name = (TextView)findViewById(R.id.tv_personal_name);
		tv_xiangxi_area = (TextView)findViewById(R.id.tv_xiangxi_area);
		iv_personal_sexicon = (ImageView)findViewById(R.id.iv_personal_sexicon);
		tv_personal_zhanghao = (TextView)findViewById(R.id.tv_personal_zhanghao);
		tv_personal_qianming = (TextView)findViewById(R.id.tv_personal_qianming);
		tv_personal_phonenumber = (TextView)findViewById(R.id.tv_personal_phonenumber);
		rl_personal_phonenumber = (RelativeLayout)findViewById(R.id.rl_personal_phonenumber);
		rl_personal_homepage = (RelativeLayout)findViewById(R.id.rl_personal_homepage);
		bt_personal_sendmsg = (Button)findViewById(R.id.bt_personal_sendmsg);
		bt_personal_add = (Button)findViewById(R.id.bt_personal_add);
		rl_personal_qianming = (RelativeLayout)findViewById(R.id.rl_personal_qianming);
		arenew_main_title_setting = (ImageView)findViewById(R.id.bt_xiangxi);
		birthday_cake = (ImageView)findViewById(R.id.birthday_cake);//蛋糕图片
		iv_qr_code = (ImageView)findViewById(R.id.iv_vip1);
		iv_phonenumber = (ImageView)findViewById(R.id.iv_phonenumber);
		iv_email = (ImageView)findViewById(R.id.iv_email);
		ll_pop_bg = (LinearLayout)findViewById(R.id.ll_pop_bg);
		// initData runs before dm and density are set; it does not need them, but the menu offset
		// in onClick does.
		initData(true);
		dm = IMApp.getDm(this);
		// The cast drops the fraction; for example, 1.5 gives 1.
		density = (int) dm.density;
	}
	/**
	 * 本地联系方式添加
	 * @param s
	 */
	private void addPhoneNums(String s){
		// Strips one leading "0086" before storing, so "0086123" is stored as "123" and "456" is
		// stored as is.
		if(s.startsWith("0086")){
			phoneNumberLists.add(s.substring(4, s.length()));
		}else{
			phoneNumberLists.add(s);
		}
	}
	/**
	 * isUpdate controls whether a group member with no buddy record, or with a stranger buddy,
	 * triggers BuddyUtils.loadBuddy; its callback calls initData(false), so the reload happens at
	 * most once per chain. Ends by merging phones and emails into lianxifangshi and hiding empty
	 * contact rows.
	 */
	private void initData(boolean isUpdate) {
		// Own profile: data comes from the Account table instead of buddy records.
		if(FromUserID == IMApp.getApp().getUserID()){//如果是自己
			//个人号码
			try {
				// If the query throws, account keeps its previous value, which starts as an empty
				// Account.
				account = AccountDao.queryForUserID(FromUserID);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Keeps the last path segment including its slash, so a URL ending in "/a.jpg" gives
			// cache path plus "/a.jpg"; a null URL throws NullPointerException, which is caught
			// and sets the path to empty.
			try{
				hdImagePath = ImageUtil.getCachePath(102)
						.concat(account.getPortraitUrl().substring(account.getPortraitUrl().lastIndexOf("/")));
			} catch(NullPointerException e) {
				hdImagePath="";
			}
			//个人姓名
			tv_personal_name.setText(account.getBuddyName());
			//个人性别
			byte sex = account.getSex();
			if(sex == 1) {
				iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_man);//性别为男
			} else if(sex == 2) {
				iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_woman);//性别为女
			} else {
				iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_secret);//性别为保密
			}
			//个人图标
			ImageUtil.setTaskImage(iv_personaldata_icon, FromUserID, R.drawable.moren_icon);//个人图标设置
			//个人联系方式
			if(account.getPhoneNum()!=null && !TextUtils.isEmpty(account.getPhoneNum())){
				// The list is cleared only when a phone string exists, then refilled from its
				// ";"-separated parts.
				phoneNumberLists.clear();

				for (String s : account.getPhoneNum().split(";")) {
					addPhoneNums(s);
				}
			}		
			if(account.getEmail()!=null && !TextUtils.isEmpty(account.getEmail())){
				emailLists.clear();
				
				for (String s : account.getEmail().split(";")) {
					emailLists.add(s);
				}
			}	
			// This merge is redone in the common tail of the method, so only its GONE side effect
			// on the contact row lasts.
			lianxifangshi.clear();
			int phoneCount=phoneNumberLists.size();
			int emailCount=emailLists.size();
			if(phoneCount!=0){
				for(int i=0;i<phoneCount;i++){
					lianxifangshi.add(phoneNumberLists.get(i));
				}
			}
			if(emailCount!=0){
				for(int i=0;i<emailCount;i++){
					lianxifangshi.add(emailLists.get(i));
				}
			}
			if(lianxifangshi.size()==0){
				rl_personal_phonenumber.setVisibility(View.GONE);
			}
			//个人地址
			tv_xiangxi_area.setText(""+account.getArea());
			//个人账号
			tv_personal_zhanghao.setText(""+account.getAccountName());
			//个人签名
			tv_personal_qianming.setText(account.getSign());
			//自己
			bt_personal_sendmsg.setVisibility(View.GONE);
			bt_personal_add.setVisibility(View.GONE);
			isFriend = false;
			arenew_main_title_setting.setVisibility(View.GONE);
		}else{//好友
			BuddyShow buddyshow = null;
			try {
				// The lookup uses chatId rather than FromUserID, because it decides whether the
				// page was opened from a group.
				buddyshow = BuddyShowDao.queryForUserID(chatId);
				if( buddyshow != null) {
					isGroupChatFlag = buddyshow.isGroup();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
			if (isGroupChatFlag) {//群的联系人
				GroupMember groupMember=null;
				try {
					// Looks up the member by the group id and user id together.
					groupMember = GroupMemberDao.queryForBuddyID(chatId, FromUserID);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if(groupMember!=null){
					// The group member entry stands in as the BuddyShow for every field below.
					buddyshow=groupMember;
					// With isUpdate false, as in the reload callback below, no further load
					// starts, which keeps the callback from calling itself again.
					if(isUpdate && (groupMember.getBuddy()==null || groupMember.getBuddy().isStranger())){//刷新 如果是自己不在自己好友中
						BuddyUtils.loadBuddy(FromUserID, new BuddyCallBackImpl(null) {
							@Override
							public void setText(String text) {
								super.setText(text);
								initData(false);
							}
						});
					}
				}else{
					try {
						// Used when the user is not a known member of the group.
						buddyshow = BuddyShowDao.queryForUserID(FromUserID);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				if( buddyshow != null) {
					String portraitUrl = buddyshow.getPortraitUrl();
					if(!TextUtils.isEmpty(portraitUrl)){
					hdImagePath = ImageUtil.getCachePath(102)
							.concat(portraitUrl.substring(portraitUrl.lastIndexOf("/")));
					}
					//图标设置
					ImageUtil.setTaskImage(iv_personaldata_icon, buddyshow.getSelfID(), R.drawable.moren_icon);//个人图标设置
					//名字设置
					String nm=buddyshow.getName(true);
					// Cuts the name at its last "(" when both "(" and ")" are present, so
					// "Name(abc)" shows as "Name".
					if(nm.lastIndexOf(")")!=-1 && nm.lastIndexOf("(")!=-1){
						tv_personal_name.setText(nm.substring(0, nm.lastIndexOf("(")));
					}else{
						tv_personal_name.setText(nm);
					}
					//性别
					byte sex = buddyshow.getSex();
					if(sex==1){
						iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_man);//性别为男
					}else if (sex==2) {
						iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_woman);//性别为女
					}else {
						iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_secret);//性别为保密
					}
					//账号
					if(!TextUtils.isEmpty(buddyshow.getAccountName())){
						tv_personal_zhanghao.setText(""+buddyshow.getAccountName());
					}else {
						tv_personal_zhanghao.setText(""+buddyshow.getName());
					}
					//签名
					tv_personal_qianming.setText(buddyshow.getSign());
					// 联系方式
					if (Global.phoneContactList.size()>0 && buddyshow.getPhoneNum()!=null && !TextUtils.isEmpty(buddyshow.getPhoneNum())) {
						phoneNumberLists.clear();
						for (String s : buddyshow.getPhoneNum().split(";")) {
							s=s.replaceFirst("^0086", "");
							if(Global.phoneContactList.contains(s)){
								addPhoneNums(s);
							}
						}
					}
					if(buddyshow.getEmail()!=null && !TextUtils.isEmpty(buddyshow.getEmail())){
						emailLists.clear();
						for (String s : buddyshow.getEmail().split(";")) {
							emailLists.add(s);
						}
					}
					//是否是好友
					if(buddyshow.isBuddy()) {
						if(ishide) {
							if (BuddyHideBiz.isHide && BuddyHideBiz.isHide(FromUserID)){
								bt_personal_sendmsg.setVisibility(View.VISIBLE);
								bt_personal_add.setVisibility(View.VISIBLE);//隐藏的条目
								arenew_main_title_setting.setVisibility(View.GONE);
							}else{
								bt_personal_sendmsg.setVisibility(View.VISIBLE);
								bt_personal_add.setVisibility(View.GONE);
							}
						}else {
							bt_personal_sendmsg.setVisibility(View.VISIBLE);
							bt_personal_add.setVisibility(View.GONE);
						}
						isFriend = true;
					}else{
						// A group member who is not a buddy gets both the chat and add buttons.
						bt_personal_sendmsg.setVisibility(View.VISIBLE);
						bt_personal_add.setVisibility(View.VISIBLE);
						isFriend = false;
					}	
				}
			}else{//单个联系人
				buddyshow=null;
				try {
					// For app ids, the app table is tried first and the buddy table second.
					if(BuddyUtils.isApp(FromUserID)){
						buddyshow = EntAppInfoDao.queryAppID(FromUserID);
						if(buddyshow == null) {//再次判断
							buddyshow = BuddyDao.queryForUserID(FromUserID);
						}
					}else{
						buddyshow = BuddyShowDao.queryForUserID(FromUserID);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// Null-safe: with no record, hdImagePath keeps its previous value.
				String portraitUrl = buddyshow == null ? null : buddyshow.getPortraitUrl();
				if(!TextUtils.isEmpty(portraitUrl)){
					hdImagePath = ImageUtil.getCachePath(102)
							.concat(portraitUrl.substring(portraitUrl.lastIndexOf("/")));
				}
				// A stranger record sets the add button visible and leaves the chat button's
				// visibility unchanged here.
				if(buddyshow != null && buddyshow.isStranger()) {//陌生人
					ImageUtil.setTaskImage(iv_personaldata_icon, buddyshow.getSelfID(), R.drawable.moren_icon);//个人图标设置
					//名字设置
					tv_personal_name.setText(buddyshow.getName(true));
					//性别
					byte sex = buddyshow.getSex();
					if(sex==1){
						iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_man);//性别为男
					}else if (sex==2) {
						iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_woman);//性别为女
					}else {
						iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_secret);//性别为保密
					}
					//账号
					if(!TextUtils.isEmpty(buddyshow.getAccountName())){
						tv_personal_zhanghao.setText(""+buddyshow.getAccountName());
					}else {
						tv_personal_zhanghao.setText(""+buddyshow.getName());
					}
					//签名
					tv_personal_qianming.setText(buddyshow.getSign());
					// 联系方式
					if (Global.phoneContactList.size()>0 && buddyshow.getPhoneNum()!=null && !TextUtils.isEmpty(buddyshow.getPhoneNum())) {
						phoneNumberLists.clear();
						for (String s : buddyshow.getPhoneNum().split(";")) {
							s=s.replaceFirst("^0086", "");
							if(Global.phoneContactList.contains(s)){
								addPhoneNums(s);
							}
						}
					}		
					if(buddyshow.getEmail()!=null && !TextUtils.isEmpty(buddyshow.getEmail())){
						emailLists.clear();
						for (String s : buddyshow.getEmail().split(";")) {
							emailLists.add(s);
						}
					}
					bt_personal_add.setVisibility(View.VISIBLE);
					isFriend = false;
				} else if(buddyshow != null && buddyshow.isBuddy()){//联系人
					// This cast needs the record to be a Buddy instance.
					Buddy by = (Buddy) buddyshow;
					//图标设置
					ImageUtil.setTaskImage(iv_personaldata_icon, by.getSelfID(), R.drawable.moren_icon);//个人图标设置
					//名字设置
					tv_personal_name.setText(by.getName(true));
					//性别
					byte sex = by.getSex();
					if(sex==1){
						iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_man);//性别为男
					}else if (sex==2) {
						iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_woman);//性别为女
					}else {
						iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_secret);//性别为保密
					}
					//账号
					if(!TextUtils.isEmpty(buddyshow.getAccountName())){
						tv_personal_zhanghao.setText(""+buddyshow.getAccountName());
					}else if(!TextUtils.isEmpty(by.getAccountName())){
						tv_personal_zhanghao.setText(""+by.getAccountName());
					}else {
						tv_personal_zhanghao.setText(""+by.getBuddyName());
					}
					//签名
					tv_personal_qianming.setText(by.getSign());
					// 联系方式
					if (Global.phoneContactList.size()>0 && by.getPhoneNum()!=null && !TextUtils.isEmpty(by.getPhoneNum())) {
						phoneNumberLists.clear();
						for (String s : by.getPhoneNum().split(";")) {
							s=s.replaceFirst("^0086", "");
							if(Global.phoneContactList.contains(s)){
								addPhoneNums(s);
							}
						}
					}		
					if(by.getEmail()!=null && !TextUtils.isEmpty(by.getEmail())){
						emailLists.clear();
						for (String s : by.getEmail().split(";")) {
							emailLists.add(s);
						}
					}
					//联系人
						try {
							// Re-reads the status from the database rather than using ishide; a
							// SQLException leaves both buttons unchanged.
							Buddy	bd = BuddyDao.queryForUserID(FromUserID);
							if (bd!=null && bd.getStatus()==16) {
								bt_personal_sendmsg.setVisibility(View.VISIBLE);
								bt_personal_add.setVisibility(View.VISIBLE);//隐藏的条目
								arenew_main_title_setting.setVisibility(View.GONE);
							}else{
								bt_personal_sendmsg.setVisibility(View.VISIBLE);
								bt_personal_add.setVisibility(View.GONE);
							}
						} catch (SQLException e) {
						}
						isFriend = true;
				}
			}
			// A second lookup by FromUserID decides the menu, the star marker and the fallback
			// visibilities, and overrides what the branches above set.
			BuddyShow bs=null;
			try {
				bs=BuddyShowDao.queryForUserID(FromUserID);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			// With no record, all actions are hidden and the method returns early. The
			// English-name and contact-list tail is skipped, so those rows keep their previous
			// visibility.
			if(bs==null){ //陌生人
				bt_personal_add.setVisibility(View.GONE);
				arenew_main_title_setting.setVisibility(View.GONE);
				bt_personal_sendmsg.setVisibility(View.GONE);
				return;
			} else{
			// Enterprise-app buddies never show the add button.
			if(BuddyUtils.isBuddyEntApp(bs)){
				bt_personal_add.setVisibility(View.GONE);
			}
			if(bs.isStranger()){
				arenew_main_title_setting.setVisibility(View.GONE);
			}else if (ishide) {
				if (BuddyHideBiz.isHide && BuddyHideBiz.isHide(FromUserID)){//隐藏陌生人
					arenew_main_title_setting.setVisibility(View.GONE);
					iv_qr_code.setVisibility(View.GONE);
					
				}else{
					// Casts to Buddy to read the star flag; iv_qr_code is shown only when
					// getStarBuddy() is 1.
					Buddy buddy = (Buddy) bs;
				byte starsign = buddy.getStarBuddy();
				
				if(starsign==1){
					iv_qr_code.setVisibility(View.VISIBLE);
				}else{
					iv_qr_code.setVisibility(View.GONE);
				}
				arenew_main_title_setting.setVisibility(View.VISIBLE);
				}
			}else {
				Buddy buddy = (Buddy) bs;
				byte starsign = buddy.getStarBuddy();
				
				if(starsign==1){
					iv_qr_code.setVisibility(View.VISIBLE);
				}else{
					iv_qr_code.setVisibility(View.GONE);
				}
				arenew_main_title_setting.setVisibility(View.VISIBLE);
			}
			}
		}
		// 英文名称
		String language = getResources().getConfiguration().locale.getLanguage()
				.trim();
		// Only under an English locale, and only when chatId is 1, the name is replaced with the
		// R.string.en_imteam string.
		if (language.equals("en")&&(chatId == 1)) {
			tv_personal_name.setText(getString(R.string.en_imteam));
		}
        //联系方式
		lianxifangshi.clear();
		int phoneCount=phoneNumberLists.size();
		int emailCount=emailLists.size();
		if(phoneCount!=0){
			for(int i=0;i<phoneCount;i++){
				lianxifangshi.add(phoneNumberLists.get(i));
			}
		}else{
			iv_phonenumber.setVisibility(View.GONE);
		}
		if(emailCount!=0){
			for(int i=0;i<emailCount;i++){
				lianxifangshi.add(emailLists.get(i));
			}
		}else{
			iv_email.setVisibility(View.GONE);
		}
		if(lianxifangshi.size()==0){
			rl_personal_phonenumber.setVisibility(View.GONE);
		}
	}



	@Override
	protected void setListener() {
		// The activity itself handles every click; onClick dispatches on the view id.
		personaldata_iv_return.setOnClickListener(this);
		iv_personaldata_icon.setOnClickListener(this);
		rl_personal_homepage.setOnClickListener(this);
		bt_personal_sendmsg.setOnClickListener(this);
		bt_personal_add.setOnClickListener(this);
		arenew_main_title_setting.setOnClickListener(this);
		rl_personal_phonenumber.setOnClickListener(this);
		rl_personal_qianming.setOnClickListener(this);
		birthday_cake.setOnClickListener(this);
	}
	
	/** 
	 * 控件点击事件的处理<br>
	 * @param v View
	 */
	@Override
	public void onClick(View v) {
		// Each case either starts another screen, finishes this one or sends a request whose reply
		// arrives in buddyHandler.
		switch (v.getId()) {
			case R.id.rl_personal_phonenumber:
				Intent lianxiintent=new Intent(this, PersonalDataLianXiActivity.class);
				// The lists are passed through the Serializable extra path.
				lianxiintent.putExtra("phone", (Serializable)phoneNumberLists);
				lianxiintent.putExtra("email", (Serializable)emailLists);
				startActivity(lianxiintent);
				break;
			case R.id.ll_personaldata_iv_return:	
				finish();
				break;
			case R.id.iv_personaldata_icon:
				// The preview starts from the application context, so the new-task flag is set on
				// its intent.
				if(!TextUtils.isEmpty(hdImagePath)) {//查看原图
					Intent intent = new Intent(IMApp.getApp().getApplicationContext(), HeadPreviewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("org", hdImagePath);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}else {
					ToastUtil.showMessageLong(context, R.string.tip_noset_personality_photo);
				}
				break;
			case R.id.rl_personal_qianming:			
				// getText returns a CharSequence, so it is compared with "" through equals; the
				// signature screen opens only when that comparison fails.
				if(!tv_personal_qianming.getText().equals("")){
					Intent intent = new Intent(this, QianMingActivity.class);
					intent.putExtra("qianming", tv_personal_qianming.getText());
					startActivity(intent);
				}
				break;	
			case R.id.bt_personal_sendmsg:
				// Hidden users cannot be chatted with from here; a toast is shown instead.
				if(BuddyHideBiz.isHide && BuddyHideBiz.isHide(FromUserID)){
					ToastUtil.showMessage(context, getString(R.string.tip_set_ban_stranger), 0);
				}else{
					Intent chaIntent = new Intent(this, ChatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("chatId", FromUserID);
					// The group id travels with the chat intent only when the page was opened from
					// a group, and the profile closes after the chat starts.
					if(isGroupChatFlag) {
						bundle.putLong("groupId", chatId);
					}
					chaIntent.putExtras(bundle);
					startActivity(chaIntent);
					finish();
				}
				break;
			case R.id.bt_xiangxi:
				// The menu is rebuilt before each display so its star label matches the current
				// database value.
				initViewRightTool();
				pop.showAsDropDown(v,0,density * 1);
				break;
			case R.id.birthday_cake:
				ToastUtil.showMessageLong(context, R.string.tv_birthday_secret);
				break;
			case R.id.rl_personal_homepage:
			 Intent toolIntent = new Intent(this, com.evvonex.im.ui.freshnew.FreshNewsActivity.class);
			 Bundle homepagebundle = new Bundle();
			 homepagebundle.putLong("targetUserID", FromUserID);
			 toolIntent.putExtras(homepagebundle);

			 startActivity(toolIntent);
			 	break;
			case R.id.bt_personal_add:
				// App ids send the add request directly; other users first need network, then must
				// differ from the own account, and then the add condition is queried, with the
				// reply arriving under arg2 17.
				if(BuddyUtils.isApp(FromUserID)) {
					//添加用户请求
					BuddysBiz.addBuddyRequest(FromUserID, 1, null, null, buddyHandler);
				}else{
				if(!NetStatusUtil.havActiveNet(IMApp.getApp())){
					ToastUtil.showMessageShort(this,
							R.string.network_interruption);
				}else{
				long userid=0;
				try {
					// If reading the own account throws, userid stays 0 and the self check
					// compares against 0.
					userid = AccountDao.getSelf().getUserID();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				if(FromUserID==userid){
					ToastUtil.showMessage(this, getString(R.string.tip_not_add_self), 0);
				}else{
					//请求是否添加好友认证
					popw = new PopWindowInterface(this,v);
					BuddysBiz.getAddReqBuddyCondition(FromUserID, buddyHandler);
				}}}
				break;
		}
	}
	private void initViewRightTool() {
		View view =getLayoutInflater().inflate(R.layout.personaldata_pop, null);
		// Wrap-content popup that can be dismissed by touching outside it; stored in the shared
		// pop field.
		pop = new PopupWindowSafety(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(0000));
		pop.setFocusable(true);
		ll_main_tool_bt00 = (LinearLayout) view.findViewById(R.id.ll_main_tool_bt00);
		ll_main_tool_bt01 = (LinearLayout) view.findViewById(R.id.ll_main_tool_bt01);
		ll_main_tool_bt03 = (LinearLayout) view.findViewById(R.id.ll_main_tool_bt03);
		ll_main_tool_bt04 = (LinearLayout) view.findViewById(R.id.ll_main_tool_bt04);
		ll_main_tool_bt05 = (LinearLayout) view.findViewById(R.id.ll_main_tool_bt05);
		tv_main_tool_bt01 = (TextView) view.findViewById(R.id.tv_main_tool_bt01);
		
		//  点击标星
		BuddyShow buddyshow = null;
		try {
			// A query failure or missing record leaves by null, and starsign then defaults to 1,
			// so the label reads as cancel.
			buddyshow = BuddyShowDao.queryForUserID(FromUserID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Captured when the menu is built; because the menu is rebuilt on each open, the toggle
		// works from the value stored at that moment.
		final byte starsign;
		final Buddy by = (Buddy) buddyshow;
		if(by!=null){
			starsign = by.getStarBuddy();
		}else{
			starsign = (byte) 1;
		}
		if (starsign==(byte)1) {
			tv_main_tool_bt01.setText(R.string.personal_data_tool_cancleV);
		}else{
			tv_main_tool_bt01.setText(R.string.personal_data_tool_addV);
		}
		ll_main_tool_bt01.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(pop!=null){
					pop.dismiss();
				}
				// Toggles the star flag between 1 and 2, updates the marker at once and writes the
				// record with insertOrUpdate, without any server round trip.
				if(starsign==(byte)1){
					iv_qr_code.setVisibility(View.GONE);
					by.setStarBuddy((byte) 2);
					try {
						BuddyDao.insertOrUpdate(by);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}else{
					iv_qr_code.setVisibility(View.VISIBLE);
					by.setStarBuddy((byte) 1);
					try {
						BuddyDao.insertOrUpdate(by);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		});
		//  编辑备注信息
		ll_main_tool_bt00.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(pop!=null){
					pop.dismiss();
				}
				// Opens the remark dialog for the same Buddy the menu was built with.
				init_Pop_Remark(view, by); 
			}
		});
		//  名片分享
		ll_main_tool_bt03.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Shares the profile as a card: the body is JSON whose mediaUrl is the user id,
				// for example {"mediaUrl":"42"}. It is sent as message type 7 with the id repeated
				// under MESSAGETYPE_VCARD.
				pop.dismiss();
				Intent transmit=new Intent(PersonalDataActivity.this,SelectContactActivity.class);
				Bundle bundle4=new Bundle();
                bundle4.putByte("ThirdShareInLinkdood", (byte) 0);
                String body="{\"mediaUrl\":\""+Long.toString(FromUserID)+"\"}";
                bundle4.putString("MESSAGEBODY",body);
                bundle4.putByte("MESSAGETYPE", (byte) 7);
				bundle4.putString("MESSAGETYPE_VCARD", Long.toString(FromUserID));
				transmit.putExtras(bundle4);
				startActivity(transmit);
				
			}
		});
		
		ll_main_tool_bt04.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				pop.dismiss();
				// Sends the blacklist request and finishes at once, without waiting for the reply.
				BlackListBiz.addToBlacklist(FromUserID, buddyHandler);//加入黑名单
				finish();
				
			}
		});
		//删除联系人
		ll_main_tool_bt05.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				pop.dismiss();
				// Sends operation type 3 with group 1 and isDeleteOtherSide 2. The progress popup
				// is dismissed right after sending, and both this screen and the global setting
				// and chat screens are closed. The 154 reply then removes the local record.
				popgress = new PopWindowInterface(PersonalDataActivity.this,view);
				OperateBuddyBean delopbuddybean=new OperateBuddyBean();
				delopbuddybean.setOperType((byte)3);
				delopbuddybean.setGroupID(1);
				delopbuddybean.setUserID(FromUserID);
				delopbuddybean.setIsDeleteOtherSide((byte)2);
				BuddysBiz.OperateBuddy(delopbuddybean, buddyHandler);
				popgress.dismiss();	
				finish();
				finishAcitivity();
			}
		});
		
	}
	private void finishAcitivity() {
		// Finishes the setting and chat activities held in Global, when they are set.
		if (Global.personalSettingActivity!=null) {
			Global.personalSettingActivity.finish();
		}
		if (Global.chatActivity!=null) {
			Global.chatActivity.finish();
		}
		
	}
	/**初始化修改备注的弹框 
	 * @param v 
	 * @param buddy 
	 */ 
	private void init_Pop_Remark(final View v, final Buddy buddy) {
		View view = getLayoutInflater().inflate(R.layout.contact_pop_remark,null);
		final PopupWindow pop = new MyPopWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true,ll_pop_bg);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(0000));
		pop.setFocusable(true);
		pop.showAtLocation(v, Gravity.CENTER, -15, 0);

		final EditText et = (EditText) view.findViewById(R.id.pop_remark_et);
		et.setText(buddy.getRemark());
		
		view.findViewById(R.id.pop_remark_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				remarkorstar=1;
				remark = et.getText().toString().trim();
				pop.dismiss();
				popgress = new PopWindowInterface(PersonalDataActivity.this,view);
				OperateBuddyBean remarkopbuddybean=new OperateBuddyBean();
				remarkopbuddybean.setOperType((byte)2);
				remarkopbuddybean.setGroupID(1);
				remarkopbuddybean.setUserID(FromUserID);
				remarkopbuddybean.setRemark(remark);
				BuddysBiz.OperateBuddy(remarkopbuddybean, buddyHandler);
				popgress.dismiss();
			}
		});
		view.findViewById(R.id.pop_remark_cacel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				pop.dismiss();
			}
		});
	}
	/**
	 * Builds a popup with the call and SMS actions on top of the sex-choice layout, with its
	 * labels replaced. It only builds the popup: the caller must show pop afterwards, as
	 * initPhoneNumberPopuptWindow does.
	 */
	protected void initPopuptWindow(final String phoneNumber) {
		View view = getLayoutInflater().inflate(R.layout.personinfo_sex_popu,null);
		pop = new PopupWindowSafety(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(0000));
		pop.setFocusable(true);
		TextView tv_pop_title = (TextView) view.findViewById(R.id.tv_pop_title);
		TextView tv_personinfo_sex_woman = (TextView) view.findViewById(R.id.tv_personinfo_sex_woman);
		TextView tv_personinfo_sex_man = (TextView) view.findViewById(R.id.tv_personinfo_sex_man);
		RelativeLayout rl_personinfo_sex_man = (RelativeLayout) view.findViewById(R.id.rl_personinfo_sex_man);
		RelativeLayout rl_personinfo_sex_woman = (RelativeLayout) view.findViewById(R.id.rl_personinfo_sex_woman);
		tv_pop_title.setText(R.string.tv_select_operation);
		tv_personinfo_sex_man.setText(R.string.tv_call);
		tv_personinfo_sex_woman.setText(R.string.tv_send_msg);
		rl_personinfo_sex_man.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				pop.dismiss();
				Uri uri = Uri.parse("tel:"+ phoneNumber);  
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call itself.
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent);
			}
		});
		rl_personinfo_sex_woman.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				pop.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setType("vnd.android-dir/mms-sms");
				intent.setData(Uri.parse("smsto:"+phoneNumber));
				startActivity(intent);
			}
		});
	}
	
	protected void initPhoneNumberPopuptWindow() {
	  	View view = getLayoutInflater().inflate(R.layout.personinfo_phonenumebr_popu,null);
  		Phonepop = new PopupWindowSafety(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
  		Phonepop.setOutsideTouchable(true);
  		Phonepop.setBackgroundDrawable(new ColorDrawable(0000));
  		Phonepop.setFocusable(true);
  		
  		ListView ls_phoneNumber = (ListView) view.findViewById(R.id.ls_phoneNumber);
  		// The adapter holds the lianxifangshi list object itself, so it shows the list's contents
  		// at the time each row is drawn.
  		ls_phoneNumber.setAdapter(new PhoneNumberAdapter(lianxifangshi));
  		ls_phoneNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Phonepop.dismiss();
				if(lianxifangshi.get(position).matches("[0-9]{11}")){
					initPopuptWindow(lianxifangshi.get(position));//电话号码的弹框操作
					pop.showAtLocation(view, Gravity.CENTER, -15, 0);
				}else{
					if(StartApp.isInstall("com.evvonex.email", context)){
						Intent intent =new Intent("android.intent.action.MAIN");    
					    ComponentName componentName=new ComponentName("com.evvonex.email", "com.evvonex.email.activity.setup.VrvWelcomeMessage");    
					    intent.setComponent(componentName);    
					    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
					    startActivity(intent);    
					}else{
						EntAppInfo einfo=new EntAppInfo();
						einfo.setAppName(getString(R.string.tv_mail));
						einfo.setAppUrl("http://im.example/at011/appfile/20150703/1905/a_SH5F_499100000bf82a01.apk");
						einfo.setAppSign(getString(R.string.mail_explain));
						DownLoadManager.getInstance().downMain(einfo,context, arenew_main_title_setting);
					}
				}
			}
  			
		});
  		
	}

	/**
	 * Only verifycode 2 changes the layout, showing the free-text area and hiding both question
	 * sections. On OK, code 2 sends the typed message and code 3 needs a non-empty answer. Code 4
	 * sends up to three answers. Each request goes to chatId.
	 */
	private void init_Pop_Verify(int verifycode) {
		final int verifycode2 = verifycode;
		View view = getLayoutInflater().inflate(R.layout.contact_pop_verify2, null);
		 popVerify = new MyPopWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popVerify.setOutsideTouchable(true);
		popVerify.setBackgroundDrawable(new ColorDrawable(0000));
		popVerify.setFocusable(true);
		popVerify.showAtLocation(view, Gravity.CENTER, -15, 0);
		
		LinearLayout ll_verify_info = (LinearLayout) view.findViewById(R.id.ll_verify_info);
		final EditText pop_verify_et = (EditText) view.findViewById(R.id.pop_verify_et);
		LinearLayout lla_noaudit = (LinearLayout) view.findViewById(R.id.lla_noaudit);
		TextView view1 = (TextView) view.findViewById(R.id.ver_question);
		final EditText ver_answer = (EditText) view.findViewById(R.id.ver_answer);
		LinearLayout lla_audit = (LinearLayout) view.findViewById(R.id.lla_audit);
		LinearLayout l1 = (LinearLayout) view.findViewById(R.id.lla1);
		TextView view2 = (TextView) view.findViewById(R.id.ver_question1);
		final EditText ver_answer1 = (EditText) view.findViewById(R.id.ver_answer1);
		LinearLayout l2 = (LinearLayout) view.findViewById(R.id.lla2);
		TextView view3 = (TextView) view.findViewById(R.id.ver_question2);
		final EditText ver_answer2 = (EditText) view.findViewById(R.id.ver_answer2);
		LinearLayout l3 = (LinearLayout) view.findViewById(R.id.lla3);
		TextView view4 = (TextView) view.findViewById(R.id.ver_question3);
		final EditText ver_answer3 = (EditText) view.findViewById(R.id.ver_answer3);
		
		switch (verifycode2) {
		//user refuse any-one add him
		case 2:
			ll_verify_info.setVisibility(View.VISIBLE);
			lla_noaudit.setVisibility(View.GONE);
			lla_audit.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		view.findViewById(R.id.pop_verify_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				popVerify.dismiss();
				popw = new PopWindowInterface(PersonalDataActivity.this,view);
				switch (verifycode2) {
				//user refuse any-one add him
				case 2:
					String vermsg = pop_verify_et.getText().toString();
					List<String> content2 = new ArrayList<>();
					content2.add(vermsg);
					BuddysBiz.addBuddyRequest(chatId, 1, content2, null, buddyHandler);
					break;
				//verify question
				case 3:
					String answer = ver_answer.getText().toString().trim();
					if(TextUtils.isEmpty(answer)){
						popw.dismiss();
						ToastUtil.showMessage(PersonalDataActivity.this, getString(R.string.tip_verify_null), 0);
					}else{
						List<String> content3 = new ArrayList<>();
						content3.add(answer);
						BuddysBiz.addBuddyRequest(chatId, 1, content3, null, buddyHandler);
					}
					break;
				case 4:
					if(questions != null) {
						String answer1 = ver_answer1.getText().toString().trim();
						String answer2 = ver_answer2.getText().toString().trim();
						String answer3 = ver_answer3.getText().toString().trim();
						List<String> content4 = new ArrayList<>();
						if(!TextUtils.isEmpty(answer1)) {
							content4.add(answer1);
						}else{
							content4.add("");
						}
						if(!TextUtils.isEmpty(answer2)) {
							// Blank answers are padded only for questions that exist: with two
							// questions and answers "x", "", "", the content is ["x", ""].
							content4.add(answer2);
						}else if(questions.size() > 1){
							content4.add("");
						}
						if(!TextUtils.isEmpty(answer3)) {
							content4.add(answer3);
						}else if(questions.size() > 2){
							content4.add("");
						}
						BuddysBiz.addBuddyRequest(chatId, 1, content4, null, buddyHandler);
					}
					break;
				default:
					break;
				}
			}
		});
		view.findViewById(R.id.pop_verify_cacel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				popVerify.dismiss();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so initData reruns each time the page comes back to the front.
		refreshView();
	}
	private void refreshView() {
		Account account = ServerActivity.getCurrentAccount();// 获取当前的account
		// ext1 of the current account names the server whose login setting is read; substring(0,
		// 1) expects that setting to have at least one character.
		String server = account.getExt1().toLowerCase();
		String attention = SPutil.getInstance().getLoginsuccessSetting(server).substring(0, 1);
		// A setting starting with "0" hides the homepage row; nothing here shows it again.
		if (attention.trim().equals("0")) {
			rl_personal_homepage.setVisibility(View.GONE);
		}
		initData(true);
	}
	/**
	 * Plain-text list adapter over the given list, reusing recycled rows through a tag holder.
	 */
	class PhoneNumberAdapter extends BaseAdapter{
		  
        private List listnum; 
          
        public PhoneNumberAdapter(List list) { 
        	listnum = list; 
        } 
        @Override 
        public int getCount() {
            return listnum.size(); 
        }
          
        @Override 
        public Object getItem(int position) { 
            return listnum.get(position); 
        } 
        @Override 
        public long getItemId(int position) { 
            return position; 
        }
        @Override 
        public View getView(int position, View convertView, ViewGroup parent) { 
            PhonNumebrHolder viewHolder; 
            // Entries are cast to String, which the contact lists hold.
            String entity = (String) listnum.get(position); 
            // Inflates and tags a new row only when no recycled view is offered; otherwise the
            // holder is taken back from the tag.
            if(convertView == null){ 
            	convertView = LayoutInflater.from(PersonalDataActivity.this).inflate(R.layout.personinfo_phonenumebr_popu_item, null); 
                viewHolder = new PhonNumebrHolder(); 
                viewHolder.tv_personinfo_phonenumber=(TextView) convertView.findViewById(R.id.tv_personinfo_phonenumber);
                convertView.setTag(viewHolder); 
            }else{ 
                viewHolder=(PhonNumebrHolder) convertView.getTag(); 
            }
            viewHolder.tv_personinfo_phonenumber.setText(entity);
            return convertView; 
        } 
	 
    }
	class PhonNumebrHolder{
		public TextView tv_personinfo_phonenumber;
		
	}
	/**
	 * Reply handler for the buddy requests: arg2 selects the operation and arg1 carries the result
	 * code or condition flag.
	 */
	private IMHandler buddyHandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg2) {
			// 操作联系人
			case 19:
				// Closes the progress popup, if it is showing, before any result is handled.
				if(popw!=null && popw.isshow()){
					popw.dismiss();
				}			
				int feedbackcode = msg.arg1;
				ImLog.i(TAG, "IMHandler--OPERATE_BUDDY--返回值--->>>"+ feedbackcode);
				switch (feedbackcode) {
				case 0:
					ToastUtil.showMessage(PersonalDataActivity.this, PersonalDataActivity.this.getString(R.string.ERRORCODE_142), 0);
					break;
				case 134:
					if(msg.obj != null){//有提示语先显示提示语
						ToastUtil.showMessage(PersonalDataActivity.this, String.valueOf(msg.obj), 0);
					}
					break;
				// Code 154 deletes the local buddy record and, when its status is 16, also drops
				// it from the hidden list. A toast is then shown and the page closes. With no
				// local record, nothing happens.
				case 154:
					try {
						Buddy buddy = BuddyDao.queryForUserID(FromUserID);
						if(buddy != null) {
							if(buddy.getStatus() == 16){
								List<Long> listid = new ArrayList<>();
								listid.add(buddy.getBuddyID());
								BuddyHideBiz.deleteHiddenAccount(listid,null);
							}
							BuddyDao.delete(buddy);
								ToastUtil.showMessage(PersonalDataActivity.this, getString(R.string.freoper_del__sucess), 0);
								PersonalDataActivity.this.finish();
							}
					} catch (SQLException e) {
						e.printStackTrace();
					}
					break;
				case 155:
					ToastUtil.showMessage(PersonalDataActivity.this, getString(R.string.freoper_del__fail), 0);
					break;
				// refreshView runs before the toast so the page shows the updated data.
				case 152:
					//备注成功
					refreshView(); 
					if(msg.obj != null){//备注的提示语
						ToastUtil.showMessage(PersonalDataActivity.this, String.valueOf(msg.obj), 0);
					}
					break;
				case 159:
					ToastUtil.showMessage(PersonalDataActivity.this, PersonalDataActivity.this.getString(R.string.ERRORCODE_159), 0);
					break;
				case 142:
					ToastUtil.showMessage(PersonalDataActivity.this, getString(R.string.tip_add_friend_success), 0);
					// Code 142 removes the add button, since the user is now added.
					bt_personal_add.setVisibility(View.GONE);//隐藏添加好友按钮
					break;
				case 139://发送好友请求成功
					ToastUtil.showMessage(PersonalDataActivity.this, getString(R.string.tip_friend_apply_sent), 0);
					break;
				default:
					if(msg.obj != null){//有提示语先显示提示语
						ToastUtil.showMessage(PersonalDataActivity.this, String.valueOf(msg.obj), 0);
					}
					break;
				}
			break;
			case 88:
				// Code 88 first closes the setting and chat screens and then, having no break,
				// continues into the add-condition handling of case 17.
				finishAcitivity();
				// 继续按添加好友请求条件处理
			case 17:// 添加好友请求条件
				if(popw!=null){
					popw.dismiss();
				}
				// Only a zero arg1 with a non-null obj is handled; obj must then be a Byte, since
				// it is cast and unboxed.
				if(msg.arg1 == 0 && msg.obj != null) {
					byte verifyType = (Byte) msg.obj;
					ImLog.i(TAG, "IMHandler--ADD_BUDDY_REQ_CONDITION--返回值--->>>" + verifyType);
					switch (verifyType) {
					case 1:
						// Type 1 opens the verify-message screen with code 2, an empty icon URL
						// and the user id as text in the phonenum extra.
						Intent intent2 = new Intent(PersonalDataActivity.this, VerifyMessageActivity.class);
						Bundle bundle2 = new Bundle();
						bundle2.putLong("buddyid", FromUserID);
						bundle2.putString("name", tv_personal_name.getText().toString());//姓名
						bundle2.putString("iconurl", "");
						bundle2.putString("phonenum",   FromUserID +"");//帐号
						bundle2.putInt("code", 2);
						intent2.putExtras(bundle2);
						startActivity(intent2);
						break;
					case 2:
						ToastUtil.showMessage(PersonalDataActivity.this, getString(R.string.tip_refuse_anyone_add), 0);
						break;
					case 3://添加好友请求验证问题
						byte buddystatus = 0;
						try {
							Buddy bulist = BuddyDao.queryForUserID(FromUserID);
							if( bulist != null) {
								buddystatus=bulist.getStatus();
							}
						} catch (SQLException e) {
							e.printStackTrace();
						}
						// With local status 16, no request is sent; a ReqVerifybox record is
						// written instead. Its id is one more than the id of the first stored
						// record, or 1111 when none exist; for example, a first id of 2000 gives
						// 2001.
						if (buddystatus == 16) {
							long verifyidtemp = 1111;
							List<ReqVerifybox> reqs = null;
							try {
								reqs = ReqVerifyboxDao.getAll();
							} catch (SQLException e) {
								e.printStackTrace();
							}
							if (reqs != null) {
								if (reqs.size() > 0) {
									verifyidtemp = reqs.get(0).getReqVerifyboxID() + 1;
								}
							}
							ReqVerifybox rvb = new ReqVerifybox();
							rvb.setReqVerifyboxID(verifyidtemp);
							rvb.setBuddyID(FromUserID);
							rvb.setAnswer1("");
							rvb.setAnswer2("null");
							rvb.setAnswer3("null");
							rvb.setTime(System.currentTimeMillis());
							rvb.setName(tv_personal_name.getText().toString());
							rvb.setStatus((byte) 16);
							rvb.setIsResponse((byte) 1);
							try {
								ReqVerifyboxDao.insertOrUpdate(rvb,false);
							} catch (SQLException e) {
								e.printStackTrace();
							}
							ToastUtil.showMessage(PersonalDataActivity.this, getString(R.string.tip_friend_apply_sent_wait) , 0);
							// Returns from handleMessage, which skips the request sent below.
							return;
						} 
						// Other statuses send a plain add request, whose reply comes back under
						// arg2 19.
						BuddysBiz.addBuddyRequest(FromUserID, 1, null, null, buddyHandler);
						break;
					default:
						break;
				}}
				break;
			default:
				break;
			}
		}
	};
}
