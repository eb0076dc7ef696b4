/*
 * Presents up to 50 recent conversations as forward targets, asks for confirmation in a popup,
 * then delivers the pending content to the chosen conversation. loadViewLayout reads the launching
 * intent into fields: the mode flag ThirdShareInLinkdood, the bundle's MESSAGETYPE and
 * MESSAGEBODY, and the preview text transContent. findViewById, the row click handlers and the
 * popup buttons all read those fields, so loadViewLayout has to run first. Tapping a row stores
 * SelectedID and SelectedName and opens the popup. In mode 0, confirming builds a ChatMessage,
 * stores it and sends it through MessageBiz, with messhandler reporting the outcome. In mode 1,
 * confirming hands the original intent to ChatActivity through sharerd2chathandler.
 */
package com.evvonex.im.ui.common;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.email.MailReceiver;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.DragListViewNewAdapter;
import com.evvonex.im.ui.adapter.EnterpriseTeamAdapter;
import com.evvonex.im.ui.view.DragListNewView;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Cv;
import com.evvonex.im.utils.EmojiParser;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.MessageBody;
import com.evvonex.im.vo.jsonbody.MessageProperties;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectContactNewActivity extends BaseActivity {
	public static Boolean ret = false;
	/**
	 * One Cv per entry of conversationList, at the same index. It is static, so a single list is
	 * shared by every instance and outlives the activity. Each call to getConversationData
	 * replaces it.
	 */
	private static List<Cv> cvs = new ArrayList<Cv>();
	private LinearLayout ll_iv_selectcontact_return;
	private DragListNewView lv_sendcard_selectcontact;
	private TextView select_contact_send_new_tx;
	private RelativeLayout select_contact_send_new;
	public DragListViewNewAdapter conversationadapter;
	private LinearLayout bt_title;
	private PopWindowInterface orgpop;
	private EnterpriseTeamAdapter meradapter;
	String action;
	String type;
	Bundle bundle;
	private ImageView discussion_group_icon, groupicon;
	private boolean isloading = false;
	private boolean rootintoback = false;
	/**
	 * Stack of string arrays read by backoperlist; the entry below the top is the one returned to.
	 */
	private List<String[]> backlist = new ArrayList<String[]>();
	String TAG = "SelectContactNewActivity";
	private boolean searchhasresult = false;
	private float density = 0;
	private DisplayMetrics dm;
	private UserProfile profile;
	private PopWindowInterface popw = null;
	private byte MESSAGETYPE;
	private String picPath;
	private Intent intent;
	private long SelectedID;
	private String SelectedName;
	private MyPopWindow transmit_pop;
	String transContent;
	ChatMessage chatmsg;
	String MESSAGEBODY;
	private List<Conversation> conversationList = new ArrayList<Conversation>();
	protected boolean isScrolling;
	/**
	 * Receives the result of MessageBiz.sendMessage. what 0 shows the forwarded toast. Any other
	 * value shows the failure text followed by the code in arg1. The activity finishes in both
	 * cases.
	 */
	private IMHandler messhandler = new IMHandler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {

				Toast.makeText(
						SelectContactNewActivity.this,
						getString(R.string.forward_forwarded),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						SelectContactNewActivity.this,
						getString(R.string.forward_failed)
								+ getString(R.string.error_code) + msg.arg1,
						Toast.LENGTH_SHORT).show();
			}
			finish();
		};
	};
	/**
	 * Confirm handler for mode 1. It reuses the launching intent with its extras and redirects it
	 * to ChatActivity. The selected conversation is passed as chatId, with the share flag set to
	 * 1.
	 */
	private IMHandler sharerd2chathandler = new IMHandler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
				Intent chaIntent = intent;
				chaIntent.setClass(SelectContactNewActivity.this,
						ChatActivity.class);
				Bundle bundle = intent.getExtras();
				bundle.putLong("chatId", SelectedID);
				bundle.putByte("ThirdShareInLinkdood", (byte) 1);
				chaIntent.putExtras(bundle);
				startActivity(chaIntent);
				finish();
		}
	};
	private String third_share_imageorfilemame;
	private byte ThirdShareInLinkdood = 0;

	/**
	 * The global reference is cleared only while it still points at this instance. A newer
	 * instance that has already registered itself therefore stays registered.
	 */
	protected void onDestroy() {
		if (Global.selectContactNewActivity == this) {
			Global.selectContactNewActivity = null;
		}

		super.onDestroy();
	}

	@Override
	protected void loadViewLayout() {
		intent = getIntent();
		bundle = intent.getExtras();
		action = intent.getAction();
		type = intent.getType();
		VrvLog.d(TAG, "type: " + type);
		// When the bundle has no such key, the default of 1 selects the share mode.
		ThirdShareInLinkdood = bundle.getByte("ThirdShareInLinkdood", (byte) 1);
		VrvLog.d(TAG, "ThirdShareInLinkdood: "+ThirdShareInLinkdood);
		profile = IMApp.getApp().getUserProfile();
		Global.selectContactNewActivity = SelectContactNewActivity.this;
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		// Mode 0: normalise MESSAGETYPE and MESSAGEBODY from the intent, then derive the preview
		// text.
		if (ThirdShareInLinkdood == 0) {
			if (Intent.ACTION_SEND.equals(action) && type != null) {
				if ("text/plain".equals(type)) {
					// Types 12, 19 and 2 are written back unchanged, so they survive the rules
					// below.
					if (bundle.getByte("MESSAGETYPE") == 12) {
						bundle.putByte("MESSAGETYPE", (byte) 12);
					} else if (bundle.getByte("MESSAGETYPE") == 19) {
						bundle.putByte("MESSAGETYPE", (byte) 19);
					} else if (bundle.getByte("MESSAGETYPE") == 2) {
						bundle.putByte("MESSAGETYPE", (byte) 2);
					}

					// A non-blank postShareTag becomes both the body and the text. A type outside
					// 12, 19 and 2 is then forced to 2. For example, a bundle with no MESSAGETYPE
					// reads as 0 and ends up as 2.
					if (intent.getStringExtra("postShareTag") != null
							&& intent.getStringExtra("postShareTag").trim()
									.length() > 0) {
						bundle.putString("MESSAGEBODY",
								intent.getStringExtra("postShareTag"));
						bundle.putString("MESSAGETYPE_TEXT",
								intent.getStringExtra("postShareTag"));
						if (bundle.getByte("MESSAGETYPE") == 12
								|| bundle.getByte("MESSAGETYPE") == 19
								|| bundle.getByte("MESSAGETYPE") == 2) {
						} else {
							bundle.putByte("MESSAGETYPE", (byte) 2);
						}
					}
				} else if ("*/*".equals(type)) {
					if (bundle.getByte("MESSAGETYPE") == 19) {
						bundle.putByte("MESSAGETYPE", (byte) 19);
					} else {
						bundle.putByte("MESSAGETYPE", (byte) 13);
					}
					bundle.putString("MESSAGEBODY",
							intent.getStringExtra("postShareTag"));
					bundle.putString("MESSAGETYPE_TEXT",
							intent.getStringExtra("postShareTag"));
				} else if ("@#$%".equals(type)) {
					bundle.putByte("MESSAGETYPE", (byte) 5);
				}
			}
			MESSAGETYPE = bundle.getByte("MESSAGETYPE");
			MESSAGEBODY = bundle.getString("MESSAGEBODY");

			// An empty body only shows a toast here; it does not stop the flow.
			if (TextUtils.isEmpty(MESSAGEBODY)) {
				ToastUtil.showMessage(context,
						getString(R.string.third_party_forward), 1);
				transContent = null;
			}
			if (MESSAGETYPE == 2) {
				transContent = bundle.getString("MESSAGETYPE_TEXT");
			} else if (MESSAGETYPE == 5) {
				picPath = bundle.getString("MESSAGETYPE_PICTURE");
				// The preview is the part after the last slash, e.g. "/sdcard/a/b.jpg" gives
				// "b.jpg". A path with no slash gives lastIndexOf -1, so the whole string is used.
				transContent = picPath.substring(picPath.lastIndexOf("/") + 1);
			} else if (MESSAGETYPE == 6) {
				transContent = bundle.getString("MESSAGETYPE_FILE_NAME");
				if (transContent == null || transContent.length() <= 0) {
					picPath = bundle.getString("MESSAGETYPE_FILE_PATH");
					transContent = picPath
							.substring(picPath.lastIndexOf("/") + 1);
				}
			} else if (MESSAGETYPE == 7) {
				// MESSAGETYPE_VCARD holds a buddy ID as decimal text. It is parsed and looked up
				// to name the card in the preview.
				transContent = BuddyShowDao.getBuddyName(Long.parseLong(bundle
						.getString("MESSAGETYPE_VCARD")))
						+ getString(R.string.SendcardSelecterGroupActivity_1);
			} else if (MESSAGETYPE == 4) {
				transContent = getString(R.string.chat_multi_9);
			} else if (MESSAGETYPE == 13) {
				transContent = getString(R.string.tv_more_msg);
			} else if (MESSAGETYPE == 3) {
				transContent = getString(R.string.chat_multi_13);
			} else if (MESSAGETYPE == 19) {
				transContent = getString(R.string.chat_multi_14);

			} else if (MESSAGETYPE == 12) {
				transContent = getString(R.string.chat_multi_15);
			}
		} else if (ThirdShareInLinkdood == 1) {
			Account account = null;
			try {
				account = AccountDao.getCurAccount();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			if (account != null) {
				boolean isRunning = false;
				ActivityManager am = (ActivityManager) context
						.getSystemService(Context.ACTIVITY_SERVICE);
				List<RunningAppProcessInfo> lists = am.getRunningAppProcesses();
				for (RunningAppProcessInfo info : lists) {// 获取运行在手机系统的进程
					VrvLog.d(TAG, info.processName + "==isRunning==" + isRunning);
					if (info.processName.equals("com.evvonex.im")) {
						isRunning = true;
						VrvLog.d(TAG, info.processName + "==isRunning==" + isRunning);
						break;
					}
				}
				if (!isRunning) {
					Toast.makeText(context, getString(R.string.open_applicaton), 1)
							.show();
				}
			} else {
				Toast.makeText(context, getString(R.string.login_applicaton), 1)
						.show();
			}
		}
		setContentView(R.layout.select_contact_sendcard_new_activity);
	}

	/**
	 * Turns the first clip item's URI into a local path, then stores its URL-decoded file name in
	 * third_share_imageorfilemame. It returns false after showing a toast when the path cannot be
	 * resolved. A URI with no colon skips all of this and returns true, and the stored name keeps
	 * its previous value.
	 */
	private boolean ShareUri2AbsolutePath(Intent intent) {
		String AbsolutePath = null;
		String mylocalUri = intent.getClipData().getItemAt(0).getUri()
				.toString();
		// The scheme is taken as the text before the first colon, trimmed and lower-cased.
		if (mylocalUri.contains(":")) {
			if (mylocalUri.substring(0, mylocalUri.indexOf(":")).trim()
					.toLowerCase().equals("file")) {
				int emulatedIndex = mylocalUri.indexOf("storage/emulated/0");
				AbsolutePath = emulatedIndex < 0 ? Uri.parse(mylocalUri).getEncodedPath()
						: "/mnt/sdcard/"
								+ mylocalUri.substring(emulatedIndex + 19);
			} else if (mylocalUri.substring(0, mylocalUri.indexOf(":")).trim()
					.toLowerCase().equals("content")) {
				String[] proj;
				// The DATA column is picked by the first substring found, tested in the order
				// images, audio, file, video. A content URI matching none of them is refused.
				if (mylocalUri.contains("images")) {// Pictures
					proj = new String[] { MediaStore.Images.Media.DATA };
				} else if (mylocalUri.contains("audio")) {// Audio
					proj = new String[] { MediaStore.Audio.Media.DATA };
				} else if (mylocalUri.contains("file")) {// Files
					proj = new String[] { MediaStore.Files.FileColumns.DATA };
				} else if (mylocalUri.contains("video")) {// Video
					proj = new String[] { MediaStore.Video.Media.DATA };
				} else {
					Toast.makeText(context,
							getString(R.string.third_party_forward_noport),
							1).show();
					return false;
				}
				Uri uri = Uri.parse(mylocalUri);
				@SuppressWarnings("deprecation")
				Cursor actualimagecursor = managedQuery(uri, proj, null, null,
						null);
				// Only the first row is read. A null cursor, an empty cursor or a null column
				// value all leave AbsolutePath null, which triggers the toast below.
				if (actualimagecursor != null && actualimagecursor.moveToFirst()) {
					int actual_image_column_index = actualimagecursor
							.getColumnIndexOrThrow(proj[0]);
					AbsolutePath = actualimagecursor
							.getString(actual_image_column_index);
				}
				if (AbsolutePath == null) {
					Toast.makeText(context,
							getString(R.string.third_party_forward), 1).show();
					return false;
				}
			}
			try {
				// Decoding turns escapes in the name back into characters, e.g. "my%20doc.pdf"
				// becomes "my doc.pdf".
				third_share_imageorfilemame = URLDecoder.decode(AbsolutePath.substring(AbsolutePath.lastIndexOf("/") + 1),
						"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	protected void findViewById() {
		ll_iv_selectcontact_return = (LinearLayout) this
				.findViewById(R.id.ll_iv_selectcontact_return);
		lv_sendcard_selectcontact = (DragListNewView) this
				.findViewById(R.id.lv_conversation_send);
		select_contact_send_new_tx = (TextView) this
				.findViewById(R.id.select_contact_send_new_tx);
		select_contact_send_new = (RelativeLayout) this
				.findViewById(R.id.select_contact_send_new);
		// The data has to be loaded before initDate builds the adapter, because the adapter is
		// created from conversationList and cvs.
		getConversationData();
		initDate();
		select_contact_send_new.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The "send to new" button opens SelectContactActivity with transmit set to true.
				// Mode 0 passes the normalised bundle. Mode 1 reuses the launching intent with
				// chatId and the share flag. SelectedID is still 0 if no row has been tapped.
				if (ThirdShareInLinkdood == 0) {
					Intent intent = new Intent(SelectContactNewActivity.this,
							SelectContactActivity.class);
					bundle.putBoolean("transmit", true);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				} else {
					Intent chaIntent = intent;
					chaIntent.setClass(SelectContactNewActivity.this,
							SelectContactActivity.class);
					Bundle bundle = intent.getExtras();
					bundle.putLong("chatId", SelectedID);
					bundle.putByte("ThirdShareInLinkdood", (byte) 1);
					bundle.putBoolean("transmit", true);
					chaIntent.putExtras(bundle);
					startActivity(chaIntent);
					finish();
				}
			}
		});
	}

	private void initDate() {
		// The adapter subclass supplies the row-tap handler, and its refresh callback reloads data
		// through refreshConversationData.
		conversationadapter = new DragListViewNewAdapter(
				SelectContactNewActivity.this, conversationList, cvs,
				lv_sendcard_selectcontact) {
			// 重写itemOnclick方法，自己写里面的逻辑
			public void itemOnclick(final int Position) {
				VrvLog.i("mainActivity", "item   \ufffd\ufffd\ufffd   ===    " + Position);
				
				VrvLog.e("notifySendMessageisClickItem ", "setIsClickItem--"
						+ IMApp.getApp().isClickItem()
						+ "setOnItemClickListener--"
						+ String.valueOf(System.currentTimeMillis()));
				// The adapter's list is indexed by the tapped position, so it must be the same
				// list the rows are drawn from.
				final Conversation conversation = conversationadapter
						.getListDate().get(Position);
				SelectedID = conversation.getToUserID();
				SelectedName = conversation.getName();
				VrvLog.d(TAG, "currentbuddy.getBuddyID()--"
						+ SelectedID);
				// In mode 1 the preview is worked out from the clip data. A first item with a URI
				// gives the resolved file name. Otherwise the trimmed text is used when the type
				// is text/plain, or contains "message/" and has no URI; && binds tighter than ||.
				// Every other case shows a toast and stops.
				if (ThirdShareInLinkdood == 1) {
					if (intent.getClipData() != null
							&& intent.getClipData().getItemCount() > 0) {
						if (intent.getClipData().getItemAt(0).getUri() != null
								&& intent.getClipData().getItemAt(0).getUri()
										.toString().length() > 0) {
							if (!ShareUri2AbsolutePath(intent)) {
								return;
							}
							transContent = third_share_imageorfilemame;
						} else if ("text/plain".equals(type)
								|| type.contains("message/")
								&& (intent.getClipData().getItemAt(0).getUri() == null || intent
										.getClipData().getItemAt(0).getUri()
										.toString().length() <= 0)) {
							transContent = intent.getClipData().getItemAt(0)
									.getText().toString().trim();
						} else {
							ToastUtil.showMessage(context,
									getString(R.string.third_party_forward), 1);
							transContent = null;
							return;
						}
					} else {
						ToastUtil.showMessage(context,
								getString(R.string.third_party_forward), 1);
						transContent = null;
						return;
					}
				}
				// A new popup is built only when none is showing; an open popup is simply shown
				// again. Cancel clears the reference. OK only dismisses it, so the next tap finds
				// it not showing and builds a new one.
				if (transmit_pop == null || !transmit_pop.isShowing()) {
					View contentView = getLayoutInflater().inflate(
							R.layout.transmit_pop, null, false);

					transmit_pop = new MyPopWindow(contentView,
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, true);
					transmit_pop.setBackgroundDrawable(new ColorDrawable(0));
					transmit_pop.setFocusable(true);

					TextView tv_transContent = (TextView) contentView
							.findViewById(R.id.tv_transContent);
					ImageView tv_transContent_img = (ImageView) contentView
							.findViewById(R.id.tv_transContent_img);
					// The format string receives transContent and SelectedName. The dialog itself
					// shows the target's name and avatar, falling back to moren_icon.
					EmojiParser.getInstance().showEmoji(
							getString(R.string.pop_forward, transContent,
									SelectedName), context);
					tv_transContent.setText(SelectedName);
					ImageUtil.setTaskImage(tv_transContent_img,
							conversation.getToUserID(),
							R.drawable.moren_icon);

					contentView.findViewById(R.id.cancel).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									transmit_pop.dismiss();
									transmit_pop = null;
								}
							});
					contentView.findViewById(R.id.ok).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									transmit_pop.dismiss();
									VrvLog.d(TAG, "currentbuddy.getBuddyID()----"
											+ SelectedID);
									// Mode 0 sends with the stored MESSAGETYPE for each of the
									// nine listed values. Any other value sends nothing.
									if (ThirdShareInLinkdood == 0) {
										if (MESSAGETYPE == 2) {
											sendmessage(SelectedID, 2);
										} else if (MESSAGETYPE == 5) {
											sendmessage(SelectedID, 5);
										} else if (MESSAGETYPE == 6) {
											sendmessage(SelectedID, 6);
										} else if (MESSAGETYPE == 7) {
											sendmessage(SelectedID, 7);
										} else if (MESSAGETYPE == 4) {
											sendmessage(SelectedID, 4);
										} else if (MESSAGETYPE == 13) {
											sendmessage(SelectedID, 13);
										} else if (MESSAGETYPE == 3) {
											sendmessage(SelectedID, 3);
										} else if (MESSAGETYPE == 19) {
											sendmessage(SelectedID, 19);
										} else if (MESSAGETYPE == 12) {
											sendmessage(SelectedID, 12);
										}
									} else if (ThirdShareInLinkdood == 1) {
										sharerd2chathandler.sendEmptyMessage(0);
									}
								}
							});
				}

				transmit_pop.showAtLocation(lv_sendcard_selectcontact, Gravity.CENTER,
						-15, 0);
			}

			@Override
			public void refreshUnreadCount() {
				//实现子抽象类，不用改写
			}

			@Override
			public void refreshListView() {
				refreshConversationData();
			}

		};
		lv_sendcard_selectcontact.setAdapter(conversationadapter);
		// isScrolling is true while the list moves. When scrolling stops, the adapter is redrawn
		// once.
		lv_sendcard_selectcontact.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					isScrolling = false;
					conversationadapter.notifyDataSetChanged();
				} else {
					isScrolling = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * Reloads the conversations and pushes them into the adapter. It is synchronized so
	 * overlapping refreshes do not interleave the field replacements. Failures are only logged.
	 */
	private synchronized void refreshConversationData() {
		try {
			getConversationData();
			conversationadapter.update(conversationList, cvs);
			conversationadapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getConversationData() {
		try {
			List<Conversation> temps = new ArrayList<Conversation>();
			// The list is replaced before the query runs, so a failure leaves it empty or partly
			// filled rather than stale.
			conversationList = new ArrayList<Conversation>();
			temps = ConversationDao.getAll();
			int k = 0;
			int count = 0;
			// Only the first 50 entries returned by getAll are considered, and they are taken
			// before sorting. The verification contact is then dropped. For example, 60 stored
			// conversations with one verification entry among the first 50 give 49 rows.
			if (temps.size() > 50) {
				count = 50;
			} else {
				count = temps.size();
			}
			for (int i = 0; i < count; i++) {
				Conversation conversation = temps.get(i);
				if (conversation.getToUserID() != Global.BUDDY_VERIFY_USERID) {
					conversationList.add(temps.get(i));
					k++;
				}
			}

			// Sorting uses Conversation's natural ordering. cvs is built afterwards so its indices
			// match the sorted rows.
			Collections.sort(conversationList);
			cvs = new ArrayList<Cv>();
			for (int i = 0; i < conversationList.size(); i++) {
				Conversation conversation = conversationList.get(i);
				Cv cv = new Cv();
				cv.isEntUser = BuddyUtils.isEntUser(conversation.getToUserID());

				cv.isGroup = BuddyUtils.isGroup(conversation.getToUserID());
				if (conversation.getBody() != null) {
					// For a group whose last message has EnVchat equal to 1 and came from someone
					// else, MesgStr becomes the sender's name, a colon and a fixed resource
					// string.
					MessageProperties properties = conversation.getMsgProp();
					if (properties != null
							&& 1 == properties
									.getEnVchat()) {
						if (conversation.getUserID() != IMApp.getApp()
								.getUserID() && cv.isGroup) {
							cv.MesgStr = BuddyShowDao.getBuddyName(conversation
									.getUserID())
									+ ":"
									+ getString(R.string.draglistviewadapter_01);
						}
					}
				}
				// Ordinary targets are enriched: those other than the verification contact, the
				// current user and the mail pseudo-user. A conversation with status 1 gets its
				// sub-conversations; any other gets its buddy record.
				if (conversation.getToUserID() != Global.BUDDY_VERIFY_USERID
						&& conversation.getToUserID() != IMApp.getApp()
								.getUserID()
						&& conversation.getToUserID() != MailReceiver.EMAIL_USERID) {
					if (conversation.getConvStatus() == 1) {
						// 群组下的小组
						cv.subConvs = ConversationDao.queryForSubConvs(
								(int) conversation.getToUserID(), false);
					} else
						cv.buddy = BuddyUtils
								.loadBuddy(conversation.getToUserID());
				}
				cvs.add(cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void setListOnItemClickListener() {
	}

	@Override
	protected void setListener() {
		// The return control goes through onClick to backoperlist.
		ll_iv_selectcontact_return.setOnClickListener(this);
		lv_sendcard_selectcontact
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Same flow as the adapter's itemOnclick: pick the target, derive the
						// preview in mode 1, confirm in the popup, then send or hand off.
						final Conversation conversation = conversationadapter
								.getListDate().get(arg2);
						SelectedID = conversation.getToUserID();
						SelectedName = conversation.getName();
						VrvLog.d(TAG, "currentbuddy.getBuddyID()--"
								+ SelectedID);
						if (ThirdShareInLinkdood == 1) {
							if (intent.getClipData() != null
									&& intent.getClipData().getItemCount() > 0) {
								if (intent.getClipData().getItemAt(0).getUri() != null
										&& intent.getClipData().getItemAt(0)
												.getUri().toString().length() > 0) {
									if (!ShareUri2AbsolutePath(intent)) {
										return;
									}
									transContent = third_share_imageorfilemame;
								} else if ("text/plain".equals(type)
										|| type.contains("message/")
										&& (intent.getClipData().getItemAt(0)
												.getUri() == null || intent
												.getClipData().getItemAt(0)
												.getUri().toString().length() <= 0)) {
									transContent = intent.getClipData()
											.getItemAt(0).getText().toString()
											.trim();
								} else {
									ToastUtil.showMessage(context,
											getString(R.string.third_party_forward), 1);
									transContent = null;
									return;
								}
							} else {
								ToastUtil.showMessage(context,
										getString(R.string.third_party_forward), 1);
								transContent = null;
								return;
							}
						}
						if (transmit_pop == null || !transmit_pop.isShowing()) {
							View contentView = getLayoutInflater().inflate(
									R.layout.transmit_pop, null, false);

							transmit_pop = new MyPopWindow(contentView,
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, true);
							transmit_pop
									.setBackgroundDrawable(new ColorDrawable(0));
							// 设置点击窗口外边窗口消失
							transmit_pop.setFocusable(true);

							TextView tv_transContent = (TextView) contentView
									.findViewById(R.id.tv_transContent);
							ImageView tv_transContent_img = (ImageView) contentView
									.findViewById(R.id.tv_transContent_img);
							EmojiParser.getInstance().showEmoji(
									getString(R.string.pop_forward,
											transContent, SelectedName),
									context);
							tv_transContent.setText(SelectedName);
							ImageUtil.setTaskImage(tv_transContent_img,
									conversation.getToUserID(),
									R.drawable.moren_icon);

							contentView.findViewById(R.id.cancel)
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											transmit_pop.dismiss();
											transmit_pop = null;
										}
									});
							contentView.findViewById(R.id.ok)
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											transmit_pop.dismiss();
											VrvLog.d(TAG,
													"currentbuddy.getBuddyID()----"
															+ SelectedID);
											if (ThirdShareInLinkdood == 0) {
												if (MESSAGETYPE == 2) {
													sendmessage(
															SelectedID,
															2);
												} else if (MESSAGETYPE == 5) {
													sendmessage(
															SelectedID,
															5);
												} else if (MESSAGETYPE == 6) {
													sendmessage(
															SelectedID,
															6);
												} else if (MESSAGETYPE == 7) {
													sendmessage(
															SelectedID,
															7);
												} else if (MESSAGETYPE == 4) {
													sendmessage(
															SelectedID,
															4);
												} else if (MESSAGETYPE == 13) {
													sendmessage(
															SelectedID,
															13);
												} else if (MESSAGETYPE == 3) {
													sendmessage(
															SelectedID,
															3);
												} else if (MESSAGETYPE == 19) {
													sendmessage(
															SelectedID,
															19);
												} else if (MESSAGETYPE == 12) {
													sendmessage(SelectedID, 12);
												}
											} else if (ThirdShareInLinkdood == 1) {
												sharerd2chathandler
														.sendEmptyMessage(0);
											}
										}
									});
						}

						transmit_pop
								.showAtLocation(
										lv_sendcard_selectcontact,
										Gravity.CENTER, -15,
										0);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_selectcontact_return:
			backoperlist();
			break;
		default:
			break;
		}
	}


	/**
	 * With more than one saved entry, the top entry is dropped and the one below it is posted to
	 * orghandler with arg2 150. Otherwise the activity closes.
	 */
	private void backoperlist() {
		if (backlist.size() > 1) {
			String[] back = backlist.get(backlist.size() - 2);
			backlist.remove(backlist.size() - 1);
			Message msg = Message.obtain();
			msg.arg2 = 150;
			msg.obj = back;
			orghandler.sendMessage(msg);
		} else {
			finish();
		}
	}

	/**
	 * Dispatches on arg2 rather than what. 146 and 147 set isloading, 149 closes orgpop and
	 * redraws meradapter, and 5001 only closes orgpop.
	 */
	private IMHandler orghandler = new IMHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg2) {
			case 146:
				isloading = true;
				break;
			case 147:
				isloading = true;
				break;
			case 149:
				if (orgpop != null) {
					orgpop.dismiss();
				}
				meradapter.notifyDataSetChanged();
				break;
			case 5001:
				if (orgpop != null) {
					orgpop.dismiss();
				}
				break;
			default:
				break;
			}
		};
	};

	public boolean isurl(String url) {
		String regEx = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(url.toLowerCase());
		boolean rs = mat.matches();
		return rs;
	}

	/**
	 * Builds the outgoing message from the current user to ToUserID with status 2. The body is
	 * MESSAGEBODY and the type is MsgType, which the link check below may override.
	 */
	private void sendmessage(long ToUserID, int MsgType) {
		chatmsg = new ChatMessage();
		chatmsg.setFromUserID(IMApp.getApp().getUserID());
		chatmsg.setToUserID(ToUserID);
		chatmsg.setStatus((byte) 2);
		chatmsg.setMsgType((byte) MsgType);
		chatmsg.setBody(MESSAGEBODY);
		// A body that is a URL or equals DRAFT_ADDRESS turns any incoming type into 9 and requests
		// page info for it.
		if (MESSAGEBODY != null && (isurl(MESSAGEBODY) || MESSAGEBODY.equals(Global.DRAFT_ADDRESS))) {
			MsgType = 9;// 文本（Html）；
			MessageBiz.get_weburl_info(MESSAGEBODY);
		}
		MessageBody tb = null;
		if (MsgType == 2 || MsgType == 19) {
			tb = new MessageBody();
			tb.setBody(MESSAGEBODY);
			chatmsg.setTaskBody(tb);
		} else if (MsgType == 9) {// 普通链接消息
			tb = new MessageBody();
			chatmsg.setMsgType((byte) 9);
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
		// The message is stored before sending. A database error is only logged, and sending still
		// goes ahead.
		try {
			MessageDao.insertOrUpdate(chatmsg);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		// For types 3 and 6, the thumbnail URL on the task body is cleared and the body is set
		// again before sending.
		if (chatmsg.getMsgType() == 3
				|| chatmsg.getMsgType() == 6) {
			chatmsg.getTaskBody().setThumbUrl(null);
			chatmsg.setTaskBody(chatmsg.getTaskBody());
		}
		MessageBiz.sendMessage(chatmsg, messhandler);
	}
}
