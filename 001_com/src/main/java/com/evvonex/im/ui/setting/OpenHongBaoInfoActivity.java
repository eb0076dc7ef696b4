/*
 * Shows one red packet, chosen by the packId extra, together with the records of who grabbed it.
 * findViewById builds a list header from a separately inflated layout, attaches the adapter and
 * starts two independent POST requests. packInfo fills the header, and grabPackList appends
 * records to the shared list. The callbacks may finish in either order. On success or server
 * error, each one dismisses the loadingPop created at the first window focus change.
 */
package com.evvonex.im.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.OpenHongBaoAdapter;
import com.evvonex.im.ui.setting.HongBaoUtils.DateUtils;
import com.evvonex.im.ui.setting.HongBaoUtils.QianHongBaoRecord;
import com.evvonex.im.ui.setting.HongBaoUtils.RoundImageView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenHongBaoInfoActivity extends BaseActivity implements View.OnClickListener {

	private ListView pull_listView;
	private OpenHongBaoAdapter adapter;
	private LinearLayout ll_iv_doudou_back, doudou_send;
	private RoundImageView activity_doudou_open_sendperson;
	private TextView activity_open_sendPersonName, activity_doudou_open_zhufu;
	private TextView doudou_send_hongbao_count, doudou_send_count;
	private TextView activity_open_hongbao_jilu, activity_hongbao_tishi_info;
	private TextView hongbao_douguan;

	/**
	 * Given to the adapter in initData. The record request only appends to it and never clears it.
	 */
	private ArrayList<QianHongBaoRecord> list;
	private String packId;
	private ImageView activity_open_icon;// 红包类型为2时显示的小图标
	private PopWindowInterface loadingPop;
	/**
	 * Stays true until the first onWindowFocusChanged clears it, so the loading pop is built only
	 * once.
	 */
	private boolean popShow = true;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_doudou_open_hongbao);
		Intent getIntent = getIntent();
		packId = getIntent.getStringExtra("packId");
	}

	@Override
	protected void findViewById() {
		// Header views are looked up on this inflated view. The back button, record link, list and
		// hongbao_douguan belong to the activity's own layout.
		View view = getLayoutInflater().inflate(
				R.layout.activity_open_hongbao_info, null);
		ll_iv_doudou_back = (LinearLayout) findViewById(R.id.ll_iv_doudou_back);
		doudou_send = (LinearLayout) view.findViewById(R.id.doudou_send);
		activity_open_hongbao_jilu = (TextView) findViewById(R.id.activity_open_hongbao_jilu);
		activity_doudou_open_sendperson = (RoundImageView) view
				.findViewById(R.id.activity_doudou_open_sendperson);
		activity_open_sendPersonName = (TextView) view
				.findViewById(R.id.activity_open_sendPersonName);
		activity_open_icon = (ImageView) view
				.findViewById(R.id.activity_open_icon);
		activity_doudou_open_zhufu = (TextView) view
				.findViewById(R.id.activity_doudou_open_zhufu);
		doudou_send_count = (TextView) view
				.findViewById(R.id.doudou_send_count);
		doudou_send_hongbao_count = (TextView) view
				.findViewById(R.id.doudou_send_hongbao_count);
		activity_hongbao_tishi_info = (TextView) view
				.findViewById(R.id.activity_hongbao_tishi_info);
		hongbao_douguan = (TextView) findViewById(R.id.hongbao_douguan);
		pull_listView = (ListView) findViewById(R.id.listView_send);
		activity_doudou_open_sendperson.setBorderWidth(0);
		// The header is added before initData calls setAdapter, because older Android ListView
		// versions reject headers added after an adapter is set.
		pull_listView.addHeaderView(view);

		list = new ArrayList<QianHongBaoRecord>();
		adapter = new OpenHongBaoAdapter(this);

		initData();

		getSendHongBaoInfo();
		// Requests only page 1, with a limit of 100 records. No further pages are loaded.
		getQiangHongBaoRecord(1,100);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change but builds the pop only the first time, from a fresh
		// inflation of the activity layout.
		if (popShow) {
			View v = getLayoutInflater().inflate(
					R.layout.activity_doudou_open_hongbao, null);
			loadingPop = new PopWindowInterface(this, v);
			popShow = false;
		}

	}

	/**
	 * Binds list to the adapter and the adapter to the list view. Records fetched later go into
	 * the same list and are passed again with setList.
	 */
	private void initData() {

		adapter.setList(list);
		pull_listView.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		ll_iv_doudou_back.setOnClickListener(this);
		activity_open_hongbao_jilu.setOnClickListener(this);
		hongbao_douguan.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.ll_iv_doudou_back:
			finish();
			break;
		case R.id.activity_open_hongbao_jilu:
			startActivity(new Intent(this, DouDouHongBaoActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.hongbao_douguan:
			startActivity(new Intent(this, LuckyMoneyActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			break;

		}

	}

	private void getSendHongBaoInfo() {
		RequestParams params = new RequestParams();
		// Sends the current user id, the session ticket from SessionDao and an SDK-Id of "0" as
		// headers. The record request sends the same three.
		params.addHeader("userid", "" + IMApp.getApp().getUserID());
		params.addHeader("ticket",
				SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
		params.addHeader("SDK-Id", "0");
		params.addBodyParameter("packId", packId);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE
				+ "RedPackController/packInfo.do", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String sendHongBao = responseInfo.result;
						try {
							JSONObject obj = new JSONObject(sendHongBao);
							String retCode = obj.getString("retCode");
							// retCode is parsed as an integer, and only 1 counts as success. Any
							// other value shows the server-error toast. A missing field or a
							// malformed body throws JSONException, which leads to the same toast.
							switch (Integer.parseInt(retCode)) {
							case 1:
								JSONObject retData = obj
										.getJSONObject("retData");
								String senderId = retData
										.getString("senderId");
								// Every field is read before any view changes, so one missing
								// field stops the whole header update.
								Long type = retData.getLong("type");
								String message = retData.getString("message");
								String totalMoney = retData
										.getString("totalMoney");
								String tackMoney = retData
										.getString("tackMoney");
								String totalCount = retData
										.getString("totalCount");
								// 仅要求字段存在，缺失时抛出 JSONException
								retData.getString("keyword");
								long createdAt = retData.getLong("createdAt");
								long updatedAt = retData.getLong("updatedAt");
								String grabed = retData.getString("grabed");

								// A tackMoney of "0" hides the total row. Any other string is
								// shown as it is.
								if ("0".equals(tackMoney)) {
									doudou_send.setVisibility(View.GONE);
								} else {// 设置总计金额
									doudou_send.setVisibility(View.VISIBLE);
									doudou_send_count.setText(tackMoney);
								}
								ImageUtil.setTaskImage(activity_doudou_open_sendperson,
										Long.parseLong(senderId),
										R.drawable.moren_icon);

								// If the buddy lookup throws SQLException, name stays empty and
								// the label shows only the prefix string.
								String name = "";

								try {
									name = BuddyShowDao.queryForUserID(Long
											.parseLong(senderId)).getName(true);

								} catch (SQLException e) {
									e.printStackTrace();
								}

								activity_open_sendPersonName
										.setText(context
												.getString(R.string.doudou_hongbao_from)
												+ name);
								// Shows grabbed over total: grabed "3" with totalCount "10" gives
								// "(3/10)".
								doudou_send_hongbao_count.setText("("
										+ grabed + "/" + totalCount + ")"

								);
								// Type 2 shows the hongbao_004 icon and the message, and type 1
								// shows the message without the icon. Type 3 hides the icon and
								// leaves the message text unchanged. Any other type changes
								// neither.
								if (type == 2L) {
									activity_open_icon
											.setVisibility(View.VISIBLE);
									activity_open_icon
											.setImageResource(R.drawable.hongbao_004);
									activity_doudou_open_zhufu
											.setText(message);
								} else if (type == 1L) {
									activity_open_icon.setVisibility(View.GONE);
									activity_doudou_open_zhufu
											.setText(message);
								} else if (type == 3L) {
									activity_open_icon.setVisibility(View.GONE);
								}

								// With updatedAt at 0, the text shows the remaining count,
								// totalCount minus grabed, so 10 and 3 give "(7/10)". Otherwise it
								// shows the span from createdAt to updatedAt: 1000 and 1045 pass
								// 45 to DateUtils.formatSecond.
								if (updatedAt == 0) {

									activity_hongbao_tishi_info.setText(totalCount
											+ getString(R.string.doudou_ge)
											+ getString(R.string.doudou_hongbao)
											+ getString(R.string.doudou_gong)
											+ " "
											+ totalMoney
											+ " "
											+ getString(R.string.doudou_ge)
											+ getString(R.string.doudou)
											+ ","
											+ getString(R.string.doudou_shenyu)
											+ "("
											+ (Integer.parseInt(totalCount) - Integer
													.parseInt(grabed))
											+ "/" + totalCount + ")");

								} else {
									activity_hongbao_tishi_info.setText(totalCount
											+ getString(R.string.doudou_ge)
											+ getString(R.string.doudou_hongbao)
											+ getString(R.string.doudou_gong)
											+ totalMoney
											+ getString(R.string.doudou_ge)
											+ getString(R.string.doudou)
											+ ","
											+ DateUtils
													.formatSecond(updatedAt
															- createdAt)
											+ getString(R.string.doudou_miao)
											+ getString(R.string.doudou_bei_qiangwan
											));
								}
								// The pop is dismissed only after the whole header has been
								// filled.
								hideLodingPop();
								break;

							default:
								showServerException();
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showServerException();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context,context.getResources().getString(R.string.hongbao_wifi_exception), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void getQiangHongBaoRecord(int page, int limit) {
		RequestParams params = new RequestParams();
		params.addHeader("userid", "" + IMApp.getApp().getUserID());
		params.addHeader("ticket",
				SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
		params.addHeader("SDK-Id", "0");
		params.addBodyParameter("packId", packId);
		params.addBodyParameter("page", "" + page);
		params.addBodyParameter("limit", "" + limit);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE
				+ "RedPackController/grabPackList.do", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String qiangHongBaoRecord = responseInfo.result;
						try {
							JSONObject obj = new JSONObject(
									qiangHongBaoRecord);
							String retCode = obj.getString("retCode");
							switch (Integer.parseInt(retCode)) {
							case 1:
								JSONObject retData = obj
										.getJSONObject("retData");
								// 仅要求字段存在，缺失时抛出 JSONException
								retData.getString("count");
								retData.getString("totalPage");
								JSONArray list_arr = retData
										.getJSONArray("list");
								// Each array element is turned back into a JSON string, parsed by
								// Gson into a QianHongBaoRecord and appended to list.
								for (int i = 0; i < list_arr.length(); i++) {
											Gson gson = new Gson();
											QianHongBaoRecord record = new QianHongBaoRecord();
											record = gson.fromJson(list_arr.get(i)
													.toString(),
													QianHongBaoRecord.class);
											list.add(record);
								}
								adapter.setList(list);
								adapter.notifyDataSetChanged();
								hideLodingPop();

								break;

							default:
								showServerException();
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showServerException();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context,context.getResources().getString(R.string.hongbao_wifi_exception), Toast.LENGTH_SHORT).show();
						// A network failure here shows the toast and also dismisses the loading
						// pop.
						hideLodingPop();
					}
				});
	}

	/**
	 * loadingPop stays null until the first focus change, so a callback that arrives earlier has
	 * nothing to dismiss.
	 */
	private void hideLodingPop() {
		if (loadingPop != null) {
			loadingPop.dismiss();
		}
	}

	/**
	 * Shows the server-error toast and closes the loading pop.
	 */
	private void showServerException() {
		Toast.makeText(context,
				context.getResources().getString(R.string.hongbao_server_exception),
				Toast.LENGTH_SHORT).show();
		hideLodingPop();
	}

}
