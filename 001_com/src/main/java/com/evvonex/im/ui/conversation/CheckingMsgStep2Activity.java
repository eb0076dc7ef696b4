package com.evvonex.im.ui.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.biz.GroupRespBiz;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.GroupReqVerifybox;
import com.evvonex.im.database.ReqVerifybox;
import com.evvonex.im.database.VerifyBox;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.database.dao.ReqVerifyboxDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.GroupResponseBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

/*
 * 描述：消息验证明细界面
 */
public class CheckingMsgStep2Activity extends BaseActivity {
	/**
	 * The screen for one verification request, friend or group. It loads the request, shows the
	 * buttons that fit its state, and sends the chosen answer.
	 */
	private static final String TAG = CheckingMsgStep2Activity.class.getSimpleName();
	private LinearLayout checkmsgstep2_iv_return;
	private TextView checkmsgstep2_title,tv_checkmsgstep2_name,tv_checkmsgstep2_sex,tv_checkmsgstep2_msg,
	tv_checkmsgstep2_laiyuan;
	private ImageView iv_checkmsgstep2_icon;
	private Button checkmsg_ok,checkmsg_refuse;
	VerifyBox vbox;
	ReqVerifybox queryForReq;
	Buddy buddy;
	Long ReqID;
	private RelativeLayout rl_checkmsgstep2_personal;
	/**
	 * Set by initQun or initShenqing from the loaded request. onClick branches on the same values,
	 * so the buttons shown and the action taken stay in step.
	 */
	byte status;
	private PopWindowInterface imginter;
	GroupReqVerifybox groupReqvbox;
	GroupMember groupMember;
	
