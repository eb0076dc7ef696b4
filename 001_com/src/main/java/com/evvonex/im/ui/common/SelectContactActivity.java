/*
 * Lets the user pick one recipient for content passed in by another screen or by an outside share,
 * then either sends it as a chat message or hands it on to a chat or group picker. loadViewLayout
 * reads the launching intent, fixes the message type and builds the preview text; findViewById and
 * initDate fill the buddy list and wire the two tabs; setListener wires search and the group and
 * enterprise entries. A pick from the buddy list, either search list or the organization member
 * list opens the same confirmation popup, whose OK button calls sendmessage or posts to
 * sharerd2chathandler. The organization tab is driven by orghandler, which dispatches on msg.arg2
 * and keeps backlist as the stack of visited organizations.
 */
package com.evvonex.im.ui.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.EnterpriseNewBiz;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Enterprise;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Organization;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.EnterpriseUserDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.OnlineBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.EnterpriseTeamAdapter;
import com.evvonex.im.ui.adapter.NavigationAdapter;
import com.evvonex.im.ui.adapter.PGSearchAdpter;
import com.evvonex.im.ui.adapter.SendCardSelectContactAdapter;
import com.evvonex.im.ui.contacts.SendcardEnterpriseOrgTreeActivity;
import com.evvonex.im.ui.contacts.SendcardSelecterGroupActivity;
import com.evvonex.im.ui.view.MyContactListView;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.EmojiParser;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SearchUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.MessageBody;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 选择一个联系人页面
 */
public class SelectContactActivity extends BaseActivity {
	private LinearLayout ll_iv_selectcontact_return;
	/**
	 * Online ids for the organization being shown; emptied together with onlineBeanList each time
	 * initDate(eID, orgID) rebuilds the lists.
	 */
	public static List<Long> onlines = new ArrayList<Long>();
	public static List<OnlineBean> onlineBeanList = null;
	public static Boolean ret = false;
	// 查询下有的群成员列表
	public static List<Long> haveEntuserList = new ArrayList<Long>();
	// 根据点击checkbox中得点击事件==>已选择的--成员列表
	public static List<Long> selectedEntuserList = new ArrayList<Long>();
	// 常用联系人List
	public static List<Long> attention_colleague_List = new ArrayList<Long>();
	public static List<BuddyShow> addBuddyShowList = new ArrayList<BuddyShow>();
	
	/**
	 * Holds header rows as well as buddies: the group, discussion-group and enterprise entries and
	 * their icons are looked up inside this view, not in the activity layout.
	 */
	private MyContactListView lv_sendcard_selectcontact;

	private TextView tv_contact, tv_enterprise_organization_structure,
			tv_nojoin1, tv_member, tv_groups;
	private ListView orglv, merlv;
	private LinearLayout ll_no_enterprise, ll_have_enterprise;
	/**
	 * Enterprises known to the local layer, refilled by getEnterpriseDate; only the first entry is
	 * ever used, both for the org tab and for the common-contact list.
	 */
	private List<Enterprise> elists = new ArrayList<Enterprise>();
	/**
	 * Set by the 146 and 147 branches of orghandler and consumed by the 153 branch, which reloads
	 * the root only while this is true and then resets it.
	 */
	private boolean isloading = false;
	private GridView gv_navigation;
	private HorizontalScrollView hs_navigation;
	/**
	 * Becomes true once the root crumb has been pushed; the 153 branch checks it so that it pushes
	 * the root only once.
	 */
	private boolean rootintoback = false;
	/**
	 * One map per child organization, with keys eid, oid, Enname, orgnum and mernum; the orglv
	 * click handler reads eid, oid and Enname back out by row position.
	 */
	private ArrayList<Map<String, Object>> orgdates = new ArrayList<Map<String, Object>>();
	/**
	 * Backs merlv directly, so the position of a clicked row is also its index here.
	 */
	private ArrayList<EnterpriseUser> memberdates = new ArrayList<EnterpriseUser>();
	/**
	 * Breadcrumb stack for the organization tab. Each entry is {enterpriseId, orgId, name} as
	 * strings; the last entry is the organization on screen. The navigation grid shows it, and the
	 * back button and crumb taps pop from it.
	 */
	private List<String[]> backlist = new ArrayList<String[]>();
	private List<Long> allEntuserList = new ArrayList<Long>();
	private LinearLayout bt_title;
	private RelativeLayout rl_organization;
	private List<Organization> Orglist;
	private List<EnterpriseUser> euserlists;
	/**
	 * Read by refreshViewStatus; it is never changed here, so it stays 0, which matches no case
	 * there.
	 */
	private int StatusFlag = 0;
	private boolean isShowCheckBox = false;
	private ImageView select_all_press;
	public List<Long> haveselectList = new ArrayList<Long>();
	private ImageView select_all_normal;
	private TextView select_all_text;
	private ImageView discussion_group_icon;
	private ImageView groupicon;
	private boolean isAddAttention = false;
	private List<EnterpriseUser> userByOrgList = new ArrayList<EnterpriseUser>();
	// 本地缓存的联系人列表
	private List<BuddyShow> member = new ArrayList<BuddyShow>();;
	private RelativeLayout rl_group_searth_image;
	private RelativeLayout rl_group_searth_edit;
	private EditText group_search_et;
	private ImageView seek_del;
	private List<BuddyShow> member1 = new ArrayList<BuddyShow>();
	private List<BuddyShow> searchGroup = new ArrayList<BuddyShow>();
	private ListView lv_group_search;
	private ListView lv_person_search;
	private ScrollView sv_list;
	private TextView bt_group_search_quxiao;
	String TAG = "SelectContactActivity";
	private boolean searchhasresult = false;

	private EnterpriseTeamAdapter orgadapter, meradapter;
	private DisplayMetrics dm;
	private float density = 0;
	private NavigationAdapter navigationAdapter;
	private LinearLayout ll_lv_person;
	private LinearLayout ll_lv_groups;
	private PopWindowInterface popw = null;
	private Enterprise ent;
	private Organization rootOrg;
	private UserProfile profile;
	/**
	 * Loading popup for organization requests. It is replaced only when absent or already hidden,
	 * so repeated requests never stack two popups, and it is dismissed by the 148, 149, 153 and
	 * 5001 branches or when an organization has no members.
	 */
	private PopWindowInterface orgpop;

	/**
	 * The launching intent and its extras. loadViewLayout rewrites entries in bundle, and the
	 * group and chat hand-offs send this same bundle on, so values put here travel to the next
	 * screen.
	 */
	private Intent intent;
	Bundle bundle;
	/**
	 * The single confirmation popup; it is null whenever no popup is pending, and each pick drops
	 * the previous one before building a new one.
	 */
	private MyPopWindow transmit_pop;
	/**
	 * Body to send, taken from the MESSAGEBODY extra after loadViewLayout has adjusted the bundle;
	 * sendmessage reads it for every recipient.
	 */
	String MESSAGEBODY;
	private byte MESSAGETYPE;
	private long chatId;
	private String picPath;
	String transContent;		//选择分享转发内容
	/**
	 * Name and id of the last row tapped in any list; the OK button, sharerd2chathandler and the
	 * group entries all read these rather than the row itself.
	 */
	private String SelectedName;
	private long SelectedID;
	/**
	 * Enterprise whose tree is shown; set when the org tab is opened and used by the 151 and 153
	 * branches to ask for the root organization.
	 */
	private long eid;

