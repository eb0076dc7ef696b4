/*
 * Shows the profile of an enterprise member, passed in as a serialized EnterpriseUser, and lets
 * the user open a contact details page or start a chat. initView fills the text views and builds
 * the phone and email lists from strings separated by ";". BuddysBiz.getUserInfo replies through
 * the handler with extra phone numbers, which are stored in phones and merged in by running
 * initView again. The combined phone and email row is hidden when both lists are empty; otherwise
 * it opens PersonalDataLianXiActivity with both lists. Users that BuddyHideBiz reports as hidden
 * get a toast instead of a chat.
 */
package com.evvonex.im.ui.contacts.enterprise;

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

import com.evvonex.im.R;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.setting.PersonalDataLianXiActivity;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业会消息的页面
 * 
 */

public class EnterpriseOrgMerInfoActivity extends BaseActivity {
	/**
	 * 照片
	 */
	private ImageView iconIv;
	/**
	 * 姓名
	 */
	private TextView nameTv;
	/**
	 * 角色
	 */
	private TextView UerIDTv;
	/**
	 * 职务
	 */
	private TextView dutyTv;
	/**
	 * 邮箱
	 */
	private TextView emailTv;
	/**
	 * 手机
	 */
	private TextView mobileTv;
	/**
	 * 性别
	 */
	private TextView sexTv;
	/**
	 * 返回按钮
	 */
	private LinearLayout backIv;
	/**
	 * 发送消息
	 */
	private Button sendBt;
	private EnterpriseUser euser;
	private RelativeLayout rl_personal_phonenumber;
	/**存储手机号(包含后台推过来的手机号码和从通讯录中拿取的手机号码)数据的集合*/
	private List<String> phoneNumberLists = new ArrayList<String>();
	/**存储邮箱数据的集合*/
	private List<String> emailLists = new ArrayList<String>();
	/**联系方式布局的集合,手机号码和邮箱集合在一起,已作判断*/
	private List<String> lianxifangshi = new ArrayList<String>();
	private ImageView iv_phonenumber;
	private ImageView iv_email;
	
