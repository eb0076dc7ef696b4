/*
 * Binds a list of SmallContact rows to conta_item views, each row showing its name, contact text,
 * a portrait and one of four states chosen by getIsBuddy. A header letter appears only on the
 * first row of each sort-letter group. Tapping the add button stores that contact in the shared
 * fields, checks the network and that the contact is not the user, then asks BuddysBiz for the add
 * condition. buddyhandler receives that reply and either opens the verification screen, shows a
 * refusal, or sends the add request directly. Tapping a row opens PersonalInfoActivity, and the
 * send-SMS button opens a confirm popup that leads to an SMS composer.
 */
package com.evvonex.im.ui.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.SmallContact;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.contacts.PersonalInfoActivity;
import com.evvonex.im.ui.contacts.VerifyMessageActivity;
import com.evvonex.im.ui.contacts.group.ContactsActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContacstListAdapter extends BaseAdapter {

	/**
	 * getCount calls size on this list, so a list must be set before the ListView asks for rows.
	 * updateListView replaces it with the caller's list object.
	 */
	private List<SmallContact> contactMembers = null;
	private ContactsActivity mContext;
	
	/**
	 * Passed as the second argument of BuddysBiz.addBuddyRequest when the add condition allows
	 * adding directly.
	 */
	private static final long NO_SEARCH_GET_IN = 1;
	
	/**
	 * buddyID, name and iconurl are shared by all rows. The add-button click writes them and
	 * buddyhandler reads them when the reply arrives. getView keeps its portrait URL in a local
	 * variable and does not write these fields.
	 */
	private long buddyID;
	
	private String name;
	
	private String iconurl;

	private String TAG = "ContactsActivity";
	
	private PopWindowInterface popwContactSms = null;
	
	/**
	 * Overwritten by each getView call with the portrait just loaded, and read back within that
	 * same call.
	 */
	Bitmap bitmap = null;

	/**
	 * Values of SmallContact.getIsBuddy that getView maps to three row states; any other value
	 * takes the default branch, which shows only the send-SMS button.
	 */
	private final int BUDDY = 1;
	private final int NO_BUDDY = 2;
	private final int AWAITING_VERIFICATION = 3;
	
	public ContacstListAdapter(ContactsActivity mContext,
			List<SmallContact> contactMembers) {
		this.mContext = mContext;
		
		this.contactMembers = contactMembers;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param filterDateList
	 */
	public void updateListView(List<SmallContact> filterDateList) {
		// Keeps the caller's list reference itself, so later edits to that list show up at the
		// next redraw.
		this.contactMembers = filterDateList;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.contactMembers.size();
	}

	public Object getItem(int position) {
		return contactMembers.get(position);
	}

	public long getItemId(int position) {
		return position;
		}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		// Final so the listeners created below capture this row's contact. Each bind sets new
		// listeners on a recycled view, so a click acts on the contact bound last.
		final SmallContact member = contactMembers.get(position);

		// A fresh view is inflated only when there is none to recycle. The ViewHolder stored as
		// its tag saves the findViewById lookups on later binds.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.conta_item, null);
			viewHolder.tvGuide = (TextView) convertView.findViewById(R.id.guide);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.name);
			viewHolder.tvNickName = (TextView) convertView
					.findViewById(R.id.nickname);
			viewHolder.tvVerification = (TextView) convertView
					.findViewById(R.id.verification);
			viewHolder.tvAddede = (TextView) convertView
					.findViewById(R.id.added);
			viewHolder.addBtn = (Button) convertView
					.findViewById(R.id.add_friend);
			viewHolder.sendSmsBtn = (Button) convertView
					.findViewById(R.id.send_sms);
			viewHolder.iv_contact_icon = (ImageView) convertView.findViewById(R.id.iv_contact_icon);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		//根据position获取分类的首字母的Char ascii值  
		int section = getSectionForPosition(position);
		
		//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现  
		if(position == getPositionForSection(section)){  
			viewHolder.tvGuide.setVisibility(View.VISIBLE);
			viewHolder.tvGuide.setText(member.getSortLetters());
			
		}else{  
			viewHolder.tvGuide.setVisibility(View.GONE);
		}  
		
		viewHolder.tvName.setText(member.getName());
		viewHolder.tvNickName.setText(member.getContact());
		int isBuddy = member.getIsBuddy();
		
		// Exactly one of the added label, add button, verification label and send-SMS button is
		// made visible. Every branch also sets the other three, because recycled views keep their
		// old visibility.
		switch (isBuddy) {
		case BUDDY:
			viewHolder.addBtn.setVisibility(View.GONE);
			viewHolder.tvVerification.setVisibility(View.GONE);
			viewHolder.tvAddede.setVisibility(View.VISIBLE);
			viewHolder.sendSmsBtn.setVisibility(View.GONE);
			
			break;
		case NO_BUDDY:
			viewHolder.addBtn.setVisibility(View.VISIBLE);
			viewHolder.tvAddede.setVisibility(View.GONE);
			viewHolder.tvVerification.setVisibility(View.GONE);
			viewHolder.sendSmsBtn.setVisibility(View.GONE);
			
			break;
		case AWAITING_VERIFICATION:
			viewHolder.tvVerification.setVisibility(View.VISIBLE);
			viewHolder.addBtn.setVisibility(View.GONE);
			viewHolder.tvAddede.setVisibility(View.GONE);
			viewHolder.sendSmsBtn.setVisibility(View.GONE);
			
			break;
		default:
            viewHolder.tvVerification.setVisibility(View.GONE);
            viewHolder.addBtn.setVisibility(View.GONE);
            viewHolder.tvAddede.setVisibility(View.GONE);
            viewHolder.sendSmsBtn.setVisibility(View.VISIBLE);
			
			break;
		}
		
		//先清空头像
		viewHolder.iv_contact_icon.setImageBitmap(null);
		
		viewHolder.addBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// The values kept are those of the most recent click, and buddyhandler reads them
				// when the condition reply arrives.
				buddyID = member.getUserID();
				name = member.getName();
				iconurl = member.getPortraitURL();

				
				//先判断网络状态
				if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
					ToastUtil.showMessageShort(mContext,
							R.string.network_interruption);
				} else {
					// If reading the user's own account throws, userid stays 0, and the self check
					// below then compares against 0.
					long userid = 0;
					try {
						userid = AccountDao.getSelf().getUserID();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					
					VrvLog.e("BuddysBiz", "buddyID========" + buddyID);
					VrvLog.e("BuddysBiz", "userid========" + userid);
					
					// Compares the contact's ID with the user's own ID, so the user cannot send a
					// friend request to themselves.
					if (buddyID != userid) {
						// 获取被加好友 词条件
						BuddysBiz.getAddReqBuddyCondition(buddyID, buddyhandler);
					} else {
						ToastUtil.showMessage(mContext, mContext
								.getString(R.string.tip_not_add_self),
								Toast.LENGTH_SHORT);
					}
				}
			}
			
		});

		// The whole row opens the profile screen, except when getIsBuddy is 4.
		convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// True only for the BUDDY state (1). The profile screen receives it as
				// "ishasbuddy".
				boolean ishasbuddy = member.getIsBuddy()==1?true:false;
				//isBuddy为4时不打开个人资料页
				if(member.getIsBuddy()!=4){					
					long userid = member.getUserID();
					Bundle bundle = new Bundle();
					bundle.putBoolean("isfromgroup", false);
					bundle.putBoolean("ishasbuddy", ishasbuddy);	
					bundle.putLong("buddyid", userid);
					bundle.putString("accountname", member.getAccountName());
					bundle.putString("name",member.getName());
					bundle.putString("sign", member.getSign());
					bundle.putByte("sex", member.getSex());
					bundle.putLong("value", 1);
					Intent i = new Intent(mContext, PersonalInfoActivity.class);
					i.putExtras(bundle);
					mContext.startActivity(i);
				}
			}
		});

		viewHolder.sendSmsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopForSendSms(member);
			}
		});

		// 加载联系人头像
		try{
			// The portrait URL comes from BuddyShow. The cache path is ImageUtil.getCachePath(102)
			// plus the URL's last segment with its slash, e.g. ".../x/p.jpg" adds "/p.jpg". When
			// the URL is empty, no BuddyShow exists, or loadHdImage returns null, the default icon
			// moren_icon is shown.
			BuddyShow buddyShow = BuddyShowDao.queryForUserID(member.getUserID());
			if (buddyShow != null) {
				String iconurl = buddyShow.getPortraitUrl();
				if(!TextUtils.isEmpty(iconurl)){
					IImageCallBack callBack = new ImageCallBackImpl(viewHolder.iv_contact_icon);
					String imagePath =  ImageUtil.getCachePath(102).concat(iconurl.substring(iconurl.lastIndexOf("/")));
					// The cache path is stored as the view's tag before the load, and the same
					// ImageView is handed to the callback.
					viewHolder.iv_contact_icon.setTag(imagePath);
					bitmap = ImageUtil.loadHdImage(imagePath,iconurl,callBack);
					if(bitmap!=null){
						viewHolder.iv_contact_icon.setImageBitmap(bitmap);
					}else{
						viewHolder.iv_contact_icon.setImageResource(R.drawable.moren_icon);
					}
				}else {
					viewHolder.iv_contact_icon.setImageResource(R.drawable.moren_icon);
				}
			}else {
				viewHolder.iv_contact_icon.setImageResource(R.drawable.moren_icon);
			}
		}catch (Exception e){
			e.printStackTrace();
			Log.d(TAG,"exception = " + e.toString());
		}
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views so getView can look them up once per inflated view.
	 */
	static final class ViewHolder {
		TextView tvGuide;
		TextView tvName;
		TextView tvNickName;
		TextView tvVerification;
		TextView tvAddede;
		Button addBtn;
		Button sendSmsBtn;
		ImageView iv_contact_icon;
	}

	/**
	 * The reply's arg2 selects the request kind, and only 17 is acted on. A nonzero arg1 or a null
	 * obj shows cannot_add_buddy, and otherwise obj is read as a Byte. The verifyType branches use
	 * buddyID, name and iconurl as the last add click set them.
	 */
	private IMHandler buddyhandler = new IMHandler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.arg2) {
			// 加好友条件的返回
			case 17:
				if ((msg.arg1 != 0) || (msg.obj == null)) {
					ToastUtil.showMessage(mContext, R.string.cannot_add_buddy,
							Toast.LENGTH_LONG);
					break;
				}
				byte verifyType = (Byte) msg.obj;
				ImLog.i(TAG, "IMHandler--ADD_BUDDY_REQ_CONDITION--返回值--->>>"
						+ verifyType);
				switch (verifyType) {
				case 0:
					break;
				// 验证信息
				case 1:
					// 跳转到好友验证页面
					Intent intent = new Intent(mContext,
							VerifyMessageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("buddyid", buddyID);
					bundle.putString("name", name);
					bundle.putString("iconurl", iconurl);
					// The "phonenum" extra is filled with the buddy ID as text.
					bundle.putString("phonenum", buddyID + "");
					bundle.putInt("code", 2);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
					break;
				// 不允许任何人添加
				case 2:
					ToastUtil.showMessage(
							mContext,
							mContext.getString(R.string.tip_refuse_anyone_add),
							Toast.LENGTH_SHORT);
					break;
				case 3:
					// 直接添加
					BuddysBiz.addBuddyRequest(buddyID, NO_SEARCH_GET_IN, null,
							null, buddyhandler);
					break;
				default:
					break;
				}
				break;
			}
		}
	};

	/**
	 * Builds a four-string popup anchored to the activity's decor view. dealdata dismisses it and
	 * calls sendSms only when b is true.
	 */
	private void showPopForSendSms(final SmallContact member) {
		
		List<String> lists = new ArrayList<String>();
		lists.add(mContext.getString(R.string.send_sms_install_linkdood));
		lists.add(mContext.getString(R.string.add_friends_note));
		lists.add(mContext.getString(R.string.add_friends_yes));
		lists.add(mContext.getString(R.string.add_friends_no));
		View v = mContext.getWindow().getDecorView();//获得根元素
		
		Log.d(TAG, "init  sms send.");
		popwContactSms = new PopWindowInterface(mContext, lists, v);
		
		popwContactSms.initSelectedPopView(new PopWindowInterface.SelectedPopinterface(){

			@Override
			public void dealdata(boolean b) {
				Log.d(TAG, "chick sms send");
				popwContactSms.dismiss();
				if(b){
					sendSms(member);
				}
			}
		});
	}

	/**
	 * The sender label is the account name after the personal_zhanghao prefix. If that is null it
	 * is the nickname after personal_xiangxi_nicheng and ":", and if both are null, or the account
	 * lookup fails, the label is empty.
	 */
	private void sendSms(SmallContact member) {
		Account account = null;
		try {
			account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String accountName = "";
		if (account != null) {
			if (account.getAccountName() != null) {
				accountName = mContext.getResources().getString(
						R.string.personal_zhanghao)
						+ account.getAccountName();
			} else {
				if (account.getName() != null) {
					accountName = mContext.getResources().getString(
							R.string.personal_xiangxi_nicheng)
							+ ":" + account.getName();
				}
			}
		}
		Log.d(TAG, "send sms start");
		try{
			// For a contact string X, the intent targets "smsto:X", and the body is sms_body_01,
			// the label, sms_body_02 and Global.SERVICE_URL.
			Uri uri = Uri.parse("smsto:" + member.getContact());
			Intent it = new Intent(Intent.ACTION_SENDTO, uri); // 用Intent open Other application by URI;
			it.putExtra("sms_body", mContext.getResources().getString(
					R.string.sms_body_01)
					+ accountName
					+ mContext.getResources().getString(R.string.sms_body_02)
					+ Global.SERVICE_URL);
			// A failure to start the activity, such as when no app handles SENDTO, is caught and
			// only logged.
			mContext.startActivity(it);
		}catch (Exception e) {
			Log.d(TAG, "send sms end exception " + e.toString());
		}
		Log.d(TAG, "send sms end");
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the first character's code as an int, e.g. 'B' gives 66. The sort string must be
		// non-empty, or charAt(0) throws.
		return contactMembers.get(position).getSortLetters().charAt(0);
	}

	/** 
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置 
	 */  
	public int getPositionForSection(int section) {
		// Scans every row on each call, and getView calls it once per bind. It returns -1 when no
		// row's upper-cased first letter matches, which hides the header.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = contactMembers.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}  
		
		return -1;  
	}

	/** 
	 * 提取英文的首字母，非英文字母用#代替。*/  
	private String getAlpha(String str) {
		// Trims the string, then upper-cases its first character with Locale.ROOT, e.g. "  bob"
		// gives "B" and "张三" gives "#". The string needs at least one non-space character, or
		// substring throws.
		String sortStr = str.trim().substring(0, 1).toUpperCase(Locale.ROOT);  
		// 正则表达式，判断首字母是否是英文字母  
		if (sortStr.matches("[A-Z]")) {
			return sortStr;  
		}else{
			return "#";
		}
	}
	
}
