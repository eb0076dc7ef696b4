/*
 * Runs the about screen: a version label, a popup with the latest update message, and a
 * star-rating popup, all on top of the BaseActivity lifecycle. BaseActivity.onCreate calls
 * loadViewLayout, findViewById and setListener in that order, so the layout is set before the
 * views below are looked up. When the screen is started with UPDATE_ACTION and a network is up,
 * onStart posts message 100 to the handler, which runs the update check half a second later.
 * Clicks on the back row, the new-function row and the introduction row all go to the one onClick.
 */
package com.evvonex.im.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.ui.view.StarView;
import com.evvonex.im.upgrademodule.NormalUpdateUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {
	/**
	 * Intent action that makes onStart schedule an update check; any other action, or none, leaves
	 * the screen passive.
	 */
	public static final String UPDATE_ACTION = "com.evvonex.im.action_update";
	/* 中间布局 跳转到新功能界面 */
	private RelativeLayout rl_function_newfunction;
	private RelativeLayout rl_function_introduction, rl_version_updat, rl_function_log;
	private LinearLayout ll_pop_bg;
	private PopWindowInterface pop = null;
	private TextView tv_version;
	private String currentVersion;
	private SharedPreferences sp;
	private LinearLayout about_back;
	private PopupWindowSafety ScorePop = null;
	/* 日志名称 */
	private String TAG = "AboutActivity";
	private String path;
	/**
	 * Only message 100, posted by onStart, does anything here: it asks the update helper, built
	 * with true, to check its configuration.
	 */
	private IMHandler handler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				NormalUpdateUtils.getupdateutils(AboutActivity.this, true)
						.checkUpdateConfig();
			}
		};
	};

	@Override
	protected void findViewById() {
		rl_function_newfunction = (RelativeLayout) findViewById(R.id.rl_function_newfunction);
		rl_function_introduction = (RelativeLayout) findViewById(R.id.rl_function_introduction);
		ll_pop_bg = (LinearLayout) findViewById(R.id.ll_pop_bg);
		tv_version = (TextView) findViewById(R.id.app_version_code);
		about_back = (LinearLayout) findViewById(R.id.ll_about_back);
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		currentVersion = IMApp.getApp().getVersionName();
		// The shown version is the version name, then "@" and the profile mark; for name 2.1 and
		// mark A the %-format of R.string.version receives "2.1@A".
		currentVersion += "@" + IMApp.getApp().getUserProfile().getMark();
		String string = getResources().getString(R.string.version);
		tv_version.setText(String.format(string, currentVersion));
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.about);
	}

	@Override
	protected void setListener() {
		// Only these three rows get listeners, all routed to this activity's onClick; findViewById
		// has already filled them.
		about_back.setOnClickListener(this);
		rl_function_newfunction.setOnClickListener(this);
		rl_function_introduction.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// getIntent keeps the launching intent, so the check is scheduled on every onStart, also
		// after returning from another screen, while that intent carries UPDATE_ACTION.
		if (UPDATE_ACTION.equals(getIntent().getAction())) {
			if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
				ToastUtil.showMessageLong(context, R.string.loss_net);
			} else {
				// The 500 ms delay runs the check after onStart returns; without a network a toast
				// is shown instead and nothing is posted.
				handler.sendEmptyMessageDelayed(100, 500);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Passes false to the update helper's factory on stop, while the handler passes true when
		// it starts a check.
		NormalUpdateUtils.getupdateutils(this, false);
	}

	private void logBuddy() {
		ImLog.i(TAG, "输出数据库信息");
		try {
			List<Buddy> list = BuddyDao.getAll();
			StringBuilder sb = new StringBuilder();
			for (Buddy b : list) {
				sb.append(b.toString());
				sb.append(" py == " + b.getPinyin());
				sb.append("\n");
			}
			int len = sb.length();
			ImLog.i(TAG, "string content=" + sb.toString());
			int end = 1024;
			int i = 0;
			while (i < len) {
				i += 1024;
				if (end + 1024 > len) {
					end = len;
				} else {
					end += 1024;
				}
			}
			path = Environment.getExternalStorageDirectory() + Global.DATAPATH
					+ "/Log/buddy.txt";
			FileOutputStream fos = new FileOutputStream(new File(path));
			fos.write(sb.toString().getBytes());
			fos.flush();
			fos.close();
			ToastUtil.showMessageLong(this, R.string.tip_output_done);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_about_back:
			finish();
			break;
		case R.id.rl_function_newfunction:
			// Needs a network: without one a toast appears and no popup is built.
			if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
				ToastUtil.showMessageLong(context, R.string.loss_net);
				return;
			}
			// Popup lines in order: the stored update message, then the new-function label.
			List<String> lists = new ArrayList<String>();
			lists.add(SPutil.getInstance().getUpdateMessage());
			lists.add(getString(R.string.about_setting_new_function));
			// Built with the application context and anchored to this window's decor view.
			final PopWindowInterface pop = new PopWindowInterface(IMApp.getApp(), lists, this
					.getWindow().getDecorView(), 3);
			pop.initSelectedPopViews(new PopWindowInterface.SelectedPopinterface() {
				@Override
				public void dealdata(boolean isopen) {
					// Both answers only close the popup; the choice is not used further.
					if (isopen) {
						pop.dismiss();
						return;
					} else {
						pop.dismiss();
					}
				}
			});
			break;
		case R.id.rl_function_introduction:
			showScorePop(v);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new full-screen, focusable rating popup on each call and keeps it in ScorePop so
	 * the listeners below can close it.
	 */
	private void showScorePop(View v) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_item_score, null);
		ScorePop = new PopupWindowSafety(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		ScorePop.setOutsideTouchable(true);
		ScorePop.setFocusable(true);
		// A background drawable is set so that touches outside the popup can close it together
		// with setOutsideTouchable.
		ScorePop.setBackgroundDrawable(new BitmapDrawable());
		ScorePop.showAtLocation(v, Gravity.CENTER, 0, 0);
		TextView selectedconfrim = (TextView) view
				.findViewById(R.id.pop_item_score_confrim);
		TextView selectedcancle = (TextView) view
				.findViewById(R.id.pop_item_score_cancel);
		final StarView star_view = (StarView) view
				.findViewById(R.id.pop_item_score_star_view);
		selectedconfrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScorePop.dismiss();
				// The toast shows the star view's selection plus one: a selection of 2 shows 3
				// followed by the rate text.
				ToastUtil.showMessage(
						context,
						(star_view.getSelect() + 1)
								+ IMApp.getApp().getString(
										R.string.about_setting_rate_stat),
						Toast.LENGTH_LONG);
			}
		});
		selectedcancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScorePop.dismiss();
			}
		});

		// Returning false leaves the back key unconsumed, so the popup closes and the key event
		// still goes on to normal handling.
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					ScorePop.dismiss();
				}
				return false;
			}
		});
	}
}