	/**
	 * Phone numbers delivered by the handler. It stays empty until getUserInfo replies, and
	 * initView merges it into phoneNumberLists.
	 */
	private ArrayList<String> phones = new ArrayList<String>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_ImageView(iconIv);
		ImageUtil.Recycle_ImageView(iv_email);
		ImageUtil.Recycle_ImageView(iv_phonenumber);
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_contacts_enterprise_org_merinfo);
		// The "euser" extra must be present, because every later method reads euser without a null
		// check.
		euser = (EnterpriseUser) this.getIntent().getExtras()
				.getSerializable("euser");
	}

	@Override
	protected void findViewById() {
		nameTv = (TextView) findViewById(R.id.euser_info_name);
		UerIDTv = (TextView) findViewById(R.id.euser_info_roleid);
		iconIv = (ImageView) findViewById(R.id.euser_info_icon);
		dutyTv = (TextView) findViewById(R.id.euser_info_duty);
		emailTv = (TextView) findViewById(R.id.euser_info_email);
		mobileTv = (TextView) findViewById(R.id.euser_info_mobile);
		sexTv = (TextView) findViewById(R.id.euser_info_sex);
		sendBt = (Button) findViewById(R.id.euser_message_send);
		backIv = (LinearLayout) findViewById(R.id.ll_euser_info_back);
		rl_personal_phonenumber = (RelativeLayout) findViewById(R.id.rl_personal_phonenumber);
        
        iv_phonenumber = (ImageView) findViewById(R.id.iv_phonenumber);
        iv_email = (ImageView) findViewById(R.id.iv_email);

		// initView runs once here from the data passed in, and again each time the handler
		// delivers phone numbers.
		initView();
		ImageUtil.setTaskImage(iconIv, euser.getUserID(),
				R.drawable.moren_icon);
		BuddysBiz.getUserInfo(euser.getUserID(), handler);

	}

	private void initView() {
		nameTv.setText(euser.getName());
		dutyTv.setText(euser.getDuty());
		emailTv.setText(euser.getEnmail());
		mobileTv.setText(euser.getEnmobile());
		
        // Splitting on ";" turns "a@x;b@y" into two entries. Clearing the list first stops a
        // second initView call from adding these entries twice.
        if (euser.getEnmail() != null && !TextUtils.isEmpty(euser.getEnmail())) {
            emailLists.clear();
            String arrayemail[] = euser.getEnmail().split(";");
            for (String email : arrayemail) {
                emailLists.add(email);
            }
        }
        else {
        	iv_email.setVisibility(View.GONE);
        }
        if (euser.getEnmobile() != null && !TextUtils.isEmpty(euser.getEnmobile())) {
            phoneNumberLists.clear();
            String arraymobile[] = euser.getEnmobile().split(";");
            for (String mobile : arraymobile) {
            	addPhoneNums(mobile);
            }
        }
        else {
        	iv_phonenumber.setVisibility(View.GONE);
        }
        
        // Numbers from the handler are added after the user's own numbers. When there are any, the
        // phone icon is shown even if the user has no mobile number of their own.
        if (phones.size() > 0) {
        	for (String mobile : phones) {
        		addPhoneNums(mobile);
        	}
        	iv_phonenumber.setVisibility(View.VISIBLE);
        }
        
        int phoneCount = phoneNumberLists.size();
        int emailCount = emailLists.size();
        // lianxifangshi holds the phones followed by the emails. Here only its size is used, to
        // decide whether the contact row is shown.
        lianxifangshi.clear();
        if (phoneCount == 0 && emailCount == 0) {
            rl_personal_phonenumber.setVisibility(View.GONE);
        } else {
            rl_personal_phonenumber.setVisibility(View.VISIBLE);
            if (phoneCount != 0)
                for (int i = 0; i < phoneCount; i++) {
                    lianxifangshi.add(phoneNumberLists.get(i));
                }
            if (emailCount != 0) {
                for (int j = 0; j < emailCount; j++) {
                    lianxifangshi.add(emailLists.get(j));
                }
            }
        }
           
        if(lianxifangshi.size() == 0){
			rl_personal_phonenumber.setVisibility(View.GONE);
		}
        // The switch below replaces this value and also maps 0, and any value it does not know, to
        // the unknown label.
        sexTv.setText(euser.getSex() == 1 ? R.string.tv_boy
                : R.string.tv_girl);

		if (euser.getAccountName() != null) {
			UerIDTv.setText("" + euser.getAccountName());
		} else {
			UerIDTv.setText("");
		}

		switch (euser.getSex()) {
		case 0:
			sexTv.setText(R.string.tv_unknow);
			break;
		case 1:
			sexTv.setText(R.string.tv_boy);
			break;
		case 2:
			sexTv.setText(R.string.tv_girl);
			break;
		default:
			sexTv.setText(R.string.tv_unknow);
			break;
		}
	}

	private void addPhoneNums(String mobile) {
		// A leading "0086" is removed, so "008612345" is stored as "12345"; other numbers are kept
		// as given.
		if (mobile.startsWith("0086")) {
            phoneNumberLists.add(mobile.substring(4, mobile.length()));
        } else {
            phoneNumberLists.add(mobile);
        }
	}

	@Override
	protected void setListener() {
		backIv.setOnClickListener(this);
		sendBt.setOnClickListener(this);
		findViewById(R.id.euser_ll_email).setOnClickListener(this);
		findViewById(R.id.euser_ll_mobile).setOnClickListener(this);
		rl_personal_phonenumber.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_euser_info_back:
			finish();
			overridePendingTransition(R.anim.back_right_in,R.anim.back_right_out );
			break;
			case R.id.rl_personal_phonenumber:
				Intent lianxiintent = new Intent(EnterpriseOrgMerInfoActivity.this,PersonalDataLianXiActivity.class);
				// The lists go in as Serializable extras, which works because both fields hold
				// ArrayList instances.
				lianxiintent.putExtra("phone", (Serializable) phoneNumberLists);
				lianxiintent.putExtra("email", (Serializable) emailLists);
				startActivity(lianxiintent);
				break;
		case R.id.euser_message_send:
			sendMessage();
			break;
		default:
			break;
		}
	}

	/**
	 * 发送消息
	 */
	private void sendMessage() {
		// The global isHide flag is checked first. Only when it is set does the per-user check
		// decide whether a toast replaces the chat.
		if(BuddyHideBiz.isHide && BuddyHideBiz.isHide(euser.getUserID())){
			ToastUtil.showMessage(context, getString(R.string.tip_set_ban_stranger), 0);
		}else{
			Intent chaIntent = new Intent(EnterpriseOrgMerInfoActivity.this,
					ChatActivity.class);
			Bundle bundle = new Bundle();
			// The chat is keyed by the user id, and euser itself is added as the "buddyShow"
			// extra.
			bundle.putLong("chatId", euser.getUserID());
			bundle.putSerializable("buddyShow", euser);
			chaIntent.putExtras(bundle);
			startActivity(chaIntent);
		}
	}

	private IMHandler handler = new IMHandler() {

		@Override
		public void handleMessage(Message msg) {
			// Only replies that carry a data bundle update the screen; the "PHONES" list replaces
			// phones before the view is rebuilt.
			Bundle bundle = msg.getData();
			if (bundle != null) {
				/**
				 * 从handler中取出获得的通讯录中手机号码的数据
				 */
				phones = bundle.getStringArrayList("PHONES");
				initView();
			}
		}
	};

}