	/**
	 * Handles replies to the friend request and response calls. It dismisses the popup created
	 * before the call, if any, and always closes the screen.
	 */
	private IMHandler handler = new IMHandler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (imginter != null) {
				imginter.dismiss();
			}		
			finish();			
		}
	};
	/**
	 * Group calls create no popup, so this handler only closes the screen.
	 */
	private IMHandler grouphandler = new IMHandler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			finish();
		}
	};

	@Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtil.Recycle_ImageView(iv_checkmsgstep2_icon);
    }
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_checkingmsg_step2);
	}

	@Override
	protected void findViewById() {
		// Expects the extras "vb" (a VerifyBox) and "ReqID". With no extras the bundle is null and
		// this throws, and a missing "ReqID" reads as 0.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		vbox = (VerifyBox) bundle.getSerializable("vb");
		ReqID = bundle.getLong("ReqID");

		rl_checkmsgstep2_personal = (RelativeLayout) findViewById(R.id.rl_checkmsgstep2_personal);
		checkmsgstep2_iv_return = (LinearLayout) findViewById(R.id.ll_checkmsgstep2_iv_return);
		iv_checkmsgstep2_icon = (ImageView) findViewById(R.id.iv_checkmsgstep2_icon);
		checkmsgstep2_title = (TextView) findViewById(R.id.checkmsgstep2_title);
		tv_checkmsgstep2_sex = (TextView) findViewById(R.id.tv_checkmsgstep2_sex);
		tv_checkmsgstep2_name = (TextView) findViewById(R.id.tv_checkmsgstep2_name);
		tv_checkmsgstep2_msg = (TextView) findViewById(R.id.tv_checkmsgstep2_msg);
		tv_checkmsgstep2_laiyuan = (TextView) findViewById(R.id.tv_checkmsgstep2_laiyuan);
		checkmsg_ok = (Button) findViewById(R.id.checkmsg_ok);
		checkmsg_refuse = (Button) findViewById(R.id.checkmsg_refuse);

		// Only GROUPREQ and REQUEST are set up. For any other type the texts and buttons keep
		// their layout state.
		if(vbox.getVerifyBoxType() == VerifyBox.VerifyType.GROUPREQ){
			initQun();
		}else if (vbox.getVerifyBoxType() == VerifyBox.VerifyType.REQUEST) {
			initShenqing();
		}
	}

	/**
	 * Fills the screen for a group request. If the buddy is already a member of the group, that
	 * wins over the stored status and only sending a message is offered.
	 */
	private void initQun() {
		// This cast holds only because the caller checked that the type is GROUPREQ.
		groupReqvbox = (GroupReqVerifybox) vbox;
		checkmsgstep2_title.setText(getResources().getString(R.string.qun_apply_for));
		tv_checkmsgstep2_name.setText(groupReqvbox.getName());
		tv_checkmsgstep2_msg.setText(groupReqvbox.getVerifyInfo());
		tv_checkmsgstep2_sex.setVisibility(View.GONE);
	
		ImageUtil.setTaskImage(iv_checkmsgstep2_icon, groupReqvbox.getGroupID(), R.drawable.group_icon);
		
		status = groupReqvbox.getStatus();
		
		// On a query error groupMember stays null, so the buttons fall back to the status rules.
		try {
			groupMember = GroupMemberDao.queryForBuddyID(groupReqvbox.getGroupID(), groupReqvbox.getBuddyID());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (groupMember != null) {
			checkmsg_ok.setText(getResources().getString(R.string.sendmsg));
			checkmsg_ok.setVisibility(View.VISIBLE);
			checkmsg_refuse.setVisibility(View.GONE);
		} else {
			// Statuses 1 and 2 get accept and refuse, 4 gets send message, and 8 hides both
			// buttons. Any other value leaves the buttons as laid out.
			if (status == 1 || status == 2) {
				checkmsg_ok.setText(getResources().getString(R.string.agreen));
				checkmsg_ok.setVisibility(View.VISIBLE);
				checkmsg_refuse.setText(getResources().getString(R.string.refused));
				checkmsg_refuse.setVisibility(View.VISIBLE);
			} else if (status == 4) {
				checkmsg_ok.setText(getResources().getString(R.string.sendmsg));
				checkmsg_ok.setVisibility(View.VISIBLE);
				checkmsg_refuse.setVisibility(View.GONE);
			} else if (status == 8) {
				checkmsg_ok.setVisibility(View.GONE);
				checkmsg_refuse.setVisibility(View.GONE);
			}																		
		}						
	}

	/**
	 * Fills the screen for a friend request loaded by ReqID. A buddy already in the local buddy
	 * table wins over the request status.
	 */
	private void initShenqing() {
		try {
			queryForReq = ReqVerifyboxDao.queryForReq(ReqID);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Non-empty answers are joined with spaces. For example, "a", "", "c" give "a c", while
		// "a", "b", "" give "a b " with a trailing space.
		StringBuffer answerSb = new StringBuffer();
		if (!TextUtils.isEmpty(queryForReq.getAnswer1())) {
			answerSb.append(queryForReq.getAnswer1() + " ");
		}
		if (!TextUtils.isEmpty(queryForReq.getAnswer2())) {
			answerSb.append(queryForReq.getAnswer2() + " ");
		}
		if (!TextUtils.isEmpty(queryForReq.getAnswer3())) {
			answerSb.append(queryForReq.getAnswer3());
		}				
		tv_checkmsgstep2_msg.setText(answerSb.toString());

		status = queryForReq.getStatus();
		
		try {
			buddy = BuddyDao.queryForUserID(queryForReq.getBuddyID());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		ImageUtil.setTaskImage(iv_checkmsgstep2_icon, queryForReq.getBuddyID(), R.drawable.moren_icon);
		if (buddy != null) {
			checkmsg_ok.setText(getResources().getString(R.string.sendmsg));
			checkmsg_ok.setVisibility(View.VISIBLE);
			checkmsg_refuse.setVisibility(View.GONE);
			tv_checkmsgstep2_name.setText(buddy.getBuddyName());
			byte sex = buddy.getSex();
			if (sex == 1) {
				tv_checkmsgstep2_sex.setText(R.string.tv_boy);
			} else if (sex == 2) {
				tv_checkmsgstep2_sex.setText(R.string.tv_girl);
			} else {
				tv_checkmsgstep2_sex.setText(R.string.tv_unknow);
			}
		} else {
			// An isResponse of 1 means this request is to be answered. The other branch uses the
			// add and follow labels and only reacts to statuses 1, 2 and 4.
			if (queryForReq.getIsResponse() == 1) {
				if (status == 1 || status == 2) {
					checkmsg_ok.setText(getResources().getString(R.string.agreen));
					checkmsg_ok.setVisibility(View.VISIBLE);
					checkmsg_refuse.setText(getResources().getString(R.string.refused));
					checkmsg_refuse.setVisibility(View.VISIBLE);
				} else if (status == 4) {					
					checkmsg_ok.setText(getResources().getString(R.string.sendmsg));
					checkmsg_ok.setVisibility(View.VISIBLE);
					checkmsg_refuse.setVisibility(View.GONE);
				} else if (status == 8) {
					checkmsg_ok.setVisibility(View.GONE);
					checkmsg_refuse.setVisibility(View.GONE);
				}
				checkmsgstep2_title.setText(getResources().getString(R.string.friend_apply_for));
				tv_checkmsgstep2_name.setText(queryForReq.getName());
				// Stays 0, shown as unknown, when the lookup fails.
				byte sex = 0;
				try {
					BuddyShow queryBuddy = BuddyShowDao.queryForUserID(queryForReq.getBuddyID());
					sex = queryBuddy.getSex();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if (sex == 1) {
					tv_checkmsgstep2_sex.setText(R.string.tv_boy);
				} else if (sex == 2) {
					tv_checkmsgstep2_sex.setText(R.string.tv_girl);
				} else {
					tv_checkmsgstep2_sex.setText(R.string.tv_unknow);
				}
			} else {
				if (status == 1 || status == 2) {
					checkmsg_ok.setText(getResources().getString(R.string.goingaddfriend));
					checkmsg_ok.setVisibility(View.VISIBLE);
					checkmsg_refuse.setText(getResources().getString(R.string.callingforfriend));
					checkmsg_refuse.setVisibility(View.VISIBLE);
				} else if (status == 4) {					
					checkmsg_ok.setText(getResources().getString(R.string.sendmsg));
					checkmsg_ok.setVisibility(View.VISIBLE);
					checkmsg_refuse.setVisibility(View.GONE);
				} 														
				checkmsgstep2_title.setText(getResources().getString(R.string.friend_attention));
				tv_checkmsgstep2_name.setText(queryForReq.getName());
				
			}
		}

	}

	@Override
	protected void setListener() {
		// The activity itself is the listener, so all four views are handled in onClick.
		rl_checkmsgstep2_personal.setOnClickListener(this);	
		checkmsgstep2_iv_return.setOnClickListener(this);
		checkmsg_ok.setOnClickListener(this);
		checkmsg_refuse.setOnClickListener(this);
	}

	/**
	 * The ok and refuse buttons carry different actions depending on the request type, isResponse,
	 * status and whether a buddy exists. These cases mirror the ones used to label the buttons.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_checkmsgstep2_iv_return:			
			finish();			
			break;
		case R.id.checkmsg_ok:
			if (vbox.getVerifyBoxType() == VerifyBox.VerifyType.REQUEST) {
				if (buddy != null) {
					// The static flag is checked before the per-ID lookup. For a hidden contact a
					// toast is shown instead of opening the chat.
					if (BuddyHideBiz.isHide) {
						if (BuddyHideBiz.isHide(queryForReq.getBuddyID())) {
							ToastUtil.showMessage(context, getString(R.string.tip_set_ban_stranger), Toast.LENGTH_SHORT);
							// This break leaves the switch, so the screen stays open.
							break;
						}
					}
					Intent intent = new Intent(CheckingMsgStep2Activity.this,ChatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("chatId", queryForReq.getBuddyID());
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				} else {// 陌生人
					if (queryForReq.getIsResponse() == 1) {
						// Created before the request so that the shared handler can dismiss it
						// when the reply arrives.
						imginter = new PopWindowInterface(CheckingMsgStep2Activity.this, getWindow().getDecorView());						
						if (status == 1 || status == 2) {
							VrvLog.i(TAG, "同意添加");							
							if (queryForReq.getIsResponse() == 1) {
								BuddysBiz.addBuddyResponse((byte) 1, queryForReq.getBuddyID(), 1L, "", "", Long.valueOf(ReqID), handler);
							} else {
								BuddysBiz.addBuddyRequest(queryForReq.getBuddyID(), queryForReq.getReqID(), handler);
							}
						} else if (status == 4) {
							if (BuddyHideBiz.isHide) {
								if (BuddyHideBiz.isHide(queryForReq.getBuddyID())) {
									ToastUtil.showMessage(context, getString(R.string.tip_set_ban_stranger), Toast.LENGTH_SHORT);
									break;
								}
							}
							Intent intent = new Intent(CheckingMsgStep2Activity.this,ChatActivity.class);
							Bundle bundle = new Bundle();
							bundle.putLong("chatId", queryForReq.getBuddyID());
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}
					} else {
						if (status == 1 || status == 2) {
							imginter = new PopWindowInterface(CheckingMsgStep2Activity.this, getWindow().getDecorView());							
							VrvLog.i(TAG, "关注对方");
							BuddysBiz.addBuddyRequest(queryForReq.getBuddyID(), 1l, null, null, handler);
						} else if (status == 4) {
							if (BuddyHideBiz.isHide) {
								if (BuddyHideBiz.isHide(queryForReq.getBuddyID())) {
									ToastUtil.showMessage(context, getString(R.string.tip_set_ban_stranger), Toast.LENGTH_SHORT);
									break;
								}
							}
							Intent intent = new Intent(CheckingMsgStep2Activity.this,ChatActivity.class);
							Bundle bundle = new Bundle();
							bundle.putLong("chatId", queryForReq.getBuddyID());
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}
					}
				} 
			} else if(vbox.getVerifyBoxType() == VerifyBox.VerifyType.GROUPREQ){
				
				// Accept sends respResult 2, while refuse sends 3. A reqType of 1 goes to the
				// invite response and 2 to the verify response. Any other type sends nothing and
				// the screen stays open.
				if (status == 1 || status == 2) {
					VrvLog.i(TAG, "同意添加到该群");
					GroupResponseBean groupResp = new GroupResponseBean();
					groupResp.setReqID(vbox.getReqID());
					groupResp.setGroupID(((GroupReqVerifybox)vbox).getGroupID());
					groupResp.setRespResult((byte) 2);
					byte reqt = ((GroupReqVerifybox)vbox).getReqType();
					if (reqt == 1) {
						GroupRespBiz.groupInviteResponse(groupResp, grouphandler);
					} else if(reqt == 2){
						GroupRespBiz.groupVerifyResponse(groupResp, grouphandler);
					}
					
				} else if (status == 4) {
					Intent intent = new Intent(CheckingMsgStep2Activity.this,ChatActivity.class);
                    Bundle bundle = new Bundle();
                    // The chat is opened with the group ID as its chatId.
                    bundle.putLong("chatId",((GroupReqVerifybox)vbox).getGroupID());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
				}	
			} 		
			break;
		case R.id.checkmsg_refuse:		
			if (vbox.getVerifyBoxType() == VerifyBox.VerifyType.REQUEST) {
				// On the non-response path the refuse button was labelled for the other action, so
				// it opens a chat instead of refusing.
				if (queryForReq.getIsResponse() == 1) {
					try {
						// The request is read again from the database by ReqID, not taken from
						// queryForReq.
						ReqVerifybox rv = ReqVerifyboxDao.queryForReq(Long.valueOf(ReqID));
						if (rv.getIsResponse() == 1) {
							BuddysBiz.addBuddyResponse((byte) 2,rv.getBuddyID(), 1L, "", "",Long.valueOf(ReqID), handler);
						} else {
							BuddysBiz.addBuddyRequest(rv.getBuddyID(), rv.getReqID(), handler);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				} else {
					if (BuddyHideBiz.isHide) {
						if (BuddyHideBiz.isHide(queryForReq.getBuddyID())) {
							ToastUtil.showMessage(context, getString(R.string.tip_set_ban_stranger), Toast.LENGTH_SHORT);
							break;
						}
					}
					Intent intent = new Intent(CheckingMsgStep2Activity.this,ChatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("chatId",queryForReq.getBuddyID());
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
			}else if(vbox.getVerifyBoxType() == VerifyBox.VerifyType.GROUPREQ){
				//拒绝入群申请				
				GroupResponseBean groupResp = new GroupResponseBean();
				// The refusal carries respResult 3 and a fixed reason string.
				groupResp.setReqID(vbox.getReqID());
				groupResp.setGroupID(((GroupReqVerifybox)vbox).getGroupID());
				groupResp.setRespResult((byte) 3);
				groupResp.setRefuseReason(getString(R.string.tv_not_join));
				byte reqt = ((GroupReqVerifybox)vbox).getReqType();
				if (reqt == 1) {
					GroupRespBiz.groupInviteResponse(groupResp, grouphandler);
				} else if(reqt == 2){
					GroupRespBiz.groupVerifyResponse(groupResp, grouphandler);
				}
			}
			
			break;
		default:
			break;
		}

	}

}
