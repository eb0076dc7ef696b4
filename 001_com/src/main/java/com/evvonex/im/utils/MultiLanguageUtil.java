/*
 * Keeps the app language choice as one of three indexes: 0 follows the system, 1 is simplified
 * Chinese and 2 is English. setConfiguration saves the chosen label through SettingConfig and
 * applies the matching Locale to the held context's Resources. getLanIndex and setDefaultLangaer
 * read the saved label back, map it to an index and reapply it. A single instance holds the
 * context and is created by init, or lazily by getInstance.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.common.SettingConfig;

import java.util.Locale;

public class MultiLanguageUtil {
	/**
	 * Labels are read once, when the class loads, in the language active at that moment. Their
	 * order must match the switch in updateConfiguration and the ids in findInLocales.
	 */
	public static final String[] languageItems = { //
			IMApp.getAppContext().getString(R.string.language_auto), //
			IMApp.getAppContext().getString(R.string.language_simple_chinese),//
			IMApp.getAppContext().getString(R.string.language_en)//
	};
	public static final String SAVE_LANGUAGE = "save_language";

	private static MultiLanguageUtil instance;
	private Context mContext;
	private final static String TAG = "MultiLanguageUtil";

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		if (instance == null) {
			synchronized (MultiLanguageUtil.class) {
				if (instance == null)
					instance = new MultiLanguageUtil(context);
			}
		}
	}

	/**
	 * 获取单例
	 * 
	 * @return
	 */
	public static MultiLanguageUtil getInstance() {
		if (instance == null)
			instance = new MultiLanguageUtil(IMApp.context);
		return instance;
	}

	private MultiLanguageUtil(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 设置language
	 * 
	 * @param languageType
	 */

	public void setConfiguration(int languageType) {

		// The label text, not the index, is what gets saved, so languageType must be 0 to 2 or the
		// array access throws.
		SettingConfig.setConfig(mContext, "app_language",
				languageItems[languageType]);
		updateConfiguration(languageType);
	}

	public void updateConfiguration(int type) {
		Locale mLocale = Locale.getDefault();

		// Any type other than 1 or 2 keeps the default locale.
		switch (type) {
		// 自动选择语言

		case 0:
			mLocale = Locale.getDefault();// 获得Locale.getDefault()的首选语言环境

			break;
		case 1:
			mLocale = Locale.SIMPLIFIED_CHINESE;// 简体中文
			break;
		case 2:
			mLocale = Locale.ENGLISH;
			break;
		}

		Resources resources = mContext.getResources();// 获得res资源对象

		Configuration config = resources.getConfiguration();// 获得设置对象

		DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。

		// setLocale is used from API 17 on; older releases assign the public field instead.
		if (Build.VERSION.SDK_INT >= 17) {
			config.setLocale(mLocale);
		} else {
			config.locale = mLocale; // 语言
		}
		resources.updateConfiguration(config, dm);

	}

	/**
	 * 获取当前语言环境
	 * 
	 * @return
	 */
	public String getLanguageLocale() {
		return SettingConfig.getConfig(mContext,
				"app_language", languageItems[0]);
	}

	/**
	 * 获取模式0：跟随系统。1：中文。2：英语
	 */
	public int getLanIndex() {
		// The saved value is the label text, so a stored label that matches no entry in any
		// supported language yields index 0.
		String langura = getLanguageLocale();
		int inttype = 0;
		// There is no break, so if two labels are equal the last index wins.
		for (int i = 0; i < languageItems.length; i++) {

			if (langura.equals(languageItems[i])) {

				inttype = i;
			}

		}
		// Covers a label saved while the app ran in another language. For example, a label saved
		// under English no longer equals entries built in Chinese, so it is looked up in both
		// locales.
		if (inttype == 0 && !langura.equals(languageItems[0])) {
			inttype = findInLocales(langura);
		}
		return inttype;
	}

	private int findInLocales(String label) {
		int[] ids = { R.string.language_auto, R.string.language_simple_chinese, R.string.language_en };
		Locale[] locales = { Locale.SIMPLIFIED_CHINESE, Locale.ENGLISH };
		for (Locale locale : locales) {
			// A copy is changed so the live configuration stays untouched, and
			// createConfigurationContext gives strings in that locale.
			Configuration config = new Configuration(mContext.getResources().getConfiguration());
			config.setLocale(locale);
			Context ctx = mContext.createConfigurationContext(config);
			for (int i = 0; i < ids.length; i++) {
				if (label.equals(ctx.getString(ids[i]))) {
					return i;
				}
			}
		}
		return 0;
	}

	public void setDefaultLangaer() {
		int langugeType = getLanIndex();
		updateConfiguration(langugeType);

	}

}