	String action;
	String type;
	/**
	 * File name worked out by ShareUri2AbsolutePath; it keeps its old value when that method
	 * returns true without reaching the decode step.
	 */
	private String third_share_imageorfilemame;
	// 转发消息发送结果回调
	private IMHandler messhandler = new IMHandler() {

		// Receives the result of MessageBiz.sendMessage: what 0 shows the forwarded toast, and any
		// other value shows the failure text followed by arg1 as the code. Both paths finish the
		// activity, so one send ends the screen.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				Toast.makeText(SelectContactActivity.this,
						getString(R.string.forward_forwarded), 0).show();
			} else {
				Toast.makeText(
						SelectContactActivity.this,
						getString(R.string.forward_failed)
								+ getString(R.string.error_code) + msg.arg1, 0)
						.show();
			}
			finish();
		}
	};
	/**
	 * Reuses the launching intent, retargeted to ChatActivity, so the shared clip data goes along
	 * unchanged. It adds chatId as the last picked id and sets the share flag to 1. The activity
	 * finishes right after starting the chat.
	 */
	private IMHandler sharerd2chathandler = new IMHandler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 将sharerd值传递个ChatActivity
			Intent chaIntent = intent;
			chaIntent.setClass(SelectContactActivity.this, ChatActivity.class);
			Bundle bundle = intent.getExtras();
			bundle.putLong("chatId", SelectedID);
			bundle.putByte("ThirdShareInLinkdood", (byte) 1);
			chaIntent.putExtras(bundle);
			startActivity(chaIntent); // start ChatActivity
			finish();
		}
	};
	/**
	 * Field default is 0, but loadViewLayout reads the extra with a default of 1, so an intent
	 * without the extra is handled as share mode 1.
	 */
	private byte ThirdShareInLinkdood = 0;
	
	/**
	 * Releases the rounded bitmaps that findViewById put on the two header icons.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_ImageView(groupicon);
		ImageUtil.Recycle_ImageView(discussion_group_icon);
	}

	/**
	 * Parses the launching intent before the layout is set. bundle is dereferenced at once, so the
	 * intent must carry extras. Mode 0 settles MESSAGETYPE and MESSAGEBODY and builds transContent
	 * up front; mode 1 only checks login and the running process, and the preview is built from
	 * clip data on each pick instead.
	 */
	@Override
	protected void loadViewLayout() {
		intent = getIntent();
		bundle = intent.getExtras();
		action = intent.getAction();
		type = intent.getType();
		VrvLog.d(TAG, "type: " + type);
		ThirdShareInLinkdood = bundle.getByte("ThirdShareInLinkdood", (byte) 1);
		VrvLog.d(TAG, "ThirdShareInLinkdood: " + ThirdShareInLinkdood);
		profile = IMApp.getApp().getUserProfile();
		Global.selectContactActivity = this;
		
		// Screen density scales the navigation grid: each crumb gets 150 dp, so 3 crumbs at
		// density 2.0 give 900 px.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;//屏幕密度
		
		if (ThirdShareInLinkdood == 0) {
			// The type is only adjusted for ACTION_SEND with a MIME type; any other launch uses
			// the MESSAGETYPE extra as given.
			if (Intent.ACTION_SEND.equals(action) && type != null) {
				if ("text/plain".equals(type)) {
					// Types 12, 19 and 2 are written back as they are. Only the postShareTag step
					// below can set a new type for plain text.
					if(bundle.getByte("MESSAGETYPE") == 12)
						bundle.putByte("MESSAGETYPE", (byte) 12);
					else if(bundle.getByte("MESSAGETYPE") == 19)
						bundle.putByte("MESSAGETYPE", (byte) 19);
					else if(bundle.getByte("MESSAGETYPE") == 2)//文本
						bundle.putByte("MESSAGETYPE", (byte) 2);
					// A non-blank postShareTag becomes both the body and the preview text, and any
					// type other than 12, 19 or 2 becomes 2. Example: no MESSAGETYPE extra gives
					// getByte 0, which is then set to 2.
					if(intent.getStringExtra("postShareTag")!=null && intent.getStringExtra("postShareTag").trim().length() > 0){
						bundle.putString("MESSAGEBODY", intent.getStringExtra("postShareTag"));
						bundle.putString("MESSAGETYPE_TEXT", intent.getStringExtra("postShareTag"));
						if(bundle.getByte("MESSAGETYPE") != 12
								&& bundle.getByte("MESSAGETYPE") != 19
								&& bundle.getByte("MESSAGETYPE") != 2) {
							bundle.putByte("MESSAGETYPE", (byte) 2);// 默认按文本处理
						}
					}
				} else if ("*/*".equals(type)) {
					// For the wildcard MIME type, 19 is kept and every other type becomes 13; body
					// and preview text are copied from postShareTag even when that extra is
					// absent.
					if(bundle.getByte("MESSAGETYPE") == 19)
						bundle.putByte("MESSAGETYPE", (byte) 19);
					else
						bundle.putByte("MESSAGETYPE", (byte) 13);
					bundle.putString("MESSAGEBODY", intent.getStringExtra("postShareTag"));
					bundle.putString("MESSAGETYPE_TEXT", intent.getStringExtra("postShareTag"));
				} else if ("@#$%".equals(type)) {
					// This exact MIME literal selects type 5, so the picture branch below reads
					// MESSAGETYPE_PICTURE.
					bundle.putByte("MESSAGETYPE", (byte) 5);
				}
			}
			// Read only after the adjustments above, so the preview branches and the OK buttons
			// see the final type.
			MESSAGETYPE = bundle.getByte("MESSAGETYPE");
			MESSAGEBODY = bundle.getString("MESSAGEBODY");
			// An empty body shows a toast but does not stop; most branches below overwrite
			// transContent again.
			if (TextUtils.isEmpty(MESSAGEBODY)) {
				ToastUtil.showMessage(context, getString(R.string.third_party_forward), 1);
				transContent = null;
			}
			if (MESSAGETYPE == 2){
				transContent = bundle.getString("MESSAGETYPE_TEXT");//显示Text
			}
			else if(MESSAGETYPE == 5){
				// The preview is the last path segment: "/sdcard/a/b.jpg" has its last "/" at
				// index 9, so substring(10) gives "b.jpg". A path with no "/" gives index -1 and
				// the whole string.
				picPath = bundle.getString("MESSAGETYPE_PICTURE");
				int index = picPath.lastIndexOf("/");
				transContent = picPath.substring(index + 1);
			}
			else if(MESSAGETYPE == 6){
				// A supplied file name is preferred; only an empty or absent one falls back to the
				// last segment of MESSAGETYPE_FILE_PATH.
				transContent = bundle.getString("MESSAGETYPE_FILE_NAME");
				if (transContent == null || transContent.length() <= 0) {
					picPath = bundle.getString("MESSAGETYPE_FILE_PATH");
					int index = picPath.lastIndexOf("/");
					transContent = picPath.substring(index + 1);
				}
			}else if(MESSAGETYPE == 7){
				// The extra holds the buddy id as decimal text. It is parsed to a long, the name
				// is looked up and a suffix string is appended; text that isn't a number throws
				// NumberFormatException.
				transContent = bundle.getString("MESSAGETYPE_VCARD");
				//transContent为名片名字＋"的名片"
				transContent = BuddyShowDao.getBuddyName(Long.parseLong(transContent))+getString(R.string.SendcardSelecterGroupActivity_1);
			}else if(MESSAGETYPE == 4){
				// Types 4, 13, 3, 19 and 12 show fixed resource texts instead of content; any type
				// not listed leaves transContent as it was.
				transContent = getString(R.string.chat_multi_9);
			}else if(MESSAGETYPE == 13){//多文件处理时
				transContent = getString(R.string.tv_more_msg);
			}
			else if (MESSAGETYPE == 3) {
				transContent = getString(R.string.chat_multi_13);
			}
			else if(MESSAGETYPE == 19){
				transContent = getString(R.string.chat_multi_14);
			}
			else if(MESSAGETYPE == 12){
				transContent = getString(R.string.chat_multi_15);
			}
		} else if (ThirdShareInLinkdood == 1) {
			// In share mode 1 nothing is sent from here; the two toasts only tell the user to log
			// in or to open the app. A SQLException leaves account null and shows the login toast.
			Account account = null;
			try {
				account = AccountDao.getCurAccount();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			if (account != null) {// 已经登录
				boolean isRunning = false;
				// Scans the running processes for the app's own process name and stops at the
				// first match; with no match the open-app toast is shown.
				ActivityManager am = (ActivityManager) context
						.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningAppProcessInfo> lists = am
						.getRunningAppProcesses();
				for (ActivityManager.RunningAppProcessInfo info : lists) {
					VrvLog.d(TAG, info.processName + "==isRunning==" + isRunning);
					if (info.processName.equals("com.evvonex.im")) {
						isRunning = true;
						VrvLog.d(TAG, info.processName + "==isRunning==" + isRunning);
						break;
					}
				}
				if (!isRunning) {// 进程未运行-提示手工打开应用程序
					Toast.makeText(context,
							getString(R.string.open_applicaton),
							Toast.LENGTH_LONG).show();
				}
			} else {// 未登录-提示登录后再转发
				Toast.makeText(context, getString(R.string.login_applicaton),
						Toast.LENGTH_LONG).show();
			}
		}
		// The layout is set last; views are looked up in findViewById.
		setContentView(R.layout.select_contact_sendcard_activity);
	}
	
	/**
	 * 将分享的Uri解析为绝对路径，并取得文件名
	 * @param intent
	 */
	private boolean ShareUri2AbsolutePath(Intent intent){
		// Turns the first clip item's URI into a file name. The scheme is the text before the
		// first ":"; file URIs use their path, while content URIs are queried for the _data
		// column. It returns false after a toast when the content URI is not recognised or gives
		// no path, and true otherwise, including URIs without ":" that leave
		// third_share_imageorfilemame unchanged.
		String mylocalUri = intent.getClipData().getItemAt(0).getUri().toString();
		String AbsolutePath = null;//绝对路径
		String MediaType = null;
		if(mylocalUri.contains(":")){
			if(mylocalUri.substring(0,mylocalUri.indexOf(":")).trim().toLowerCase().equals("file")){
				int emulatedIndex = mylocalUri.indexOf("storage/emulated/0");
				AbsolutePath = emulatedIndex >= 0 ? "/mnt/sdcard/" + mylocalUri.substring(emulatedIndex+19) : Uri.parse(mylocalUri).getEncodedPath();
			}
			else if(mylocalUri.substring(0,mylocalUri.indexOf(":")).trim().toLowerCase().equals("content")){
				// The match is a substring test anywhere in the URI, and each of the four cases
				// asks for the same column; a content URI with none of the four words is rejected.
				if(mylocalUri.contains("images")){
					MediaType = "_data";
				}else if(mylocalUri.contains("audio")){
					MediaType = "_data";
				}else if(mylocalUri.contains("file")){
					MediaType = "_data";
				}else if(mylocalUri.contains("video")){
					MediaType = "_data";
				}else{
					Toast.makeText(context, getString(R.string.third_party_forward_noport), Toast.LENGTH_LONG).show();
					return false;
				}
				Uri uri = Uri.parse(mylocalUri);
				String[] proj = {MediaType };   
				// managedQuery ties the cursor to the activity's lifecycle; a null or empty cursor
				// leaves AbsolutePath null, which leads to the toast and false below.
				Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);   
				if (actualimagecursor != null && actualimagecursor.moveToFirst()) {
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaType);   
					AbsolutePath = actualimagecursor.getString(actual_image_column_index); 
				}
				if (AbsolutePath == null) {
					Toast.makeText(context, getString(R.string.third_party_forward), Toast.LENGTH_LONG).show();
					return false;
				}
			}
			try {
				// Keeps only the text after the last "/" and decodes it as UTF-8, so "a%20b.jpg"
				// becomes "a b.jpg".
				third_share_imageorfilemame = URLDecoder.decode(AbsolutePath.substring(AbsolutePath.lastIndexOf("/")+1), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	protected void findViewById() {
		ll_iv_selectcontact_return = (LinearLayout) findViewById(R.id.ll_iv_selectcontact_return);
		lv_sendcard_selectcontact = (MyContactListView) findViewById(R.id.lv_sendcard_selectcontact);
		
		// Both icons live inside the contact list view's own rows, so they are looked up on that
		// view; the bitmaps set here are released in onDestroy.
		groupicon = (ImageView) lv_sendcard_selectcontact
				.findViewById(R.id.groupicon);
		discussion_group_icon = (ImageView) lv_sendcard_selectcontact
				.findViewById(R.id.discussion_group_icon);
		groupicon.setImageBitmap(ImageUtil.getRoundedCornerBitmap(R.drawable.group_icon));
        discussion_group_icon.setImageBitmap(ImageUtil.getRoundedCornerBitmap(R.drawable.discussion_group_icon));

		tv_contact = (TextView) findViewById(R.id.tv_contact);
		tv_enterprise_organization_structure = (TextView) findViewById(R.id.tv_enterprise_organization_structure);
		gv_navigation = (GridView) findViewById(R.id.gv_navigation);
		hs_navigation = (HorizontalScrollView) findViewById(R.id.hs_navigation);
		gv_navigation.setStretchMode(GridView.NO_STRETCH);
		// Grid columns and width follow the crumb count, 150 dp per crumb; initView repeats this
		// whenever backlist changes.
		gv_navigation.setNumColumns(backlist.size());
		int allWidth = (int) (backlist.size() * 150 * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);
		gv_navigation.setLayoutParams(params);

		// Posted so the scroll runs after the new width is laid out, which keeps the newest crumb
		// in view.
		hs_navigation.post(new Runnable() {
			@Override
			public void run() {
				hs_navigation.scrollTo(allWidth, 0);
			}
		});
		bt_title = (LinearLayout) findViewById(R.id.bt_title);

		rl_organization = (RelativeLayout) findViewById(R.id.rl_organization);

		tv_nojoin1 = (TextView) findViewById(R.id.tv_nojoin1);

		tv_member = (TextView) findViewById(R.id.tv_member);
		tv_groups = (TextView) findViewById(R.id.tv_groups);
		merlv = (ListView) findViewById(R.id.lv_member);
		orglv = (ListView) findViewById(R.id.lv_groups);

		select_all_normal = (ImageView) findViewById(R.id.select_all_normal);
		select_all_press = (ImageView) findViewById(R.id.select_all_press);
		select_all_text = (TextView) findViewById(R.id.select_all_text);

		rl_group_searth_image = (RelativeLayout) findViewById(R.id.rl_group_searth_image);
		rl_group_searth_edit = (RelativeLayout) findViewById(R.id.rl_group_searth_edit);
		group_search_et = (EditText) findViewById(R.id.group_search_et);
		seek_del = (ImageView) findViewById(R.id.seek_del);
		bt_group_search_quxiao = (TextView) findViewById(R.id.bt_group_search_quxiao);
		// The search edit row stays hidden until the search icon is tapped.
		rl_group_searth_edit.setVisibility(View.GONE);
		// 搜索群组和联系人
		lv_group_search = (ListView) findViewById(R.id.lv_group_search);
		lv_person_search = (ListView) findViewById(R.id.lv_person_search);

		ll_lv_person = (LinearLayout) findViewById(R.id.ll_lv_person);
		ll_lv_groups = (LinearLayout) findViewById(R.id.ll_lv_groups);
		sv_list = (ScrollView) findViewById(R.id.sv_list);

		// Enterprises are loaded before initDate wires the org tab, which checks elists when
		// tapped.
		refreshEnterprise();
		initDate();
	}

	/**
	 * Loads every stored buddy into the first list; a SQLException leaves the list empty. It also
	 * wires both tabs, the organization and member lists and the navigation grid.
	 */
	private void initDate() {
		member.clear();
		try {
			member.addAll(BuddyDao.queryAllBuddys());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		sencardSelectAdapter = new SendCardSelectContactAdapter(
				SelectContactActivity.this, member, false, false);
		lv_sendcard_selectcontact.setAdapter(sencardSelectAdapter);

		// Contact tab: shows the buddy list and its search icon and empties backlist, so the
		// organization tree starts again from the root next time.
		tv_contact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lv_sendcard_selectcontact.setVisibility(View.VISIBLE);
				rl_organization.setVisibility(View.GONE);
				tv_nojoin1.setVisibility(View.GONE);
				rl_group_searth_image.setVisibility(View.VISIBLE);
				rl_group_searth_edit.setVisibility(View.GONE);
				tv_contact.setTextColor(Color.parseColor("#4286b7"));
				tv_enterprise_organization_structure.setTextColor(Color
						.parseColor("#ffffff"));
				bt_title.setBackgroundResource(R.drawable.contacts);
				backlist.clear();
			}
		});

		tv_enterprise_organization_structure
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Org tab: with an enterprise it clears the crumbs, shows the loader and
						// asks for the first enterprise's organization timestamps; the replies
						// arrive on orghandler. Without one it shows the not-joined text.
						lv_sendcard_selectcontact.setVisibility(View.GONE);
						rl_organization.setVisibility(View.VISIBLE);
						rl_group_searth_image.setVisibility(View.GONE);
						rl_group_searth_edit.setVisibility(View.GONE);

						// 有企业时请求组织信息，否则提示未加入企业
						if (elists != null && elists.size() > 0) {
							backlist.clear();
							rl_organization.setVisibility(View.VISIBLE);
							tv_nojoin1.setVisibility(View.GONE);
							eid = elists.get(0).getEnterpriseID();
							if (orgpop == null || !orgpop.isshow()) {
								orgpop = new PopWindowInterface(
										SelectContactActivity.this, getWindow()
												.getDecorView(),
										R.string.enterprise_loading_alert, true);
							}
							// 调用接口获取组织信息
							EnterpriseNewBiz.getEntOrgsTimestamp(eid, orghandler);
						} else {
							rl_organization.setVisibility(View.GONE);
							tv_nojoin1.setVisibility(View.VISIBLE);
						}
						tv_contact.setTextColor(Color.parseColor("#ffffff"));
						tv_enterprise_organization_structure.setTextColor(Color
								.parseColor("#4286b7"));
						bt_title.setBackgroundResource(R.drawable.company);
					}
				});
		// ----->组织列表list的ListItemOnClick监听
		orglv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Long.parseLong(orgdates.get(arg2).get("eid").toString());
				Long.parseLong(orgdates.get(arg2).get("oid").toString());

				// Pushes the tapped child as a new crumb, then sends arg2 150 so orghandler loads
				// that organization. Enname was stored as "" when the name is null, so toString is
				// safe.
				String[] twoid = {
						orgdates.get(arg2).get("eid").toString(),
						orgdates.get(arg2).get("oid").toString(),
						orgdates.get(arg2).get("Enname").toString() };
				backlist.add(twoid);
				// 通知更新数据
				Message msg = Message.obtain();
				msg.arg2 = 150;
				msg.obj = twoid;
				orghandler.sendMessage(msg);
			}
		});
		// ----->成员列表list的ListItemOnClick监听
		merlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Drops any popup left from an earlier pick, so the popup built below always shows
				// this row's name, avatar and preview.
				dismissTransmitPop();
				SelectedID = memberdates.get(arg2).getUserID();
				SelectedName = memberdates.get(arg2).getName();
				memberdates.get(arg2).getPortraitUrl();
				VrvLog.d(TAG, "memberdates.get(arg2).getUserID()--"+ SelectedID);
				//转发功能的事件
				if(ThirdShareInLinkdood == 1){
					if(intent.getClipData() != null && intent.getClipData().getItemCount() > 0){
						if(intent.getClipData().getItemAt(0).getUri() != null && intent.getClipData().getItemAt(0).getUri().toString().length() > 0){//图片、文件、视频、语音
							if(!ShareUri2AbsolutePath(intent)) {
								return;//执行有误
							}else{
								transContent = third_share_imageorfilemame;//可能是图片、文件、视频、语音
							}
						}else if(("text/plain".equals(type) || type.contains("message/"))
									&& (intent.getClipData().getItemAt(0).getUri() == null || intent.getClipData().getItemAt(0).getUri().toString().length() <= 0)){//文本和链接
							transContent = intent.getClipData().getItemAt(0).getText().toString().trim();
						}else{//没有获得正确的值
							ToastUtil.showMessage(SelectContactActivity.this.context, getString(R.string.third_party_forward), 1);
							transContent = null;
							return;
						}
					}else{//没有获得正确的值
						ToastUtil.showMessage(SelectContactActivity.this.context, getString(R.string.third_party_forward), 1);
						transContent = null;
						return;
					}
				}
				//transMit_Item_Dialog
				if (transmit_pop == null) {
					// Always true here: the selection above dismissed and nulled any earlier popup,
					// so a new one is built with the texts of the current selection.
					final View contentView = getLayoutInflater().inflate(R.layout.transmit_pop, null, false);
					// Transparent background and focus let the popup take touches and key events
					// while shown.
					transmit_pop = new MyPopWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, true);
					transmit_pop.setBackgroundDrawable(new ColorDrawable(0));
					transmit_pop.setFocusable(true);
					
					TextView tv_transContent = (TextView) contentView.findViewById(R.id.tv_transContent);
					ImageView tv_transContent_img = (ImageView) contentView.findViewById(R.id.tv_transContent_img);
					EmojiParser.getInstance().showEmoji(
							getString(R.string.pop_forward,transContent,SelectedName), 
							SelectContactActivity.this.context);
					tv_transContent.setText(SelectedName);
					ImageUtil.setTaskImage(tv_transContent_img,
							memberdates.get(arg2).getSelfID(),
							R.drawable.moren_icon);

					// Cancel also nulls the field, so the next pick builds a new popup.
					contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									transmit_pop.dismiss();
									transmit_pop = null;
								}
							});
					contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// OK closes the popup; in mode 0 the stored type goes to
									// sendmessage and messhandler later finishes the activity, and
									// a type outside the nine listed sends nothing. Mode 1 hands
									// off to sharerd2chathandler, which opens the chat.
									transmit_pop.dismiss();
									VrvLog.d(TAG, "memberdates.get(arg2).getUserID()--"+ SelectedID);
									if(ThirdShareInLinkdood == 0){//第三方分享到此进行转发出来
										if (MESSAGETYPE == 2) {
											sendmessage(SelectedID, 2);
										}else if(MESSAGETYPE == 5){
											sendmessage(SelectedID, 5);
										}
										else if(MESSAGETYPE == 6){
											sendmessage(SelectedID, 6);
										}else if(MESSAGETYPE == 7){
											sendmessage(SelectedID, 7);
										}else if(MESSAGETYPE == 4){
											sendmessage(SelectedID, 4);
										}else if(MESSAGETYPE == 13){//多文件处理时
											sendmessage(SelectedID, 13);
										}
										else if (MESSAGETYPE == 3) {
											sendmessage(SelectedID, 3);
										}
										else if(MESSAGETYPE == 19){
											sendmessage(SelectedID, 19);
										}
										else if(MESSAGETYPE == 12){
											sendmessage(SelectedID, 12);
										}
									}else if(ThirdShareInLinkdood == 1){// intent.getClipData()取到的数据转发到此
										sharerd2chathandler.sendEmptyMessage(0);
									}
								}
					});
				}
				// Centred on the tapped list and moved 15 px to the left.
				transmit_pop.showAtLocation(merlv, Gravity.CENTER, -15, 0);
								
			}
		});

		// --导航栏点击，返回到对应层级的组织
		gv_navigation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Tapping crumb i removes every crumb after it and reloads crumb i; tapping the last
			// crumb does nothing. Example: crumbs [root, A, B] and tap 0 remove B and A, then send
			// arg2 150 for root.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				if (arg2 != backlist.size() - 1) {
					for (int i = backlist.size() - 1; i > arg2; i--) {

						backlist.remove(i);

					}
					String[] back = backlist.get(backlist.size() - 1);
					Message msg = Message.obtain();
					msg.arg2 = 150;
					msg.obj = back;
					orghandler.sendMessage(msg);
				}
			}
		});

	}

	/**
	 * 第一层全局变量sencardSelectAdapter
	 */
	private SendCardSelectContactAdapter sencardSelectAdapter;

	/**
	 * Refreshes elists, marks the profile once as having enterprise users, and rebuilds
	 * attention_colleague_List from the top users of the first enterprise. Any exception from that
	 * query leaves the list empty.
	 */
	private void refreshEnterprise() {
		getEnterpriseDate();

		if (!profile.isLoadEntUser() && elists.size() > 0) {
			profile.setLoadEntUser(true);
			profile.setBizing("\u4e3b\u754c\u9762\u3002\u3002\u3002refreshEnterprise");
			profile.save();
		}
		if (elists != null && elists.size() > 0) {
			userByOrgList.clear();
			attention_colleague_List.clear();
			// 加载企业组成员列表
			try {
				userByOrgList.addAll(EnterpriseUserDao.queryTopEntUser(elists
						.get(0).getEnterpriseID()));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// 常用联系人列表
			for (EnterpriseUser enterpriseuser : userByOrgList) {
				attention_colleague_List.add(enterpriseuser.getUserID());
			}
		}

	}

	/**
	 * getEnterpriseList is called twice; a null result keeps the previous contents of elists
	 * rather than emptying it.
	 */
	private void getEnterpriseDate() {
		try {
			if (EnterpriseNewBiz.getEnterpriseList() != null){
				elists.clear();
				elists.addAll(EnterpriseNewBiz.getEnterpriseList());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The navigation adapter is bound to backlist itself, so later pushes and pops show up after
	 * notifyDataSetChanged. The root request is posted as arg2 151 after 10 ms.
	 */
	private void initRootDate() {
		// 设置导航栏，再延时请求根组织数据
		navigationAdapter = new NavigationAdapter(SelectContactActivity.this,
				backlist);
		gv_navigation.setAdapter(navigationAdapter);
		Message msg = Message.obtain();
		msg.arg2 = 151;
		orghandler.sendMessageDelayed(msg, 10);

	};

	/**
	 * Only starts the request; orghandler's 145 branch is the one that rebuilds the lists from the
	 * eID and orgID in the message data.
	 */
	private void getOrgDate(long eID, long orgID) {
		// 异步加载，先请求信息，如果返回成功，再组装界面
		try {
			EnterpriseNewBiz.getOrgUserAndChildNodes(eID, orgID, orghandler);
		} catch (Exception e) {
			e.printStackTrace();
		}

	};

	/**
	 * Rebuilds both lists for one organization from locally held data: child organizations become
	 * map rows, members fill memberdates and the id lists, and empty sections are hidden. The
	 * sub-organization and member lists are iterated directly, so these queries must return lists
	 * rather than null.
	 */
	private void initDate(long eID, long orgID) {
		orgdates.clear();
		memberdates.clear();
		onlines.clear();
		onlineBeanList = null;
		ImLog.i(TAG,"eID="+eID+"---orgID"+orgID);
		if (orgdates == null) {
			orgdates = new ArrayList<Map<String, Object>>();
		}

		Organization noworg = EnterpriseNewBiz.getOrganization(eID, orgID);

		if (noworg != null) {
			// A parent id of 0 marks the top organization and picks a different header text for
			// the child list.
			if (noworg.getParentOrgID() == 0) {
				tv_groups.setText(getString(R.string.activity_contacts_enterprisestructure_41));
			} else {
				tv_groups.setText(getString(R.string.activity_contacts_enterprisestructure_4));
			}
		}
		// 获取子组织数据，更新早有列表结构
		Orglist = EnterpriseNewBiz.getSubOrganizationList(eID, orgID);

		for (Organization org : Orglist) {

			Map<String, Object> item = new HashMap<String, Object>();
			item.put("eid", org.getEnterpriseID());
			item.put("oid", org.getOrgID());
			item.put("Enname", org.getOrgName() != null ? org.getOrgName() : "");
			item.put("orgnum",
					getString(R.string.tv_org,org.getSubOrgNum()));
			item.put("mernum",
					getString(R.string.tv_member, org.getOrgUserNum()));
			orgdates.add(item);
		}
		// The same member ids go into memberdates, allEntuserList and allmember, so all three stay
		// in the same order.
		euserlists = EnterpriseNewBiz.queryEnterpriseUserByOrgList(eID, orgID);

		List<Long> allmember = new ArrayList<Long>();
		allEntuserList.clear();
		for (EnterpriseUser euser : euserlists) {
			memberdates.add(euser);
			allEntuserList.add(euser.getUserID());
			allmember.add(euser.getUserID());
		}
		if (memberdates.size() == 0) {
			tv_member.setVisibility(View.GONE);
			merlv.setVisibility(View.GONE);
		} else {
			tv_member.setVisibility(View.VISIBLE);
			merlv.setVisibility(View.VISIBLE);
		}

		if (orgdates.size() == 0) {
			tv_groups.setVisibility(View.GONE);
			orglv.setVisibility(View.GONE);
		} else {
			tv_groups.setVisibility(View.VISIBLE);
			orglv.setVisibility(View.VISIBLE);
		}

		initView();
		// With no members there is no online request, so the loader is closed here; otherwise it
		// stays up until a later orghandler branch dismisses it.
		if (allmember.size() == 0) {
			if (orgpop != null)
				orgpop.dismiss();
		} else {
			// 获取在线
			try {
				EnterpriseNewBiz.getOnLine(allmember, orghandler);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * New adapters are built on each call, so the lists always show what initDate just collected.
	 * The grid is then resized to the crumb count and scrolled to the newest crumb.
	 */
	private void initView() {
		refreshViewStatus();
		orgadapter = new EnterpriseTeamAdapter(SelectContactActivity.this,
				orgdates, null, null, true, false, false);

		meradapter = new EnterpriseTeamAdapter(SelectContactActivity.this,
				memberdates, null, null, false, false, false);

		orglv.setAdapter(orgadapter);
		merlv.setAdapter(meradapter);

		init2ListHeight();

		int allWidth = (int) (backlist.size() * 150 * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth,
				LinearLayout.LayoutParams.FILL_PARENT);
		gv_navigation.setLayoutParams(params);
		gv_navigation.setStretchMode(GridView.NO_STRETCH);
		gv_navigation.setNumColumns(backlist.size());

		// Back将ListView滑到最后
		gv_navigation.setSelection(backlist.size() - 1);

		navigationAdapter.notifyDataSetChanged();
		hs_navigation.post(new Runnable() {
			@Override
			public void run() {
				hs_navigation.scrollTo(allWidth, 0);
			}
		});
	}

	private void init2ListHeight() {
		Utils.setListViewHeight(orglv);
		Utils.setListViewHeight(merlv);
	}


	private IMHandler orghandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dispatches on msg.arg2; msg.what is only read by the 148 branch.
			switch (msg.arg2) {
			// 146 and 147 mark a pending reload for the 153 branch.
			case 146:
				isloading = true;
				break;
			case 147:
				isloading = true;
				break;
			case 145:
				Bundle bundle = msg.getData();
				initDate(bundle.getLong("eID"), bundle.getLong("orgID"));
				break;
			case 154:
				EnterpriseUser euser = (EnterpriseUser) msg.obj;
				try {
					EnterpriseUserDao.insertOrUpdate(euser);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				break;
			// Asks for the root organization with this handler and, when it is known now, pushes
			// it as a crumb and loads its contents. The crumb is pushed on each run of this
			// branch.
			case 151: {// 获取根目录
				if (orgpop == null || !orgpop.isshow()) {
					orgpop = new PopWindowInterface(
							SelectContactActivity.this, getWindow()
									.getDecorView(),
							R.string.enterprise_loading_alert, true);
				}
				rootOrg = EnterpriseNewBiz.getRootOrganization(eid, orghandler);
				if (rootOrg != null) {
					if (!rootintoback) {// 第一次进入或者重置是添加
						rootintoback = true;
					}

					String[] twoid = { rootOrg.getEnterpriseID() + "",
							rootOrg.getOrgID() + "", rootOrg.getOrgName() };
					backlist.add(twoid);
					// 1.获取根目录后，再根据根目录初始化
					getOrgDate(rootOrg.getEnterpriseID(), rootOrg.getOrgID());
				}

				break;
			}
			case 144:
				initRootDate();
				break;
			case 150:

				String[] twoid = (String[]) msg.obj;
				getOrgDate(Long.parseLong(twoid[0]),
						Long.parseLong(twoid[1]));

				break;
			// A what of zero or below closes the loader and reloads the root when it is known.
			case 148:
				if (msg.what <= 0) {
					if (orgpop != null)
						orgpop.dismiss();

					if (rootOrg != null) {
						getOrgDate(rootOrg.getEnterpriseID(), rootOrg.getOrgID());
					}
				}
				break;
			// Closes the loader and redraws the member rows in place, without rebuilding the
			// lists.
			case 149: {
				if (orgpop != null)
					orgpop.dismiss();
				meradapter.notifyDataSetChanged();
				break;
			}
			// Closes the loader, asks again for the root if it is still unknown, and reloads it
			// only when 146 or 147 set isloading; the root crumb is pushed only while rootintoback
			// is false.
			case 153: {
				if (orgpop != null)
					orgpop.dismiss();
				if (rootOrg == null) {
					if (orgpop == null || !orgpop.isshow()) {
						orgpop = new PopWindowInterface(
								SelectContactActivity.this, getWindow()
										.getDecorView(),
								R.string.enterprise_loading_alert, true);
					}
					rootOrg = EnterpriseNewBiz.getRootOrganization(eid, orghandler);
				}
				if (isloading) {
					orgdates.clear();
					memberdates.clear();

					if (!rootintoback && rootOrg != null) {// 第一次进入或者重置是添加
						String[] twoids = { rootOrg.getEnterpriseID() + "",
								rootOrg.getOrgID() + "", rootOrg.getOrgName() };
						backlist.add(twoids);

						rootintoback = true;
					}
					if (rootOrg != null) {
						getOrgDate(rootOrg.getEnterpriseID(), rootOrg.getOrgID());
					}
				}
				isloading = false;
				ImLog.i(TAG,"\u4f01\u4e1a\u6811\u540c\u6b65\u5b8c\u6210\uff01");
				break;
			}
			case 5001:
				if (orgpop != null)
					orgpop.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 全选-选中
	 */
	public void setSelectIcon(boolean isContainAll) {
		// Switches between the select-all and cancel-all states of the icons and label.
		if (isContainAll) {
			select_all_normal.setVisibility(View.GONE);
			select_all_press.setVisibility(View.VISIBLE);
			select_all_text.setText(R.string.tv_cancel_all_select);
		} else {
			select_all_normal.setVisibility(View.VISIBLE);
			select_all_press.setVisibility(View.GONE);
			select_all_text.setText(R.string.tv_all_select);
		}
	}

	/**
	 * 已选择的联系人列表中是否包含此组织下所有联系人
	 * 
	 * @param allList
	 * @param selectentuserlist
	 */
	public boolean isContainAll(List<Long> allList,
			List<Long> selectentuserlist) {
		// Returns false at the first id not in the selection, and true for an empty allList.
		// Example: all [1, 2] with selected [2] stops at 1 and returns false.
		boolean iscontain = true;
		for (Long lg : allList) {
			iscontain = selectentuserlist.contains(lg);
			if (!iscontain) {
				iscontain = false;
				return iscontain;
			}
		}

		return iscontain;
	}

	/**
	 * 根据StatusFlag设置是否显示选择框
	 */
	private void refreshViewStatus() {
		// With StatusFlag 0 no case matches, so isShowCheckBox keeps its current value.
		switch (StatusFlag) {
		case 1:
			isShowCheckBox = true;
			break;
		case 2:
			isShowCheckBox = true;
			break;
		case 3:
			isShowCheckBox = false;
			break;
		case 4:
			isShowCheckBox = true;
			break;
		case 5:
			isShowCheckBox = true;
			break;
		}
	}

	// 隐藏搜索框
	private void hideSearchView() {

		VrvLog.i("GroupActivity", " hide Search View and Hide keyboard input method");
		// Setting empty text runs the text watcher again, which repeats the search for "". The
		// keyboard is hidden through MainActivity's static input manager, which must be set before
		// this runs.
		group_search_et.setText("");// 清空搜索框
		rl_group_searth_edit.setVisibility(View.GONE);
		rl_group_searth_image.setVisibility(View.VISIBLE);
		sv_list.setVisibility(View.INVISIBLE);

		MainActivity.imm.hideSoftInputFromWindow(group_search_et.getWindowToken(), 0); // 隐藏键盘
	}

	// Dismisses any shown transfer popup and drops it, so the next selection builds a new one.
	private void dismissTransmitPop() {
		if (transmit_pop != null) {
			transmit_pop.dismiss();
			transmit_pop = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	//搜索列表点击事件
	private void setListOnItemClickListener() {
		// Person search rows are Buddy objects and supply the buddy id. The steps below match the
		// member-list pick: drop the old popup, work out the preview in share mode 1, then build
		// and show the popup.
		lv_person_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				dismissTransmitPop();
				Buddy currentbuddy = (Buddy) lv_person_search.getItemAtPosition(arg2);
				SelectedID = currentbuddy.getBuddyID();
				SelectedName = currentbuddy.getName();
				VrvLog.d(TAG, "currentbuddy.getBuddyID()--"+ SelectedID);
				//转发功能的事件
				if(ThirdShareInLinkdood == 1){
					if(intent.getClipData() != null && intent.getClipData().getItemCount() > 0){
						if(intent.getClipData().getItemAt(0).getUri() != null && intent.getClipData().getItemAt(0).getUri().toString().length() > 0){//图片、文件、视频、语音
							if(!ShareUri2AbsolutePath(intent)){
								return;//执行有误
							}else{
								transContent = third_share_imageorfilemame;//可能是图片、文件、视频、语音
							}
						}else if(("text/plain".equals(type) || type.contains("message/"))
									&& (intent.getClipData().getItemAt(0).getUri() == null || intent.getClipData().getItemAt(0).getUri().toString().length() <= 0)){//文本和链接
							transContent = intent.getClipData().getItemAt(0).getText().toString().trim();
						}else{//没有获得正确的值
							ToastUtil.showMessage(SelectContactActivity.this.context, getString(R.string.third_party_forward), 1);
							transContent = null;
							return;
						}
					}else{//没有获得正确的值
						ToastUtil.showMessage(SelectContactActivity.this.context, getString(R.string.third_party_forward), 1);
						transContent = null;
						return;
					}
				}
				//transMit_Item_Dialog
				if (transmit_pop == null) {
					final View contentView = getLayoutInflater().inflate(R.layout.transmit_pop, null, false);
					transmit_pop = new MyPopWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, true);
					transmit_pop.setBackgroundDrawable(new ColorDrawable(0));
					transmit_pop.setFocusable(true);
					
					TextView tv_transContent = (TextView) contentView.findViewById(R.id.tv_transContent);
					ImageView tv_transContent_img = (ImageView) contentView.findViewById(R.id.tv_transContent_img);
					EmojiParser.getInstance().showEmoji(
							getString(R.string.pop_forward,transContent,SelectedName), 
							SelectContactActivity.this.context);
					tv_transContent.setText(SelectedName);
					ImageUtil.setTaskImage(tv_transContent_img,
							currentbuddy.getSelfID(), R.drawable.moren_icon);

					contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									transmit_pop.dismiss();
									transmit_pop = null;
								}
							});
					contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									transmit_pop.dismiss();
									VrvLog.d(TAG, "currentbuddy.getBuddyID()----"+ SelectedID);
									if(ThirdShareInLinkdood == 0){//第三方分享到此进行转发出来
										if (MESSAGETYPE == 2) {
											sendmessage(SelectedID, 2);
										}else if(MESSAGETYPE == 5){
											sendmessage(SelectedID, 5);
										}
										else if(MESSAGETYPE == 6){
											sendmessage(SelectedID, 6);
										}else if(MESSAGETYPE == 7){
											sendmessage(SelectedID, 7);
										}else if(MESSAGETYPE == 4){
											sendmessage(SelectedID, 4);
										}else if(MESSAGETYPE == 13){//多文件处理时
											sendmessage(SelectedID, 13);
										}
										else if (MESSAGETYPE == 3) {
											sendmessage(SelectedID, 3);
										}
										else if(MESSAGETYPE == 19){
											sendmessage(SelectedID, 19);
										}
										else if(MESSAGETYPE == 12){
											sendmessage(SelectedID, 12);
										}
									}else if(ThirdShareInLinkdood == 1){// intent.getClipData()取到的数据转发到此
										sharerd2chathandler.sendEmptyMessage(0);
									}
								}
					});
				}
				transmit_pop.showAtLocation(lv_person_search, Gravity.CENTER, -15, 0);
				
				
			}
		});
		// Group search rows are BuddyShow objects, so the group's self id becomes the selected id;
		// otherwise the steps match the person search.
		lv_group_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				dismissTransmitPop();
				BuddyShow currentbuddy = (BuddyShow) lv_group_search.getItemAtPosition(arg2);
				SelectedID = currentbuddy.getSelfID();
				SelectedName = currentbuddy.getName();
				VrvLog.d(TAG, "currentbuddy.getBuddyID()--"+ SelectedID);
				//转发功能的事件
				if(ThirdShareInLinkdood == 1){
					if(intent.getClipData() != null && intent.getClipData().getItemCount() > 0){
						if(intent.getClipData().getItemAt(0).getUri() != null && intent.getClipData().getItemAt(0).getUri().toString().length() > 0){//图片、文件、视频、语音
							if(!ShareUri2AbsolutePath(intent)){
								return;//执行有误
							}else{
								transContent = third_share_imageorfilemame;//可能是图片、文件、视频、语音
							}
						}else if(("text/plain".equals(type) || type.contains("message/"))
									&& (intent.getClipData().getItemAt(0).getUri() == null || intent.getClipData().getItemAt(0).getUri().toString().length() <= 0)){//文本和链接
							transContent = intent.getClipData().getItemAt(0).getText().toString().trim();
						}else{//没有获得正确的值
							ToastUtil.showMessage(SelectContactActivity.this.context, getString(R.string.third_party_forward), 1);
							transContent = null;
							return;
						}
					}else{//没有获得正确的值
						ToastUtil.showMessage(SelectContactActivity.this.context, getString(R.string.third_party_forward), 1);
						transContent = null;
						return;
					}
				}
				//transMit_Item_Dialog
				if (transmit_pop == null) {
					final View contentView = getLayoutInflater().inflate(R.layout.transmit_pop, null, false);
					transmit_pop = new MyPopWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, true);
					transmit_pop.setBackgroundDrawable(new ColorDrawable(0));
					transmit_pop.setFocusable(true);
					
					TextView tv_transContent = (TextView) contentView.findViewById(R.id.tv_transContent);
					ImageView tv_transContent_img = (ImageView) contentView.findViewById(R.id.tv_transContent_img);
					EmojiParser.getInstance().showEmoji(
							getString(R.string.pop_forward,transContent,SelectedName), 
							SelectContactActivity.this.context);
					tv_transContent.setText(SelectedName);
					ImageUtil.setTaskImage(tv_transContent_img,
							currentbuddy.getSelfID(), R.drawable.moren_icon);

					contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									transmit_pop.dismiss();
									transmit_pop = null;
								}
							});
					contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									transmit_pop.dismiss();
									VrvLog.d(TAG, "currentbuddy.getBuddyID()----"+ SelectedID);
									if(ThirdShareInLinkdood == 0){//第三方分享到此进行转发出来
										if (MESSAGETYPE == 2) {
											sendmessage(SelectedID, 2);
										}else if(MESSAGETYPE == 5){
											sendmessage(SelectedID, 5);
										}
										else if(MESSAGETYPE == 6){
											sendmessage(SelectedID, 6);
										}else if(MESSAGETYPE == 7){
											sendmessage(SelectedID, 7);
										}else if(MESSAGETYPE == 4){
											sendmessage(SelectedID, 4);
										}else if(MESSAGETYPE == 13){//多文件处理时
											sendmessage(SelectedID, 13);
										}
										else if (MESSAGETYPE == 3) {
											sendmessage(SelectedID, 3);
										}
										else if(MESSAGETYPE == 19){
											sendmessage(SelectedID, 19);
										}
										else if(MESSAGETYPE == 12){
											sendmessage(SelectedID, 12);
										}
									}else if(ThirdShareInLinkdood == 1){// intent.getClipData()取到的数据转发到此
										sharerd2chathandler.sendEmptyMessage(0);
									}
								}
					});
				}
				transmit_pop.showAtLocation(lv_group_search, Gravity.CENTER, -15, 0);
			}
		});
	}

	@Override
	protected void setListener() {
		// Opens the search row, gives the field focus and toggles the keyboard through
		// MainActivity's static input manager.
		rl_group_searth_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_group_searth_image.setVisibility(View.GONE);
				rl_group_searth_edit.setVisibility(View.VISIBLE);
				lv_group_search.setVisibility(View.VISIBLE);
				lv_person_search.setVisibility(View.VISIBLE);
				sv_list.setVisibility(View.VISIBLE);

				group_search_et.setFocusable(true);
				group_search_et.setFocusableInTouchMode(true);
				group_search_et.requestFocus();
				MainActivity.imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		// 搜索框
		group_search_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {// 对人和对群组同时进行搜索
				// Runs both searches on every change, type 1 into member1 and type 2 into
				// searchGroup; a SQLException leaves both lists empty.
				try {
					member1.clear();
					searchGroup.clear();
					member1.addAll(SearchUtil.search((byte) 1, s.toString()));
					searchGroup.addAll(SearchUtil.search((byte) 2, s.toString()));
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after onTextChanged, so member1 and searchGroup already hold this text's
				// results. The clear button shows for any non-empty text.
				if (s != null) {
					seek_del.setVisibility(View.VISIBLE);
				}
				if ("".equals(group_search_et.getText().toString())) {
					seek_del.setVisibility(View.GONE);
				}

				// The result area is hidden only when both searches came back empty; each
				// non-empty list gets a new adapter.
				if (member1.size() <= 0 && searchGroup.size() <= 0) {
					sv_list.setVisibility(View.GONE);
				} else {
					sv_list.setVisibility(View.VISIBLE);
					searchhasresult = true;
				}

				if (member1.size() > 0) {
					ll_lv_person.setVisibility(View.VISIBLE);
					lv_person_search.setAdapter(new PGSearchAdpter(SelectContactActivity.this, member1, 1, true));
					Utils.setListViewHeight(lv_person_search);
					searchhasresult = true;
				} else {
					ll_lv_person.setVisibility(View.GONE);
				}

				if (searchGroup.size() > 0) {
					ll_lv_groups.setVisibility(View.VISIBLE);
					lv_group_search.setAdapter(new PGSearchAdpter(SelectContactActivity.this, searchGroup, 2, true));
					Utils.setListViewHeight(lv_group_search);
					searchhasresult = true;
				} else {
					ll_lv_groups.setVisibility(View.GONE);
				}

				// Any result hides the keyboard, and the flag is reset so the next change starts
				// from false.
				if (searchhasresult) {// 如果有结果，则隐藏键盘
					InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
							.getSystemService(INPUT_METHOD_SERVICE);
					MainActivity.imm.hideSoftInputFromWindow(
							group_search_et.getWindowToken(), 0);
					searchhasresult = false;
				}
			}
		});
		setListOnItemClickListener();

		group_search_et.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// The clear button follows the field's focus, so it can show on an empty
						// field too.
						if (hasFocus) {
							seek_del.setVisibility(View.VISIBLE);
						} else {
							seek_del.setVisibility(View.GONE);
						}
					}
				});

		seek_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the text runs the watcher, which searches again with the empty string.
				group_search_et.setText("");
			}
		});
		bt_group_search_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSearchView();
			}
		});

		lv_group_search.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the group results hides search when there are no results at all, and
				// consumes the touch.
				if (member1.size() == 0 && searchGroup.size() == 0) {// 如果没搜到结果，点击隐藏搜索界面
					hideSearchView();
					return true;
				} else {
					return false;
				}
			}
		});

		// The back row is handled by onClick, which steps up a crumb or finishes.
		ll_iv_selectcontact_return.setOnClickListener(this);//返回按钮
		// 联系人列表点击
		lv_sendcard_selectcontact
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// Buddy list pick: the same steps as the other lists, with the buddy id as the
					// selected id.
					@Override
					public void onItemClick(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						dismissTransmitPop();
						Buddy currentbuddy = (Buddy) lv_sendcard_selectcontact.getItemAtPosition(arg2);
						SelectedID = currentbuddy.getBuddyID();
						SelectedName = currentbuddy.getName();
						VrvLog.d(TAG, "currentbuddy.getBuddyID()--"+ SelectedID);
						//转发功能的事件
						if(ThirdShareInLinkdood == 1){
							if(intent.getClipData() != null && intent.getClipData().getItemCount() > 0){
								if(intent.getClipData().getItemAt(0).getUri() != null && intent.getClipData().getItemAt(0).getUri().toString().length() > 0){//图片、文件、视频、语音
									if(!ShareUri2AbsolutePath(intent)){
										return;//执行有误
									}else{
										transContent = third_share_imageorfilemame;//可能是图片、文件、视频、语音
									}
								}else if(("text/plain".equals(type) || type.contains("message/"))
											&& (intent.getClipData().getItemAt(0).getUri() == null || intent.getClipData().getItemAt(0).getUri().toString().length() <= 0)){//文本和链接
									transContent = intent.getClipData().getItemAt(0).getText().toString().trim();
								}else{//没有获得正确的值
									ToastUtil.showMessage(SelectContactActivity.this.context, getString(R.string.third_party_forward), 1);
									transContent = null;
									return;
								}
							}else{//没有获得正确的值
								ToastUtil.showMessage(SelectContactActivity.this.context, getString(R.string.third_party_forward), 1);
								transContent = null;
								return;
							}
						}
						//transMit_Item_Dialog
						if (transmit_pop == null) {
							final View contentView = getLayoutInflater().inflate(R.layout.transmit_pop, null, false);
							transmit_pop = new MyPopWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT, true);
							transmit_pop.setBackgroundDrawable(new ColorDrawable(0));
							transmit_pop.setFocusable(true);
							
							TextView tv_transContent = (TextView) contentView.findViewById(R.id.tv_transContent);
							ImageView tv_transContent_img = (ImageView) contentView.findViewById(R.id.tv_transContent_img);
							EmojiParser.getInstance().showEmoji(
									getString(R.string.pop_forward,transContent,SelectedName), 
									SelectContactActivity.this.context);
							tv_transContent.setText(SelectedName);
							ImageUtil.setTaskImage(tv_transContent_img,
									currentbuddy.getSelfID(), R.drawable.moren_icon);
		
							contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											transmit_pop.dismiss();
											transmit_pop = null;
										}
									});
							contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											transmit_pop.dismiss();
											VrvLog.d(TAG, "currentbuddy.getBuddyID()----"+ SelectedID);
											if(ThirdShareInLinkdood == 0){//第三方分享到此进行转发出来
												if (MESSAGETYPE == 2) {
													sendmessage(SelectedID, 2);
												}else if(MESSAGETYPE == 5){
													sendmessage(SelectedID, 5);
												}
												else if(MESSAGETYPE == 6){
													sendmessage(SelectedID, 6);
												}else if(MESSAGETYPE == 7){
													sendmessage(SelectedID, 7);
												}else if(MESSAGETYPE == 4){
													sendmessage(SelectedID, 4);
												}else if(MESSAGETYPE == 13){//多文件处理时
													sendmessage(SelectedID, 13);
												}
												else if (MESSAGETYPE == 3) {
													sendmessage(SelectedID, 3);
												}
												else if(MESSAGETYPE == 19){
													sendmessage(SelectedID, 19);
												}
												else if(MESSAGETYPE == 12){
													sendmessage(SelectedID, 12);
												}
											}else if(ThirdShareInLinkdood == 1){// intent.getClipData()取到的数据转发到此
												sharerd2chathandler.sendEmptyMessage(0);
											}
										}
							});
						}
						transmit_pop.showAtLocation(lv_sendcard_selectcontact, Gravity.CENTER, -15, 0);
					}
				});

		//>>-- 普通群
		lv_sendcard_selectcontact.findViewById(R.id.contacts_group).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode 0 sends the shared bundle to the group picker with groupType 1 and transmit
				// set. The bundle is the field itself, so these keys stay in it for later
				// hand-offs. Mode 1 retargets the launching intent and adds chatId, which is the
				// last picked id, or 0 if nothing was picked.
				if(ThirdShareInLinkdood == 0){//第三方分享到此进行转发出来
					Intent intent = new Intent(SelectContactActivity.this,SendcardSelecterGroupActivity.class);
					bundle.putByte("groupType", (byte) 1);// 普通群
					bundle.putBoolean("transmit", true);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{//intent.getClipData()取到的数据转发到此
					// 将sharerd值传递给SendcardSelecterGroupActivity
					Intent chaIntent = intent;
					chaIntent.setClass(SelectContactActivity.this, SendcardSelecterGroupActivity.class);
					Bundle bundle = intent.getExtras();
					bundle.putLong("chatId", SelectedID);
					bundle.putByte("ThirdShareInLinkdood", (byte) 1);
					bundle.putByte("groupType", (byte) 1);// 普通群
					bundle.putBoolean("transmit", true);
					chaIntent.putExtras(bundle);
					startActivity(chaIntent);
				}
			}
		});
		//>>-- 讨论组
		lv_sendcard_selectcontact.findViewById(R.id.contacts_discussion_group).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same hand-off as the group entry, with groupType 2.
				if(ThirdShareInLinkdood == 0){//第三方分享到此进行转发出来
					Intent intent = new Intent(SelectContactActivity.this,SendcardSelecterGroupActivity.class);
					bundle.putByte("groupType", (byte) 2);// 讨论组
					bundle.putBoolean("transmit", true);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{//intent.getClipData()取到的数据转发到此
					// 将sharerd值传递给SendcardSelecterGroupActivity
					Intent chaIntent = intent;
					chaIntent.setClass(SelectContactActivity.this, SendcardSelecterGroupActivity.class);
					Bundle bundle = intent.getExtras();
					bundle.putLong("chatId", SelectedID);
					bundle.putByte("ThirdShareInLinkdood", (byte) 1);
					bundle.putByte("groupType", (byte) 2);// 讨论组
					bundle.putBoolean("transmit", true);
					chaIntent.putExtras(bundle);
					startActivity(chaIntent);
				}
			}
		});
		//>>-- 企业组件
		lv_sendcard_selectcontact.findViewById(R.id.contacts_enterprise).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the enterprise list again rather than elists, and passes the first
				// enterprise's id and full name in the shared bundle; a null or empty list shows a
				// toast.
				List<Enterprise> elists = EnterpriseNewBiz.getEnterpriseList();
				if (elists != null) {
					int EnterSize = elists.size();
					if (EnterSize != 0) {
						Intent intent = new Intent(SelectContactActivity.this,SendcardEnterpriseOrgTreeActivity.class);
						bundle.putLong("eid", elists.get(0).getEnterpriseID());
						bundle.putString("ename", elists.get(0).getFullName());
						// 将bundle添加给intent
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						ToastUtil.showMessage(SelectContactActivity.this,
								getString(R.string.tip_not_enterprise_member), 1);
					}
				} else {
					ToastUtil.showMessage(SelectContactActivity.this,
							getString(R.string.tip_companies_list_null), 1);
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// Only the back row is handled; other views that use this listener do nothing.
		switch (v.getId()) {
		case R.id.ll_iv_selectcontact_return:
			backoperlist();
			break;
		}
	}
	
	private void backoperlist() {
		// 1，判断是否不是一级组织结构
		if (backlist.size() > 1) {

			String[] back = backlist.get(backlist.size() - 2);
			backlist.remove(backlist.size() - 1);
			// 需要返回到上一层组织，这里需要通知线程更新
			Message msg = Message.obtain();
			msg.arg2 = 150;
			msg.obj = back;
			orghandler.sendMessage(msg);
		} else {
			finish();
		}
	}

	/***
	 * 判断字符串是否是URL
	 * 
	 * @param url
	 * @return
	 */
	public boolean isurl(String url) {
		String regEx = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(url.toLowerCase());
		boolean rs = mat.matches();
		return rs;
	}
	ChatMessage chatmsg;
	/**
	 * Builds a message from the current user to chatId with status 2 and MESSAGEBODY as body,
	 * saves it locally, then sends it with messhandler, which reports the result and finishes the
	 * activity.
	 */
	private void sendmessage(long chatId,int msgType) {
		chatmsg = new ChatMessage();
		chatmsg.setFromUserID(IMApp.getApp().getUserID());
		chatmsg.setToUserID(chatId);
		chatmsg.setStatus((byte) 2);
		chatmsg.setMsgType((byte) msgType);
		chatmsg.setBody(MESSAGEBODY);
		if (MESSAGEBODY != null && (isurl(MESSAGEBODY) || MESSAGEBODY.equals(Global.DRAFT_ADDRESS))) {
			msgType = 9;
			MessageBiz.get_weburl_info(MESSAGEBODY);
		}
		// Types 2 and 19 wrap the body in a MessageBody; other types keep only the plain body set
		// above.
		if (msgType == 2
				|| msgType == 19) {
			MessageBody tb = new MessageBody();
			tb.setBody(MESSAGEBODY);
			chatmsg.setTaskBody(tb);
		} else if (msgType == 9) {
			MessageBody tb = new MessageBody();
			chatmsg.setMsgType((byte) 9);
			// For the draft address, an empty DRATF_RET3 sends plain text of type 2; otherwise the
			// four draft fields are moved into the body and each global is emptied, so they are
			// used once.
			if (MESSAGEBODY.trim().equals(Global.DRAFT_ADDRESS)) {
				if (Global.DRATF_RET3.trim().equals("")) {
					chatmsg.setMsgType((byte) 2);
					tb.setBody(MESSAGEBODY);
					chatmsg.setTaskBody(tb);
				} else {
					tb.setDraft_title(Global.DRATF_RET1);
					Global.DRATF_RET1 = "";
					tb.setDraft_img(Global.DRATF_RET2);
					Global.DRATF_RET2 = "";
					tb.setDraft_url(Global.DRATF_RET3);
					Global.DRATF_RET3 = "";
					tb.setDraft_des(Global.DRATF_RET4);
					Global.DRATF_RET4 = "";
					chatmsg.setTaskBody(tb);
				}
			} else {
				// For other URLs the draft fields are used only when DRATF_RET1 is non-blank;
				// otherwise the message goes out as plain text of type 2.
				if (!Global.DRATF_RET1.trim().equals("")) {
					tb.setDraft_title(Global.DRATF_RET1);
					Global.DRATF_RET1 = "";
					tb.setDraft_img(Global.DRATF_RET2);
					Global.DRATF_RET2 = "";
					tb.setDraft_url(Global.DRATF_RET3);
					Global.DRATF_RET3 = "";
					tb.setDraft_des(Global.DRATF_RET4);
					Global.DRATF_RET4 = "";
					chatmsg.setTaskBody(tb);
				} else {
					chatmsg.setMsgType((byte) 2);
					tb.setBody(MESSAGEBODY);
					chatmsg.setTaskBody(tb);
				}
			}
		}
		try {
			MessageDao.insertOrUpdate(chatmsg);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Types 3 and 6 have the thumbnail URL on their task body cleared after the local save and
		// before the send.
		if(chatmsg.getMsgType()==3 || chatmsg.getMsgType()==6){
		//需要将缩略图地址置空
			chatmsg.getTaskBody().setThumbUrl(null);
			chatmsg.setTaskBody(chatmsg.getTaskBody());
		}

		MessageBiz.sendMessage(chatmsg, messhandler);
	}

}
