/*
 * Catalogs the chat emoticons. The VRVemoEnum constants pair a text code, read by index from the
 * vrvExpressionName02 string array, with a drawable id, and a lazily built singleton exposes all
 * 64 constants as one ordered list. Two static id arrays hold drawable ids in 24-slot groups, each
 * ending in the delete drawable. Callers find a constant's code inside message text through
 * findVRVEmoPosition and show it through getImageResId. Because the enum reads resources while
 * initializing, IMApp.getApp() must already return the application before any constant is touched.
 */
package com.evvonex.im.utils;

import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;

import java.util.ArrayList;

/**
 * The only instance state is mEmoList; the public constructor lets instances other than the
 * singleton be created, each with its own list.
 */
public class VRVExpression {
	
	private static VRVExpression instance;
	
	public static VRVExpression getInstance() {
		
		// The first null check skips locking once the instance exists; the second, inside the
		// class lock, stops two threads that both saw null from each building an instance.
		if (instance == null) {
			synchronized (VRVExpression.class) {	
				if (instance == null) {
					instance = new VRVExpression();					
				}
			}
		}
		return instance;		
	}

	/**
	 * Twenty-four drawable ids: the first 23 follow the order of the constants WEIXIAO through
	 * SHUAI, and index 23 is the delete drawable rather than an emoticon.
	 */
	public static int[] vrvExpressionIds00 = {
		R.drawable.weixiao, R.drawable.se, R.drawable.deyi, R.drawable.liulei,
		R.drawable.haixiu, R.drawable.bizui, R.drawable.shui, R.drawable.ganga, 
		R.drawable.fanu, R.drawable.tiaopi, R.drawable.ciya, R.drawable.jingya, 
		R.drawable.zhuakuang, R.drawable.touxiao, R.drawable.baiyan, 
		R.drawable.zuohengheng, R.drawable.liuhan, R.drawable.yiwen, 
		R.drawable.bugaoxing, R.drawable.yun, R.drawable.fengle, R.drawable.qiaoda, 
		R.drawable.shuai, R.drawable.delete,
	};
	
	/**
	 * Also 24 ids ending with delete: the first nine continue the enum order from ZAIJIAN to
	 * KELIAN, while the next fourteen are e-named drawables that no VRVemoEnum constant refers to,
	 * so this class gives them no code.
	 */
	public static int[] vrvExpressionIds01 = {
		R.drawable.zaijian, R.drawable.koubi, R.drawable.guzhang, R.drawable.youhengheng,
		R.drawable.bishi, R.drawable.weiqu, R.drawable.yinxian, R.drawable.qinqin, R.drawable.kelian,
		R.drawable.e402, R.drawable.e405, R.drawable.e407, R.drawable.e418, R.drawable.e40c,
		R.drawable.e22e, R.drawable.e22f, R.drawable.e230, R.drawable.e231, R.drawable.e14c,
		R.drawable.e00d, R.drawable.e420, R.drawable.e00e, R.drawable.e421, R.drawable.delete
	};
	
