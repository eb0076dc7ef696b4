/*
 * Collects a packet count and an amount, shows a running total, checks them against a wallet
 * balance fetched from the server, then opens a password dialog and posts the send request.
 * findViewById lays out the screen according to the isGroupChat extra and starts the balance
 * request. The radio group stores the chosen mode in lastRadioPoi, which the text watcher,
 * intSubmit, getDecorViewDialog and sendHongBao all read. The watcher copies both input fields
 * into hongbao_count and doudou_count, and the submit path reads those strings rather than the
 * fields. On a successful send the message, returned id and type go back to the caller with result
 * code 4.
 */
package com.evvonex.im.ui.setting;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.setting.PayUI.DialogWidget;
import com.evvonex.im.ui.setting.PayUI.SendPayPasswordView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SendHongBaoActivity extends BaseActivity {
	private LinearLayout ll_iv_doudou_back;
	private LinearLayout activity_send_type_zhufu;
	private LinearLayout activity_send_type_kouling_setting;
	private TextView tv_doudou_title;
	private TextView hide_line;
	private RadioGroup doudou_radioGroup;
	private EditText doudou_shuru_hongbao_count;
	private EditText doudou_shuru_doubi_count;
	//提示语
	private EditText doudou_gongxi_facai;
	//口令设置
	private EditText doudou_shezhi_kouling;
	private LinearLayout activity_send_type_countAll;
	private TextView doudou_countAll;
	private TextView doudou_count_count;
	private Button button_sadoudou;
	private LinearLayout doudou_title1;
	private LinearLayout doudou_title2;
	private LinearLayout hongbao_mind;
	private ImageView pin;
	private TextView hongbao_mind01;
	private TextView hongbao_mind02;
	private LinearLayout hongbao_count_title;
	private View line_into_hongbao_count;
	/**
	 * Index 0 to 2 of the selected radio button, read from its tag; it starts at 0 to match the
	 * initial layout set in findViewById.
	 */
	private int lastRadioPoi = 0;
	/**
	 * Screen width in pixels, cached by initData and used to slide hide_line in steps of half a
	 * width.
	 */
	private int width;
	/**
	 * Text of the count field, copied after every edit; intSubmit forces it to "1" outside group
	 * chat, and sendHongBao may rewrite it before posting.
	 */
	private String hongbao_count = "";
	private String zhufu;
	/**
	 * Text of the amount field, copied after every edit by EditChangedListener.
	 */
	private String doudou_count = "";
	private boolean isGroupChat;
	private DialogWidget mDialogWidget;
	private PopWindowInterface loadingPop;
	/**
	 * Spendable amount, balance plus creditMoney, from the wallet response; it stays 0 until that
	 * response arrives, so an earlier submit gets the insufficient-balance toast.
	 */
	private int shenyu_doudou_count = 0;
	/**
	 * Total computed in getDecorViewDialog; it is shown in the password view and sent as
	 * totalMoney.
	 */
	private long doudouCount = 0;
	private int creditMoney = 0;
	/**
	 * Toggled by tapping hongbao_mind02 in private chat; when true, sendHongBao uses type 2 and
	 * shows the pin image.
	 */
	private boolean orPinShouqi = false;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_send_type_hongbao);
		// findViewById branches on this flag, so it has to be read before that method runs.
		isGroupChat = getIntent().getBooleanExtra("isGroupChat", false);
	}

	@Override
	protected void findViewById() {
		ll_iv_doudou_back = (LinearLayout) findViewById(R.id.ll_iv_doudou_back);
		activity_send_type_zhufu = (LinearLayout) findViewById(R.id.activity_send_type_zhufu);
		activity_send_type_kouling_setting = (LinearLayout) findViewById(R.id.activity_send_type_kouling_setting);
		tv_doudou_title = (TextView) findViewById(R.id.tv_doudou_title);
		hide_line = (TextView) findViewById(R.id.hide_line);
		doudou_radioGroup = (RadioGroup) findViewById(R.id.doudou_radioGroup);
		doudou_shuru_hongbao_count = (EditText) findViewById(R.id.doudou_shuru_hongbao_count);
		doudou_shuru_doubi_count = (EditText) findViewById(R.id.doudou_shuru_doubi_count);
		doudou_gongxi_facai = (EditText) findViewById(R.id.doudou_gongxi_facai);
		doudou_shezhi_kouling = (EditText) findViewById(R.id.doudou_shezhi_kouling);
		activity_send_type_countAll = (LinearLayout) findViewById(R.id.activity_send_type_countAll);
		doudou_countAll = (TextView) findViewById(R.id.doudou_countAll);
		doudou_count_count = (TextView) findViewById(R.id.doudou_count_count);
		button_sadoudou = (Button) findViewById(R.id.button_sadoudou);
		doudou_title1 = (LinearLayout) findViewById(R.id.doudou_title1);
		doudou_title2 = (LinearLayout) findViewById(R.id.doudou_title2);
		hongbao_mind = (LinearLayout) findViewById(R.id.hongbao_mind);
		pin = (ImageView) findViewById(R.id.pin);
		hongbao_mind01 = (TextView) findViewById(R.id.hongbao_mind01);
		hongbao_mind02 = (TextView) findViewById(R.id.hongbao_mind02);
		hongbao_count_title = (LinearLayout) findViewById(R.id.hongbao_count_title);
		line_into_hongbao_count = findViewById(R.id.line_into_hongbao_count);
		// Initial visibility matches mode 0: no keyword row, and no total row until both inputs
		// are filled.
		activity_send_type_kouling_setting.setVisibility(View.GONE);
		activity_send_type_countAll.setVisibility(View.GONE);
		activity_send_type_zhufu.setVisibility(View.VISIBLE);
		pin.setVisibility(View.GONE);
		// Group chat shows the mode tabs and the count row; private chat hides them and shows the
		// toggle row instead.
		if (isGroupChat) {
			doudou_title1.setVisibility(View.VISIBLE);
			doudou_title2.setVisibility(View.VISIBLE);
			hongbao_count_title.setVisibility(View.VISIBLE);
			hongbao_mind.setVisibility(View.GONE);
			line_into_hongbao_count.setVisibility(View.GONE);
		}else{
			doudou_title1.setVisibility(View.GONE);
			doudou_title2.setVisibility(View.GONE);
			hongbao_count_title.setVisibility(View.GONE);
			hongbao_mind.setVisibility(View.VISIBLE);
			line_into_hongbao_count.setVisibility(View.VISIBLE);
		}
		//给editText添加hint文字大小
		SpannableString ss = new SpannableString(getString(R.string.doudou_shuru_hongbao_count));//定义hint的值
		SpannableString ss_doudou = new SpannableString(getString(R.string.doudou_shuru_doubi_count));//定义hint的值
		SpannableString ss_kouling = new SpannableString(getString(R.string.doudou_lizi));//定义hint的值
		// One 14 sp span is attached to all three hint strings so the hints render smaller than
		// typed text.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss_doudou.setSpan(ass, 0, ss_doudou.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss_kouling.setSpan(ass, 0, ss_kouling.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		doudou_shuru_hongbao_count.setHint(new SpannedString(ss));
		doudou_shuru_doubi_count.setHint(new SpannedString(ss_doudou));
		doudou_shezhi_kouling.setHint(new SpannedString(ss_kouling));
		doudou_count_count.setText(getString(R.string.doudou_doudou_count));
		//设置初始化数据
		initData();
		//获取钱包余额
		getQianBaoInfo();
	}

	private void initData() {
		// Width is cached once here and then used by the radio listener's slide animation.
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		width = outMetrics.widthPixels;
	}

	@Override
	protected void setListener() {
		ll_iv_doudou_back.setOnClickListener(this);
		button_sadoudou.setOnClickListener(this);
		hongbao_mind02.setOnClickListener(this);
		//监听radiobutton
		doudou_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton but = (RadioButton) group.findViewById(checkedId);
				// Each radio button must carry a numeric tag from 0 to 2, or this parse fails.
				final int selectPoi = Integer.valueOf(but.getTag().toString());
				// Slides the underline from the old index to the new one; with a width of 1080,
				// going from 0 to 1 animates translationX from 0 to 540, and index 2 ends at 1080.
				final ObjectAnimator anim = ObjectAnimator.ofFloat(hide_line, "translationX", lastRadioPoi * width / 2, width * selectPoi / 2);
				anim.setDuration(100);
				anim.start();
				lastRadioPoi = selectPoi;
				// Every mode clears both inputs, which fires the watcher and hides the total row
				// because the fields are now empty.
				switch (selectPoi) {
				case 0:
					activity_send_type_kouling_setting.setVisibility(View.GONE);
					activity_send_type_countAll.setVisibility(View.GONE);
					activity_send_type_zhufu.setVisibility(View.VISIBLE);
					doudou_count_count.setText(getString(R.string.doudou_doudou_count));
					doudou_shuru_hongbao_count.setText("");
					doudou_shuru_doubi_count.setText("");
					break;
				case 1:
					activity_send_type_kouling_setting.setVisibility(View.GONE);
					activity_send_type_countAll.setVisibility(View.GONE);
					activity_send_type_zhufu.setVisibility(View.VISIBLE);
					doudou_count_count.setText(getString(R.string.doudou_single_count));
					doudou_shuru_hongbao_count.setText("");
					doudou_shuru_doubi_count.setText("");
					break;
				// Mode 2 shows the keyword row in place of the message row and leaves the amount
				// label as it was.
				case 2:
					activity_send_type_kouling_setting.setVisibility(View.VISIBLE);
					activity_send_type_countAll.setVisibility(View.GONE);
					activity_send_type_zhufu.setVisibility(View.GONE);
					doudou_shuru_hongbao_count.setText("");
					doudou_shuru_doubi_count.setText("");
					break;
				}
			}
		});
		//动态设置总斗币
		doudou_shuru_hongbao_count.addTextChangedListener(new EditChangedListener());
		doudou_shuru_doubi_count.addTextChangedListener(new EditChangedListener());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_doudou_back:
			finish();
			break;
		case R.id.hongbao_mind02:
			// Flips between the two label pairs and the pin image; the flag is read later by
			// sendHongBao.
			if(orPinShouqi){
				orPinShouqi = false;
				pin.setVisibility(View.GONE);
				hongbao_mind01.setText(getString(R.string.activity_mind2));
				hongbao_mind02.setText(getString(R.string.doudou_ping_shouqi));
			}else{
				orPinShouqi = true;
				pin.setVisibility(View.VISIBLE);
				hongbao_mind01.setText(getString(R.string.activity_mind1));
				hongbao_mind02.setText(getString(R.string.doudou_hongbao_putong));
			}
			break;
		case R.id.button_sadoudou:
			intSubmit();
			break;
		}
	}
	private void intSubmit(){
		// Private chat has no count field, so one packet is assumed before the checks.
		if (!isGroupChat) {
			hongbao_count = "1";
		}
		// This block only reports the first missing value; the next condition repeats the whole
		// test before anything proceeds.
		if (!"".equals(hongbao_count) && Long.parseLong(hongbao_count) != 0) {
			if ("".equals(doudou_count) || Long.parseLong(doudou_count) == 0) {
				Toast.makeText(SendHongBaoActivity.this, getString(R.string.activity_send_hongbao_doudou_toast), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(SendHongBaoActivity.this, getString(R.string.activity_send_hongbao_count_toast), Toast.LENGTH_SHORT).show();
		}
		if (!"".equals(hongbao_count) && Long.parseLong(hongbao_count) != 0 && !"".equals(doudou_count) && Long.parseLong(doudou_count) != 0) {
			zhufu = doudou_gongxi_facai.getText().toString();
			// In mode 2 the keyword text is used as the message instead of the message field.
			if (lastRadioPoi == 2) {
				zhufu = doudou_shezhi_kouling.getText().toString();
			}
			// An empty message falls back to the default string resource.
			if(zhufu.equals("") || zhufu == null){
				zhufu = getString(R.string.doudou_gongxi_facai);
			}
			// Checks run in order: the keyword is required in mode 2, and in mode 0 the total must
			// be at least the count (3 for 5 packets is rejected).
			if (lastRadioPoi == 2 && "".equals(doudou_shezhi_kouling.getText().toString())) {
				Toast.makeText(SendHongBaoActivity.this, getString(R.string.activity_send_hongbao_kouling_toast), Toast.LENGTH_SHORT).show();
			}else if(lastRadioPoi == 0 && Long.parseLong(doudou_count) < Long.parseLong(hongbao_count)){
				Toast.makeText(this, getString(R.string.activity_doudou_count_little), Toast.LENGTH_SHORT).show();
			}else if((lastRadioPoi == 0 && Long.parseLong(doudou_count) > shenyu_doudou_count)
					|| (isGroupChat && lastRadioPoi != 0 && Long.parseLong(hongbao_count) * Long.parseLong(doudou_count) > shenyu_doudou_count)){
				Toast.makeText(this, getString(R.string.doudou_yue_buzu), Toast.LENGTH_SHORT).show();
			}else {
				// A zero balance, including one never fetched, blocks the dialog even when the
				// comparisons above passed.
				if(shenyu_doudou_count <= 0){
					Toast.makeText(SendHongBaoActivity.this, getString(R.string.doudou_yue_buzu), Toast.LENGTH_SHORT).show();
				}else{
					// getDecorViewDialog runs before the widget is assigned; its pay callback
					// reads mDialogWidget only later, when the user confirms.
					mDialogWidget = new DialogWidget(SendHongBaoActivity.this, getDecorViewDialog());
					mDialogWidget.setOutSideTouch(true);
					mDialogWidget.show();
				}
			}
		}
	}
	protected View getDecorViewDialog() {
		// Same total rule as the watcher: modes 1 and 2 multiply count by amount (3 × 20 = 60),
		// while mode 0 and private chat treat the amount as the total.
		if (isGroupChat) {
			if (lastRadioPoi == 0) {
				doudouCount = Long.parseLong(doudou_count);
			}else if(lastRadioPoi == 1){
				doudouCount = Long.parseLong(hongbao_count) * Long.parseLong(doudou_count);
			}else if(lastRadioPoi == 2){
				doudouCount = Long.parseLong(hongbao_count) * Long.parseLong(doudou_count);
			}
		} else {
			doudouCount = Long.parseLong(doudou_count);
		}
		SendPayPasswordView payLayout = SendPayPasswordView.getInstance(getString(R.string.doudou), doudouCount + "", shenyu_doudou_count + "", SendHongBaoActivity.this, new SendPayPasswordView.OnPayListener() {
			@Override
			public void onSurePay(String password) {
				// The loading popup is attached to the dialog's view and stays referenced in
				// loadingPop for PopDissmiss.
				loadingPop = new PopWindowInterface(SendHongBaoActivity.this, mDialogWidget.getView());
				sendHongBao(doudouCount + "", password);
			}
			@Override
			public void onCancelPay() {
				DialogDissmiss();
			}
		});
		return payLayout.getView();
	}
	public void sendHongBao(String totalMoney, String password) {
		int type = 0;
		if (!isGroupChat) {
			// In private chat with the pin toggle on, a total of "1" sends count 1 and any other
			// total sends count 2, both as type 2; with it off, count 1 and type 1.
			if (orPinShouqi) {//私聊就随机专属红包和普通红包
				if ("1".equals(totalMoney)) {
					hongbao_count = "1";
				}else{
					hongbao_count = "2";
				}
				type = 2;
			}else{
				hongbao_count = "1";
				type = 1;
			}
		}else{
			// Group modes map to type codes: index 0 gives 2, index 1 gives 1, index 2 gives 3.
			int n = lastRadioPoi+1;
			if(n==1){
				type = 2;
			}else if(n==2){
				type = 1;
			}else if(n==3){
				type = 3;
			}
		}
		RequestParams params = new RequestParams();
		params.addHeader("userid", IMApp.getApp().getUserID() + "");
		params.addHeader("ticket", SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
		params.addHeader("SDK-Id", "0");
		params.addBodyParameter("type", type + "");
		// The keyword field is sent in every mode, so it is empty unless mode 2 filled it.
		params.addBodyParameter("keyword", doudou_shezhi_kouling.getText().toString());
		params.addBodyParameter("message", zhufu);
		params.addBodyParameter("totalMoney", totalMoney);
		params.addBodyParameter("totalCount", hongbao_count);
		// The password passes through Utils.encryptPasswd before it is added to the body.
		params.addBodyParameter("securityPassword", Utils.encryptPasswd(password));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE + "RedPackController/send.do", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String sendHongBao = responseInfo.result;
				try {
					JSONObject obj = new JSONObject(sendHongBao);
					String retCode = obj.getString("retCode");
					switch (Integer.parseInt(retCode)) {
					// Success returns the message plus the server's uid and type to the caller,
					// then closes the dialog and the screen.
					case 1:
						JSONObject retData = obj.getJSONObject("retData");
						long id = retData.getLong("uid");
						int type = retData.getInt("type");
						Intent intent = new Intent();
						intent.putExtra("hongbao_zhuFu", zhufu);
						intent.putExtra("hongbao_Id", id);
						intent.putExtra("hongbao_type", type);
						setResult(4, intent);
						DialogDissmiss();
						finish();
						break;
					// Codes 2 and 3 end the flow: toast, close the dialog and finish.
					case 2:
						Toast.makeText(SendHongBaoActivity.this, getString(R.string.hongbao_zhanghao_dongjie), Toast.LENGTH_SHORT).show();
						DialogDissmiss();
						finish();
						break;
					case 3:
						Toast.makeText(SendHongBaoActivity.this, getString(R.string.hongbao_shuru_three_dongjie), Toast.LENGTH_SHORT).show();
						DialogDissmiss();
						finish();
						break;
					// A wrong password closes only the loading popup and leaves the password
					// dialog open.
					case 4:
						Toast.makeText(SendHongBaoActivity.this, getString(R.string.hongbao_password_error), Toast.LENGTH_SHORT).show();
						PopDissmiss();
						break;
					case 5:
					case 6:
					case 12:
					case 13:
						// These codes show a toast and close the loading popup; the dialog is
						// left open.
						Toast.makeText(SendHongBaoActivity.this, getString(R.string.hongbao_server_exception), Toast.LENGTH_SHORT).show();
						PopDissmiss();
						break;
					// Code 11 reports insufficient balance and closes both the dialog and the
					// popup.
					case 11:
						Toast.makeText(SendHongBaoActivity.this, getString(R.string.doudou_yue_buzu), Toast.LENGTH_SHORT).show();
						DialogDissmiss();
						PopDissmiss();
						break;
					// Any other code closes only the popup, with no message.
					default:
						PopDissmiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(SendHongBaoActivity.this, getString(R.string.hongbao_server_exception), Toast.LENGTH_SHORT).show();
					PopDissmiss();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(SendHongBaoActivity.this, getString(R.string.hongbao_wifi_exception), Toast.LENGTH_SHORT).show();
				DialogDissmiss();
				PopDissmiss();
			}
		});
	}
	/**
	 * Closes any popup or dialog still showing after the default back handling.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		PopDissmiss();
		DialogDissmiss();
	}
	private void PopDissmiss(){
		// loadingPop is not cleared, so a later call dismisses the same popup again;
		// DialogDissmiss instead nulls its field, making repeat calls do nothing.
		if(loadingPop != null){
			loadingPop.dismiss();
		}
	}
	private void DialogDissmiss(){
		if(mDialogWidget != null){
			mDialogWidget.dismiss();
			mDialogWidget = null;
		}
	}
	/**
	 * Fetches the wallet with the same headers as the send request; on code 1 the spendable amount
	 * is balance plus creditMoney, e.g. 80 + 20 = 100.
	 */
	private void getQianBaoInfo() {
		RequestParams params = new RequestParams();
		params.addHeader("userid", IMApp.getApp().getUserID() + "");
		params.addHeader("ticket", SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
		params.addHeader("SDK-Id", "0");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE + "wallets/getWalletsByUserId.do", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String sendHongBao = responseInfo.result;
				try {
					JSONObject obj = new JSONObject(sendHongBao);
					String retCode = obj.getString("retCode");
					switch (Integer.parseInt(retCode)) {
					case 1:
						JSONObject retData = obj.getJSONObject("retData");
						int douDouBalance = retData.getInt("balance");
						creditMoney = retData.getInt("creditMoney");
						shenyu_doudou_count = creditMoney + douDouBalance;
						break;
					// Code 2 shows a toast; any other code is ignored and leaves the balance at 0.
					case 2:
						Toast.makeText(SendHongBaoActivity.this, getString(R.string.hongbao_server_exception), Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(SendHongBaoActivity.this, getString(R.string.hongbao_wifi_exception), Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * One watcher class serves both fields and always rereads both, whichever field changed.
	 */
	class EditChangedListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		@Override
		public void afterTextChanged(Editable s) {
			hongbao_count = doudou_shuru_hongbao_count.getText().toString();
			doudou_count = doudou_shuru_doubi_count.getText().toString();
			// If either field is empty the total row is hidden and the previous total is left
			// unchanged.
			if ("".equals(hongbao_count) || "".equals(doudou_count)) {
				activity_send_type_countAll.setVisibility(View.GONE);
			} else {
				activity_send_type_countAll.setVisibility(View.VISIBLE);
				long count = 0;
				// Total rule: mode 0 shows the amount itself, modes 1 and 2 show count times
				// amount; for example 5 packets of 10 shows 50.
				if (lastRadioPoi == 0) {
					count = Long.parseLong(doudou_count);
				}else if(lastRadioPoi == 1){
					count = Long.parseLong(hongbao_count) * Long.parseLong(doudou_count);
				}else if(lastRadioPoi == 2){
					count = Long.parseLong(hongbao_count) * Long.parseLong(doudou_count);
				}
				doudou_countAll.setText(count + "");
			}
		}
	}
}
