/*
 * Backs a list of verification entries (buddy requests and responses, group requests and
 * responses), binding each one to a row. Each row shows a type label, an avatar, a name, a time, a
 * message text and an action button whose label and clickability depend on the entry's type and
 * status. Tapping the button sends a buddy or group reply through BuddysBiz or GroupRespBiz. The
 * results come back to the handler fields, which dismiss any popup and post Global.NOTIFY_VERIFYID
 * to the activity through Utils.notifyActivity. After a successful buddy operation they also store
 * and send a first chat message. The constructor sorts the caller's list in place once, newest
 * time first.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.biz.GroupRespBiz;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupReqVerifybox;
import com.evvonex.im.database.GroupRespVerifybox;
import com.evvonex.im.database.ReqVerifybox;
import com.evvonex.im.database.VerifyBox;
import com.evvonex.im.database.VerifyBox.VerifyType;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.ResponseBuddyBean;
import com.evvonex.im.thrift.GroupResponseBean;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.MessageBody;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckingMsgAdapter extends BaseAdapter implements SectionIndexer {
	
	private static final String TAG = CheckingMsgAdapter.class.getSimpleName();
	/**
	 * The Activity is used to inflate rows, look up resources and strings, show toasts, and
	 * receive Utils.notifyActivity calls.
	 */
	private Activity mContext;

	/**
	 * The constructor replaces this with the caller's own list object, so this adapter and the
	 * caller share one list, ordered by TimeComparator.
	 */
	private List<VerifyBox> mList = new ArrayList<VerifyBox>();

	/**
	 * Popup that both result handlers dismiss when it is not null.
	 */
	private PopWindowInterface imginter = null;

	public CheckingMsgAdapter(Activity mContext, List<VerifyBox> list) {
		this.mContext = mContext;
		mList = list;
		// Sorts the caller's list in place, so a null list fails here and the caller also sees the
		// new order.
		Collections.sort(mList, new TimeComparator());
	}

	/**
	 * 创建聊天的初始的欢迎消息
	 * @param msgType
	 * @param toUserId
	 */
	private ChatMessage createChatMsg(int msgType,Long toUserId) {
		// Builds a message from the signed-in user to toUserId, with status byte 2 and the
		// firend_talk_first text as its body. The handler calls this with msgType 2 after a
		// successful buddy operation, then stores and sends the result.
		ChatMessage chatmsg = new ChatMessage();
		chatmsg.setFromUserID(IMApp.getApp().getUserID());
		chatmsg.setToUserID(toUserId);
		chatmsg.setStatus((byte) 2);
		chatmsg.setTimeZone();
		String chatText = "";
		chatText = mContext.getResources().getString(R.string.firend_talk_first);
		MessageBody tb = new MessageBody();
		tb.setBody(chatText);
		chatmsg.setMsgType((byte) msgType);
		chatmsg.setTaskBody(tb);
		return chatmsg;

	}
	
	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list order or contents
		// change.
		return position;
	}

	/**
	 * Binds one entry in this order: the type label, button state and avatar by verify type; then
	 * name, time and message text; then a fresh click listener; and last the English-locale
	 * overrides, which run after and so win over earlier text.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder;
		final VerifyBox entity = mList.get(position);
		// Rows are recycled, so each branch below has to set the button's visibility and
		// clickability itself, or the button keeps the state left by the row's previous entry.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.checkingmsg_item, null);
			
			viewHolder = new ViewHolder();
			viewHolder.checkingmsg_icon = (ImageView) convertView.findViewById(R.id.checkingmsg_icon);
			viewHolder.tv_item_checkingmsgcatalog = (TextView) convertView.findViewById(R.id.tv_item_checkingmsgcatalog);
			viewHolder.checkingmsg_name = (TextView) convertView
					.findViewById(R.id.checkingmsg_name);
			viewHolder.checkingmsg_time = (TextView) convertView
					.findViewById(R.id.checkingmsg_time);
			viewHolder.checkingmsg_message = (TextView) convertView
					.findViewById(R.id.checkingmsg_message);
			viewHolder.checkingmsg_add = (Button) convertView
					.findViewById(R.id.checkingmsg_add);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		VerifyType verifyBoxType = entity.getVerifyBoxType();
		if(verifyBoxType == VerifyType.REQUEST){
			viewHolder.tv_item_checkingmsgcatalog.setText(R.string.tv_friend_requests);
			
			// isResponse 1 is a buddy request this user can answer, and the status picks the
			// button: 1 or 2 gives a clickable agreen; 4 gives agreened, 8 refused and 16
			// waiting_for_verification, none of them clickable.
			if(((ReqVerifybox)entity).getIsResponse()==1){
				if (entity.getStatus() == 1 || entity.getStatus() == 2) {
					viewHolder.checkingmsg_add.setClickable(true);
					viewHolder.checkingmsg_add.setVisibility(View.VISIBLE);
					viewHolder.checkingmsg_add.setBackgroundResource(R.drawable.checkmsg_button_ok_style);
					viewHolder.checkingmsg_add.setTextColor(mContext.getResources().getColor(R.color.msg_agreen));
					viewHolder.checkingmsg_add.setText(mContext.getResources().getString(R.string.agreen));
				} else if (entity.getStatus() == 4) {
					viewHolder.checkingmsg_add.setClickable(false);
					viewHolder.checkingmsg_add.setVisibility(View.VISIBLE);
					viewHolder.checkingmsg_add.setBackgroundColor(mContext.getResources().getColor(R.color.msg_unagreen_bg_color));
					viewHolder.checkingmsg_add.setTextColor(mContext.getResources().getColor(R.color.msg_unagreen_text_color));
					viewHolder.checkingmsg_add.setText(mContext.getResources().getString(R.string.agreened));
				} else if (entity.getStatus() == 8) {
					viewHolder.checkingmsg_add.setClickable(false);
					viewHolder.checkingmsg_add.setVisibility(View.VISIBLE);
					viewHolder.checkingmsg_add.setBackgroundColor(mContext.getResources().getColor(R.color.msg_unagreen_bg_color));
					viewHolder.checkingmsg_add.setTextColor(mContext.getResources().getColor(R.color.msg_unagreen_text_color));
					viewHolder.checkingmsg_add.setText(mContext.getResources().getString(R.string.refused));
				}else if(entity.getStatus()==16){
					viewHolder.checkingmsg_add.setClickable(false);
					viewHolder.checkingmsg_add.setVisibility(View.VISIBLE);
					viewHolder.checkingmsg_add.setBackgroundColor(mContext.getResources().getColor(R.color.msg_unagreen_bg_color));
					viewHolder.checkingmsg_add.setTextColor(mContext.getResources().getColor(R.color.msg_unagreen_text_color));
					viewHolder.checkingmsg_add.setText(mContext.getResources().getString(R.string.waiting_for_verification));
				}
			}else if(((ReqVerifybox)entity).getIsResponse()==2){
				BuddyShow isbuddy = null;
				try {
					isbuddy = BuddyShowDao.queryForUserID(((ReqVerifybox)entity).getBuddyID());
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if(isbuddy ==null || isbuddy.isStranger()){
					VrvLog.i(TAG, "entity"+entity);
					if(entity.getStatus()==1||entity.getStatus()==2){
						viewHolder.checkingmsg_add.setClickable(true);
						viewHolder.checkingmsg_add.setVisibility(View.VISIBLE);
						viewHolder.checkingmsg_add.setBackgroundResource(R.drawable.checkmsg_button_ok_style);
						viewHolder.checkingmsg_add.setTextColor(mContext.getResources().getColor(R.color.msg_agreen));
						viewHolder.checkingmsg_add.setText(mContext.getResources().getString(R.string.goingaddfriend));
					}else if(entity.getStatus()==4){
						viewHolder.checkingmsg_add.setClickable(false);
						viewHolder.checkingmsg_add.setVisibility(View.VISIBLE);
						viewHolder.checkingmsg_add.setBackgroundColor(mContext.getResources().getColor(R.color.msg_unagreen_bg_color));
						viewHolder.checkingmsg_add.setTextColor(mContext.getResources().getColor(R.color.msg_unagreen_text_color));
						viewHolder.checkingmsg_add.setText(mContext.getResources().getString(R.string.gone_friend));
					}else{
						// Any other status hides the button.
						viewHolder.checkingmsg_add.setClickable(false);
						viewHolder.checkingmsg_add.setVisibility(View.INVISIBLE);
					}
				}else{		
					// The buddy is already a contact, so the button shows gone_friend in title
					// colours and cannot be clicked, whatever the status.
					viewHolder.checkingmsg_add.setClickable(false);
					viewHolder.checkingmsg_add.setVisibility(View.VISIBLE);
					viewHolder.checkingmsg_add.setBackgroundColor(mContext.getResources().getColor(R.color.title_select_background));
					viewHolder.checkingmsg_add.setTextColor(mContext.getResources().getColor(R.color.title_conversationtextcolor));
					viewHolder.checkingmsg_add.setText(mContext.getResources().getString(R.string.gone_friend));
				}
				
			}
			ImageUtil.setTaskImage(viewHolder.checkingmsg_icon, entity.getImage(),R.drawable.moren_icon);
		}else if(verifyBoxType == VerifyType.RESPONSE){
			viewHolder.tv_item_checkingmsgcatalog.setText(R.string.tv_verify_msg);
			// Responses have no action, so the button is disabled and hidden.
			viewHolder.checkingmsg_add.setClickable(false);
			viewHolder.checkingmsg_add.setVisibility(View.INVISIBLE);
			ImageUtil.setTaskImage(viewHolder.checkingmsg_icon, entity.getImage(),R.drawable.moren_icon);
		}else if(verifyBoxType==VerifyType.GROUPREQ || verifyBoxType == VerifyType.GROUPRESP){
			viewHolder.tv_item_checkingmsgcatalog.setText(R.string.tv_group_msg);
			// Hidden by default, so a GROUPRESP row, or a GROUPREQ with a status other than 1, 2,
			// 4 or 8, shows no button.
			viewHolder.checkingmsg_add.setVisibility(View.INVISIBLE);
			viewHolder.checkingmsg_add.setClickable(false);
			if(verifyBoxType==VerifyType.GROUPREQ){
				if (entity.getStatus() == 1 || entity.getStatus() == 2) {
					viewHolder.checkingmsg_add.setClickable(true);
					viewHolder.checkingmsg_add.setVisibility(View.VISIBLE);
					viewHolder.checkingmsg_add.setBackgroundResource(R.drawable.checkmsg_button_ok_style);
					viewHolder.checkingmsg_add.setTextColor(mContext.getResources().getColor(R.color.msg_agreen));
					viewHolder.checkingmsg_add.setText(mContext.getResources().getString(R.string.agreen));
				} else if (entity.getStatus() == 4) {
					viewHolder.checkingmsg_add.setClickable(false);
					viewHolder.checkingmsg_add.setVisibility(View.VISIBLE);
					viewHolder.checkingmsg_add.setBackgroundColor(mContext.getResources().getColor(R.color.msg_unagreen_bg_color));
					viewHolder.checkingmsg_add.setTextColor(mContext.getResources().getColor(R.color.msg_unagreen_text_color));
					viewHolder.checkingmsg_add.setText(mContext.getResources().getString(R.string.agreened));
				} else if (entity.getStatus() == 8) {
					viewHolder.checkingmsg_add.setClickable(false);
					viewHolder.checkingmsg_add.setVisibility(View.VISIBLE);
					viewHolder.checkingmsg_add.setBackgroundColor(mContext.getResources().getColor(R.color.msg_unagreen_bg_color));
					viewHolder.checkingmsg_add.setTextColor(mContext.getResources().getColor(R.color.msg_unagreen_text_color));
					viewHolder.checkingmsg_add.setText(mContext.getResources().getString(R.string.refused));
				}
			}
			ImageUtil.setTaskImage(viewHolder.checkingmsg_icon, entity.getImage(),
					R.drawable.group_icon);
		}
		viewHolder.checkingmsg_name.setText(entity.getName());
		viewHolder.checkingmsg_time.setText(Utils.formatTime(entity.getTime(), true));
		// Status 16 shows waiting_for_verification instead of the content; for any other status
		// getContent must not be null, since it is trimmed.
		if(entity.getStatus()==16){
			viewHolder.checkingmsg_message.setText(mContext.getResources().getString(R.string.waiting_for_verification));
		}else{
			// A GROUPRESP whose trimmed content is tv_not_join is reworded: if the group is still
			// in the local database, the text is tv_administrator_refused with the request's user
			// ID; otherwise it is tv_been_rejected.
			if(entity.getContent().trim().equals(mContext.getString(R.string.tv_not_join)) && verifyBoxType==VerifyType.GROUPRESP){
				GroupRespVerifybox groupRespVerifybox = (GroupRespVerifybox)entity;
				Group groups = null;
				try {
					groups = GroupDao.queryForGroupID(groupRespVerifybox.getGroupID());
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if(groups!=null){
					viewHolder.checkingmsg_message.setText(mContext.getString(R.string.tv_administrator_refused, ((GroupRespVerifybox)entity).getReqUserID()));
				}else{
					viewHolder.checkingmsg_message.setText(mContext.getString(R.string.tv_been_rejected));
				}
			}else{
				viewHolder.checkingmsg_message.setText(entity.getContent());
			}
		}
		// The raw content is read again here for the English suffix check below; the message text
		// set above is not reused.
		String message_checking = entity.getContent();
		// setOnClickListener also marks the button clickable, so the clickable state set above is
		// restored after it.
		boolean addClickable = viewHolder.checkingmsg_add.isClickable();
		// A new listener on each bind ties the button to this row's entity, so a recycled view
		// never acts on the entry it showed before.
		viewHolder.checkingmsg_add.setOnClickListener(new MyCheckMsgaddOnlistener(viewHolder.checkingmsg_add,entity));
		viewHolder.checkingmsg_add.setClickable(addClickable);
		// In an English locale, content ending in the seven-character accept_request_zh gets that
		// tail swapped for accept_request_en. For example, 12-character content keeps its first 5
		// characters plus the English text, replacing any message text set above.
		if(mContext.getResources().getConfiguration().locale.getLanguage().trim().equals("en")){
			// 英文环境下替换中文的接受请求后缀
			if(message_checking.length() >= 7 && message_checking.substring(message_checking.length()-7).equals(mContext.getString(R.string.accept_request_zh))){
				message_checking = message_checking.substring(0, message_checking.length()-7)+mContext.getString(R.string.accept_request_en);
				viewHolder.checkingmsg_message.setText(message_checking);
			}
			
			// In English, every row's catalog label becomes task_pop_vote_0, overriding the
			// per-type label set earlier.
			viewHolder.tv_item_checkingmsgcatalog.setText(R.string.task_pop_vote_0);
		}

		return convertView;
	}

	/**
	 * Sends the reply for the entry it was built with; view is the row's button, and its text is
	 * read to decide whether the click still applies.
	 */
	private class MyCheckMsgaddOnlistener implements View.OnClickListener {

		private TextView view;
		private VerifyBox entity;

		public MyCheckMsgaddOnlistener(TextView view, VerifyBox entity) {
			this.view = view;
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
			VerifyType verifyBoxType = entity.getVerifyBoxType();
			VrvLog.d(TAG, "=================>view.isClickable="+view.isClickable());
			String showText = view.getText().toString();
			// A label of agreened or refused means the entry is settled, so nothing is sent; the
			// check follows the label getView last showed, not the status.
			if(showText.equals(mContext.getResources().getString(R.string.refused))||showText.equals(mContext.getResources().getString(R.string.agreened))){
				return;
			}
			if(verifyBoxType == VerifyType.REQUEST){
				ReqVerifybox rv = (ReqVerifybox)entity;
				// To answer a request, the button switches to tv_wait and is disabled before the
				// call, so it cannot be pressed twice; the reply arrives on handler.
				if(rv.getIsResponse()==1){
					view.setText(R.string.tv_wait);
					view.setClickable(false);
					view.setBackgroundColor(mContext.getResources().getColor(R.color.title_select_background));
					BuddysBiz.addBuddyResponse((byte)1,rv.getBuddyID(),1L, "", "", entity.getReqID(), handler);
				}else{
					// Any other isResponse value sends a new buddy request for the same buddy and
					// reqID without changing the button.
					BuddysBiz.addBuddyRequest(rv.getBuddyID(), rv.getReqID(), handler);
				}
			}else if(verifyBoxType == VerifyType.GROUPREQ){
				view.setText(R.string.tv_wait);
				view.setClickable(false);
				view.setBackgroundColor(mContext.getResources().getColor(R.color.title_select_background));
				// The group reply always carries respResult 2. reqType 1 goes to
				// groupInviteResponse and 2 to groupVerifyResponse; other values send nothing.
				// Results arrive on grouphandler.
				GroupResponseBean groupResp = new GroupResponseBean();
				groupResp.setReqID(entity.getReqID());
				groupResp.setGroupID(((GroupReqVerifybox)entity).getGroupID());
				groupResp.setRespResult((byte)2);
				byte reqt = ((GroupReqVerifybox)entity).getReqType();
				if(reqt==(byte)0x01){
					GroupRespBiz.groupInviteResponse(groupResp,grouphandler);
				}else if(reqt==(byte)0x02){
					GroupRespBiz.groupVerifyResponse(groupResp,grouphandler);
					
				}
			}
		}

	}

	/**
	 * Cached child views of one row, stored as the view's tag so that recycled rows skip
	 * findViewById.
	 */
	class ViewHolder {
		TextView tv_item_checkingmsgcatalog;
		ImageView checkingmsg_icon;
		TextView checkingmsg_name;
		TextView checkingmsg_time;
		TextView checkingmsg_message;
		Button checkingmsg_add;
	}

	/**
	 * Progress handler for the greeting message sent from handler; its handleMessage only logs.
	 */
	public IMHandler messhandler = new IMHandler() {

		@Override
		public void transferred(String lid, long num) {
			// Repackages a transfer progress callback as a message with arg2 84, carrying lid and
			// num both as fields and in a Bundle, and posts it to this same handler. num is
			// narrowed to int, so counts beyond the int range wrap.
			VrvLog.d(TAG, "messhandler transferred lid=" + lid + " ,num=" + num);
			Message mesg = Message.obtain();
			mesg.arg2 = 84;
			mesg.arg1 = (int) num;
			mesg.obj = lid;
			Bundle data = new Bundle();
			data.putString("lid", lid);
			data.putInt("num", (int) num);
			mesg.setData(data);
			messhandler.sendMessage(mesg);
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			VrvLog.d(TAG, "messhandler,msg.what=" + msg.what + " ,msg.arg1="
					+ msg.arg1 + " ,msg.arg2=" + msg.arg2 + " ,msg="
					+ msg.toString());

		}
	};
	/**
	 * 处理请求添加好友和响应添加好友的结果
	 */
	private IMHandler handler = new IMHandler() {

		// Dismisses any popup and posts NOTIFY_VERIFYID before checking the result, so the
		// activity is told even when the reply is then ignored. msg.obj must not be null, since
		// toString is called on it.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			VrvLog.d(TAG, "handler,msg.what=" + msg.what + " ,msg.arg1="
					+ msg.arg1 + " ,msg.arg2=" + msg.arg2 + " ,msg="
					+ msg.toString());
			if (imginter != null) {
				imginter.dismiss();
			}
			Utils.notifyActivity(mContext, Global.NOTIFY_VERIFYID,
					false);
			// A reply whose object text matches ERRORCODE_139 or gone_friend stops here, so no
			// greeting is created.
			if(msg.obj.toString().equals(IMApp.getApp().getString(R.string.ERRORCODE_139)) 
					|| msg.obj.toString().equals(IMApp.getApp().getString(R.string.gone_friend))){
				VrvLog.d(TAG, "Already corresponding:"+msg.obj.toString());
				return ;
			}
			switch (msg.what) {
			case 1:
				VrvLog.d(TAG, "MessageCode.IM_RETURN_TYPE_SUCCESS");
				// Only what 1 with arg2 19 goes further; any other result ends after the notify
				// above.
				if (msg.arg2 == 19) {
					VrvLog.d(TAG, "MessageCode.OPERATE_BUDDY");
					try {
						// If obj is not a ResponseBuddyBean, the cast throws and the outer catch
						// drops it with nothing logged.
						ResponseBuddyBean responseBuddyBean = (ResponseBuddyBean) msg.obj;
						if (responseBuddyBean != null) {
							VrvLog.d(TAG, "send message......");
							try {
								// The greeting is written to storage before it is sent, so it is
								// stored even if the send fails; errors in either step are logged
								// and swallowed.
								ChatMessage chatmsg = createChatMsg(2,responseBuddyBean.getUserID());
								MessageDao.insertOrUpdate(chatmsg);
								MessageBiz.sendMessage(chatmsg, messhandler);
							} catch (Exception e) {
								e.printStackTrace();
								VrvLog.d(TAG, "exception="+e.toString());
							}
						} else {
							VrvLog.i(TAG, "handler RequestBuddyBean is null.");
						}
					} catch (Exception e) {
						// msg.obj 不是 ResponseBuddyBean
					}
				}
				break;
			default:
				break;
			}
		}

	};
	/**
	 * Receives the result of a group invite or verify reply sent from the click listener.
	 */
	private IMHandler grouphandler = new IMHandler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(imginter !=null){
				imginter.dismiss();
			}

			String strmsg = null;
			
			// arg1 values 0, 142 and 146 count as success with no toast; any other code shows
			// ERRORCODE_556 followed by obj's text, or by arg1 when obj is null.
			if (msg.arg1 == 0 || msg.arg1 == 142 || msg.arg1 == 146) {
				// 成功
			}else{
				if (msg.obj != null) {
					strmsg = mContext.getString(R.string.ERRORCODE_556)
							+ msg.obj.toString();
				} else {
					strmsg = mContext.getString(R.string.ERRORCODE_556)
							+ msg.arg1;
				}
				ToastUtil.showMessage(mContext, strmsg, Toast.LENGTH_SHORT);
			}

			// This runs on every outcome, success or failure.
			Utils.notifyActivity(mContext, Global.NOTIFY_VERIFYID,
					false);
		}
	};
	
	/**
	 * Orders entries by getTime, largest first. With times 100 and 200, compare returns 1, so the
	 * 200 entry comes first; equal times keep their order because Collections.sort is stable.
	 */
	public class TimeComparator implements Comparator<VerifyBox> {
		/**
		 * Scratch fields overwritten on each compare; they carry nothing between calls.
		 */
		private long time1 = 0;
		private long time2 = 0;

		@Override
		public int compare(VerifyBox o1, VerifyBox o2) {
			time1 = o1.getTime();
			time2 = o2.getTime();
			return time1 < time2 ? 1 : (time1 == time2 ? 0 : -1);
		}
	}
	
	@Override
	public int getPositionForSection(int section) {
		// Returns the index of the first entry whose section character equals section, or -1 if
		// none matches. REQUEST maps to the first char of char_shen, RESPONSE to char_yan and
		// group types to char_qun; for a list of RESPONSE then REQUEST, asking for char_shen's
		// first char returns 1.
		int position = -1;
		// 未知类型沿用上一条的分组字符
		char zmkey = '\0';
		for (int i = 0; i < mList.size(); i++) {
			VerifyType verifyBoxType = mList.get(i).getVerifyBoxType();
			if(verifyBoxType ==  VerifyType.REQUEST){
				zmkey = IMApp.getApp().getString(R.string.char_shen).charAt(0);
			}else if(verifyBoxType == VerifyType.RESPONSE){
				zmkey = IMApp.getApp().getString(R.string.char_yan).charAt(0);
			}else if(verifyBoxType == VerifyType.GROUPREQ || verifyBoxType==VerifyType.GROUPRESP){
				zmkey = IMApp.getApp().getString(R.string.char_qun).charAt(0);
			}
			if (zmkey == section) {
				position = i;
				break;
			}
		}
		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every position maps to section 0.
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