	/**
	 * Filled once by the constructor and not changed elsewhere in this class; its order fixes the
	 * positions seen by anyone indexing it.
	 */
	private final ArrayList<VRVemoEnum> mEmoList = new ArrayList<VRVemoEnum>();
	/**
	 * Adds the 64 constants in declaration order, 32 base entries then the 32 EN-suffixed ones, so
	 * list index i matches enum ordinal i. Keeping that match means a new constant goes in at the
	 * same position both here and in the enum.
	 */
	public VRVExpression() {
		mEmoList.add(VRVemoEnum.WEIXIAO);
		mEmoList.add(VRVemoEnum.SE);
		mEmoList.add(VRVemoEnum.DEYI);
		mEmoList.add(VRVemoEnum.LIULEI);
		mEmoList.add(VRVemoEnum.HAIXIU);
		mEmoList.add(VRVemoEnum.BIZUI);
		mEmoList.add(VRVemoEnum.SHUI);
		mEmoList.add(VRVemoEnum.GANGA);
		mEmoList.add(VRVemoEnum.FANU);
		mEmoList.add(VRVemoEnum.TIAOPI);
		mEmoList.add(VRVemoEnum.CIYA);
		mEmoList.add(VRVemoEnum.JINGYA);
		mEmoList.add(VRVemoEnum.ZHUAKUANG);
		mEmoList.add(VRVemoEnum.TOUXIAO);
		mEmoList.add(VRVemoEnum.BAIYAN);
		mEmoList.add(VRVemoEnum.ZUOHENGHENG);
		mEmoList.add(VRVemoEnum.LIUHAN);
		mEmoList.add(VRVemoEnum.YIWEN);
		mEmoList.add(VRVemoEnum.BUGAOXING);
		mEmoList.add(VRVemoEnum.YUN);
		mEmoList.add(VRVemoEnum.FENGLE);
		mEmoList.add(VRVemoEnum.QIAODA);
		mEmoList.add(VRVemoEnum.SHUAI);
		mEmoList.add(VRVemoEnum.ZAIJIAN);
		mEmoList.add(VRVemoEnum.KOUBI);
		mEmoList.add(VRVemoEnum.GUZHANG);
		mEmoList.add(VRVemoEnum.YOUHENGHENG);
		mEmoList.add(VRVemoEnum.BISHI);
		mEmoList.add(VRVemoEnum.WEIQU);
		mEmoList.add(VRVemoEnum.YINXIAN);
		mEmoList.add(VRVemoEnum.QINQIN);
		mEmoList.add(VRVemoEnum.KELIAN);
		
		// The second half reuses the first half's drawables; only their codes differ, taken from
		// indices 32 to 63 of the name array.
		mEmoList.add(VRVemoEnum.WEIXIAOEN);
		mEmoList.add(VRVemoEnum.SEEN);
		mEmoList.add(VRVemoEnum.DEYIEN);
		mEmoList.add(VRVemoEnum.LIULEIEN);
		mEmoList.add(VRVemoEnum.HAIXIUEN);
		mEmoList.add(VRVemoEnum.BIZUIEN);
		mEmoList.add(VRVemoEnum.SHUIEN);
		mEmoList.add(VRVemoEnum.GANGAEN);
		mEmoList.add(VRVemoEnum.FANUEN);
		mEmoList.add(VRVemoEnum.TIAOPIEN);
		mEmoList.add(VRVemoEnum.CIYAEN);
		mEmoList.add(VRVemoEnum.JINGYAEN);
		mEmoList.add(VRVemoEnum.ZHUAKUANGEN);
		mEmoList.add(VRVemoEnum.TOUXIAOEN);
		mEmoList.add(VRVemoEnum.BAIYANEN);
		mEmoList.add(VRVemoEnum.ZUOHENGHENGEN);
		mEmoList.add(VRVemoEnum.LIUHANEN);
		mEmoList.add(VRVemoEnum.YIWENEN);
		mEmoList.add(VRVemoEnum.BUGAOXINGEN);
		mEmoList.add(VRVemoEnum.YUNEN);
		mEmoList.add(VRVemoEnum.FENGLEEN);
		mEmoList.add(VRVemoEnum.QIAODAEN);
		mEmoList.add(VRVemoEnum.SHUAIEN);
		mEmoList.add(VRVemoEnum.ZAIJIANEN);
		mEmoList.add(VRVemoEnum.KOUBIEN);
		mEmoList.add(VRVemoEnum.GUZHANGEN);
		mEmoList.add(VRVemoEnum.YOUHENGHENGEN);
		mEmoList.add(VRVemoEnum.BISHIEN);
		mEmoList.add(VRVemoEnum.WEIQUEN);
		mEmoList.add(VRVemoEnum.YINXIANEN);
		mEmoList.add(VRVemoEnum.QINQINEN);
		mEmoList.add(VRVemoEnum.KELIANEN);
		
	}

	/**
	 * Returns the internal list itself, so a caller that adds or removes entries changes what
	 * every later caller of the singleton sees.
	 */
	public ArrayList<VRVemoEnum> getAllVRVEmo() {
		return mEmoList;
	}


