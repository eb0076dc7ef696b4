/*
 * Shows general settings: the xuanfu switch, an online-status visibility switch, a language picker
 * and a link to the font-size screen. The xuanfu switch is read from and saved to SPutil straight
 * away. The online switch is read from a stored StampPage and changed on the server through
 * UserSetBiz, and imHandler confirms or reverts the local flag. Choosing a language edits the
 * shared Configuration, saves the choice in the APP_LANGUAGE preferences and restarts the app.
 */
package com.evvonex.im.ui.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.UserSetBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.StampPage;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;

import java.sql.SQLException;
import java.util.Locale;

public class GeneralActivity extends BaseActivity {
	// 引入布局控件
	private LinearLayout setting_iv_return;
	private ImageView iv_function_introduction;
	private ImageView iv_online;
	private RelativeLayout rl_multil_language;
	private RelativeLayout rl_font_size;
	private TextView tv_language;
	private TextView tv_font_size;
	private RelativeLayout rl_follow_sys;
	private RelativeLayout rl_choose_cn;
	private RelativeLayout rl_choose_en;
	/**
	 * View id of the last chosen language row (rl_follow_sys, rl_choose_cn or rl_choose_en); while
	 * it is 0, saveSp writes no radio value.
	 */
	private int chooseLanId = 0;
	private int chooseLanId_init = 0;
	private String languagestr;
	private LinearLayout ll_choose_language;
	/**
	 * The activity's Configuration; setLanguage changes its locale and updateLanguage pushes it to
	 * the base context's resources.
	 */
	Configuration config;
	/**
	 * True when online status is shown; a click flips it, and imHandler flips it back if the
	 * server reports failure.
	 */
	private Boolean zaixian;
	private Boolean xuanfu;
	Account account;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_ImageView(iv_online);
		ImageUtil.Recycle_ImageView(iv_function_introduction);
	}

	// 加载布局
	@Override
	protected void loadViewLayout() {
		try {
			// A failed query only prints the error and leaves account null.
			account=AccountDao.queryForUserID(IMApp.getApp().getUserID());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_general);
		// Read here because findViewById calls initxuan, which needs xuanfu to be set.
		xuanfu = SPutil.getInstance().getFloatStatus();
		// 国际化相关配置
		config = getResources().getConfiguration();
	}

	// 控件初始化
	@Override
	protected void findViewById() {
		setting_iv_return = (LinearLayout) findViewById(R.id.ll_about_back);
		// 功能介绍
		iv_function_introduction = (ImageView) findViewById(R.id.iv_function_introduction);
		// 在线状态
		iv_online = (ImageView) findViewById(R.id.iv_online);
		// 浮动签初始化
		initxuan();
		//在线状态初始化
		StampPage sp=null;
		try {
			sp = StampPageDao.queryForPage(Global.PAGEKEY_BASE_SETTING,1L);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Online status counts as on only when a stored page exists and its index is 0; no page or
		// any other index means off.
		if(sp!=null){
			if(sp.getPageIndex()==0){
				zaixian=true;
			}else{
				zaixian=false;
			}
		}else{
			zaixian=false;
		}
		initonline();
		// 多语言
		rl_multil_language = (RelativeLayout) findViewById(R.id.rl_multil_language);
		// 字体设置
		rl_font_size = (RelativeLayout) findViewById(R.id.rl_font_size);
		// 语言文字显示
		tv_language = (TextView) findViewById(R.id.tv_language);
		// 字体大小显示
		tv_font_size = (TextView) findViewById(R.id.tv_font_size);
		// 选择语言框
		ll_choose_language = (LinearLayout) findViewById(R.id.ll_choose_language);

		// 跟随系统
		rl_follow_sys = (RelativeLayout) findViewById(R.id.rl_follow_sys);
		// 切换中文
		rl_choose_cn = (RelativeLayout) findViewById(R.id.rl_choose_cn);
		// 切換英文
		rl_choose_en = (RelativeLayout) findViewById(R.id.rl_choose_en);
		
		initLanguageRadio();
	}

	private void initxuan() {
		if (xuanfu) {
			iv_function_introduction
					.setBackgroundResource(R.drawable.permission_but_press);
		} else {
			iv_function_introduction
					.setBackgroundResource(R.drawable.permission_but_noemal);
		}
	}

	private void initonline() {
		if (zaixian) {
			iv_online.setBackgroundResource(R.drawable.permission_but_press);
		} else {
			iv_online.setBackgroundResource(R.drawable.permission_but_noemal);
		}
	}
	

	// 设置监听事件
	@Override
	protected void setListener() {
		setting_iv_return.setOnClickListener(this);
		iv_function_introduction.setOnClickListener(this);
		iv_online.setOnClickListener(this);

		rl_multil_language.setOnClickListener(this);
		rl_font_size.setOnClickListener(this);

		rl_follow_sys.setOnClickListener(this);
		rl_choose_cn.setOnClickListener(this);
		rl_choose_en.setOnClickListener(this);
		ll_choose_language.setOnClickListener(this);
	}

	// 重启应用
	private void restartApplication() {
		// Starts this package's launch activity with FLAG_ACTIVITY_CLEAR_TASK added; choose calls
		// it after a language change.
		Intent i = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(getBaseContext().getPackageName());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
	}

	/**
	 * 选择语言后设置控件文字显示
	 * 
	 */
	private void setLanguageStr() {
		switch (chooseLanId) {
		case R.id.rl_follow_sys:
			languagestr = getString(R.string.general_setting_f_sys);
			break;
		case R.id.rl_choose_cn:
			languagestr = getString(R.string.general_setting_language_cn);
			break;
		case R.id.rl_choose_en:
			languagestr = getString(R.string.general_setting_language_en);
			break;
		default:
			break;
		}
	}

	private void setLanguaeIv() {
		tv_language.setText(languagestr);
	}

	/**
	 * 设置语言
	 * 
	 * @param locale
	 */
	private void setLanguage(Locale locale) {
		config.locale = locale;
	}

	private void updateLanguage() {
		getBaseContext().getResources().updateConfiguration(config,
				getResources().getDisplayMetrics());
	}

	/**
	 * 保存语言切换选项
	 * 
	 */
	private void saveSp() {
		SharedPreferences share = getSharedPreferences("APP_LANGUAGE",
				MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		// Stores the language code of the chosen locale, e.g. "en" for Locale.ENGLISH; for
		// follow-system it is whatever Locale.getDefault() returned.
		edit.putString("APP_LANGUAGE_STR", config.locale.getLanguage());
		// The radio number 1, 2 or 3 is what initLanguageRadio reads back to pick the label.
		switch (chooseLanId) {
		case R.id.rl_follow_sys:
			edit.putInt("APP_LANGUAGE_RADIO", 1);
			break;
		case R.id.rl_choose_cn:
			edit.putInt("APP_LANGUAGE_RADIO", 2);
			break;
		case R.id.rl_choose_en:
			edit.putInt("APP_LANGUAGE_RADIO", 3);
			break;
		default:
			break;
		}
		edit.commit();
	}

	/**
	 * 初始化语言显示
	 * 
	 */
	private void initLanguageRadio() {
		SharedPreferences share = getSharedPreferences("APP_LANGUAGE",
				MODE_PRIVATE);
		// 0 means nothing has been saved yet, and like 1 it shows the follow-system label.
		int radio = share.getInt("APP_LANGUAGE_RADIO", 0);
		switch (radio) {
		case 1:
			tv_language.setText(R.string.general_setting_f_sys);
			break;
		case 2:
			tv_language.setText(R.string.general_setting_language_cn);
			break;
		case 3:
			tv_language.setText(R.string.general_setting_language_en);
			break;
		default:
			tv_language.setText(R.string.general_setting_f_sys);
			break;
		}
	}

	// 响应点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_about_back:// 返回
			finish();
			break;
		case R.id.rl_multil_language:// 选择语言
			setViewVisual(View.VISIBLE, ll_choose_language);
			break;
		case R.id.rl_font_size:// 字体设置
			Intent intent = new Intent();
			intent.setClass(GeneralActivity.this, FontSizeChooseActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_function_introduction:
			// Flips xuanfu, redraws the icon at once and saves it; this switch makes no server
			// call.
			if (xuanfu) {
				xuanfu = false;
			} else {
				xuanfu = true;
			}
			initxuan();
			// 保存浮动签开关状态
			SPutil.getInstance().setFLoatStatus(xuanfu);
			break;
		case R.id.iv_online:
			if (zaixian) {
				zaixian = false;
			} else {
				zaixian = true;
			}
			// The flag is flipped before the request, but the icon is redrawn only when imHandler
			// receives success. 0 is sent when turning online status on and 1 when turning it off,
			// matching page index 0 read as on in findViewById.
			if(zaixian){
				UserSetBiz.setBaseSetting((byte) 1, (byte) 0, imHandler);
			}else{
				UserSetBiz.setBaseSetting((byte) 1, (byte) 1, imHandler);
			}
			
			break;
		case R.id.ll_choose_language:
			ll_choose_language.setVisibility(View.INVISIBLE);
			break;
		case R.id.rl_follow_sys:// 跟随系统
			setLanguage(Locale.getDefault());
			chooseLanId = R.id.rl_follow_sys;// 选中后记录选中标志
			choose();
			break;
		case R.id.rl_choose_cn:// 中文
			setLanguage(Locale.SIMPLIFIED_CHINESE);
			chooseLanId = R.id.rl_choose_cn;
			choose();
			break;
		case R.id.rl_choose_en:// 英文
			setLanguage(Locale.ENGLISH);
			chooseLanId = R.id.rl_choose_en;
			choose();
			break;
		default:
			break;
		}
	}
	/**
	 * Reply handler for UserSetBiz.setBaseSetting: arg2 36 marks that reply and arg1 0 means
	 * success. On failure it flips zaixian back, so the flag matches the icon, which was never
	 * changed.
	 */
	protected IMHandler imHandler = new IMHandler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg2) {
			case 36:
				//设置在线状态可见性
				if (msg.arg1 == 0) {
					initonline();
					ToastUtil.showMessageShort(context, R.string.tip_show_friend_info_success);
				} else {
					if(zaixian){
						zaixian = false;
					}else{
						zaixian=true;
					}
					ToastUtil.showMessageShort(context, R.string.tip_show_friend_info_fail);
				}
				break;
			
			default:
				break;
			}
		}
	};
	/**
	 * Order: hide the picker, apply the configuration, save the choice, restart, and then
	 * IMApp.initCountryList reloads the country list after the configuration has been updated.
	 */
	private void choose() {
		setViewVisual(View.INVISIBLE, ll_choose_language);
		updateLanguage();// 更新语言
		saveSp();// 保存语言选择
		restartApplication();// 重启应用实现多语言切换
		IMApp.initCountryList(context);// 加载国家列表
	}

	/**
	 * Applies one visibility value to every view passed in.
	 */
	private void setViewVisual(int tag, View... view) {
		for (View v : view) {
			v.setVisibility(tag);
		}
	}
}