	/**
	 * Each constant's code and drawable are set at class initialization, but the setters can
	 * replace them later, and the change applies process-wide because enum constants are shared.
	 */
	public enum VRVemoEnum {
		/**
		 * Every constant calls getStringArray again and indexes it directly, so
		 * vrvExpressionName02 needs at least 64 entries; a shorter array throws during enum
		 * initialization and leaves VRVemoEnum unusable. Example: with 60 names, WEIQUEN's lookup
		 * of index 60 is the first to fail.
		 */
		WEIXIAO(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[0], R.drawable.weixiao),
		SE(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[1], R.drawable.se),
		DEYI(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[2], R.drawable.deyi),
		LIULEI(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[3], R.drawable.liulei),
		HAIXIU(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[4], R.drawable.haixiu),
		BIZUI(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[5], R.drawable.bizui),
		SHUI(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[6], R.drawable.shui),
		GANGA(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[7], R.drawable.ganga),
		FANU(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[8], R.drawable.fanu),
		TIAOPI(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[9], R.drawable.tiaopi),
		CIYA(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[10], R.drawable.ciya),
		JINGYA(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[11], R.drawable.jingya),
		ZHUAKUANG(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[12], R.drawable.zhuakuang),
		TOUXIAO(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[13], R.drawable.touxiao),
		BAIYAN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[14], R.drawable.baiyan),
		ZUOHENGHENG(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[15], R.drawable.zuohengheng),
		LIUHAN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[16], R.drawable.liuhan),
		YIWEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[17], R.drawable.yiwen),
		BUGAOXING(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[18], R.drawable.bugaoxing),
		YUN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[19], R.drawable.yun),
		FENGLE(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[20], R.drawable.fengle),
		QIAODA(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[21], R.drawable.qiaoda),
		SHUAI(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[22], R.drawable.shuai),
		ZAIJIAN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[23], R.drawable.zaijian),
		KOUBI(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[24], R.drawable.koubi),
		GUZHANG(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[25], R.drawable.guzhang),
		YOUHENGHENG(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[26], R.drawable.youhengheng),
		BISHI(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[27], R.drawable.bishi),
		WEIQU(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[28], R.drawable.weiqu),
		YINXIAN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[29], R.drawable.yinxian),
		QINQIN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[30], R.drawable.qinqin),
		KELIAN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[31], R.drawable.kelian),
		/**
		 * WEIXIAOEN shares R.drawable.weixiao with WEIXIAO, so a drawable id alone cannot tell the
		 * two halves apart; only the code distinguishes them.
		 */
		WEIXIAOEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[32], R.drawable.weixiao),
		SEEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[33], R.drawable.se),
		DEYIEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[34], R.drawable.deyi),
		LIULEIEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[35], R.drawable.liulei),
		HAIXIUEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[36], R.drawable.haixiu),
		BIZUIEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[37], R.drawable.bizui),
		SHUIEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[38], R.drawable.shui),
		GANGAEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[39], R.drawable.ganga),
		FANUEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[40], R.drawable.fanu),
		TIAOPIEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[41], R.drawable.tiaopi),
		CIYAEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[42], R.drawable.ciya),
		JINGYAEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[43], R.drawable.jingya),
		ZHUAKUANGEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[44], R.drawable.zhuakuang),
		TOUXIAOEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[45], R.drawable.touxiao),
		BAIYANEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[46], R.drawable.baiyan),
		ZUOHENGHENGEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[47], R.drawable.zuohengheng),
		LIUHANEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[48], R.drawable.liuhan),
		YIWENEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[49], R.drawable.yiwen),
		BUGAOXINGEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[50], R.drawable.bugaoxing),
		YUNEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[51], R.drawable.yun),
		FENGLEEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[52], R.drawable.fengle),
		QIAODAEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[53], R.drawable.qiaoda),
		SHUAIEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[54], R.drawable.shuai),
		ZAIJIANEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[55], R.drawable.zaijian),
		KOUBIEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[56], R.drawable.koubi),
		GUZHANGEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[57], R.drawable.guzhang),
		YOUHENGHENGEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[58], R.drawable.youhengheng),
		BISHIEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[59], R.drawable.bishi),
		WEIQUEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[60], R.drawable.weiqu),
		YINXIANEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[61], R.drawable.yinxian),
		QINQINEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[62], R.drawable.qinqin),
		KELIANEN(IMApp.getApp().getResources().getStringArray(R.array.vrvExpressionName02)[63], R.drawable.kelian);

		/**
		 * The text that stands for this emoticon inside a message; findVRVEmoPosition searches for
		 * it and toString shows it.
		 */
		private String code;
		private int imageResId;

		private VRVemoEnum(String code, int imageResId) {
			this.code = code;
			this.imageResId = imageResId;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Changes the code for every user of this constant, including later findVRVEmoPosition
		 * calls and toString.
		 */
		public void setCode(String code) {
			this.code = code;
		}

		public int getImageResId() {
			return imageResId;
		}

		/**
		 * Replaces the drawable for this constant everywhere it is used, since the constant is
		 * shared.
		 */
		public void setImageResId(int imageId) {
			this.imageResId = imageId;
		}
		
		/**
		 * Returns the index of the first occurrence of this constant's code in the given text, or
		 * -1 when the text is null, empty or lacks the code. Example: if the code were "ab",
		 * searching "xxab" gives 2 and searching "xyz" gives -1.
		 */
		public int findVRVEmoPosition(String code) {
			
			// TextUtils.isEmpty covers both null and "", so indexOf below never runs on a null
			// receiver.
			if(TextUtils.isEmpty(code)){
				
				return -1;
			}
			
			// Only the first match is reported; later occurrences need another search starting
			// past this index.
			return code.indexOf(this.code);
		}

		@Override
		public String toString() {
			// Builds a label from the localized common_exp string, a colon, then the code, so only
			// the prefix follows the device language.
			return IMApp.getApp().getString(R.string.common_exp) + ":" + getCode();
		}



	}

}
