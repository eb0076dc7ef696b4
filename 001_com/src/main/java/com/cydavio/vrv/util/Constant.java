/*
 * Holds shared constants: string keys for card sharing, contact group types and gesture-password
 * state, integer codes for picture upload and download results, pen modes, drawing styles and pen
 * defaults, and a three-day span in milliseconds.
 */
package com.cydavio.vrv.util;

import android.graphics.Color;

public class Constant {
	/* 分享名片同意名片中 Key 类型 */
	public static final String SEND_QR_CARD = "QR_CARD";
	public static final String SEND_NORMAL_CARD = "NORMAL";

	/* 联系人分组类型 */
	public static final String GROUP_EID_TYPE = "eid";
	public static final String GROUP_ORG_TYPE = "org";
	public static final String GROUP_GENERAL_TYPE = "general";

	/* 中转模块图片上传状态 */
	public static final int PICTURE_UPLOAD_SUCCESS = 1;
	public static final int PICTURE_UPLOAD_FAILURE = 2;
	public static final int PICTURE_DOWN_SUCCESS = 3;
	public static final int PICTURE_DOWN_FAILURE = 4;
	public static final int PICTURE_NOT_EXSIT = 5;

	public static final int Organization_Fragment_MSG = 1;

	public static final int PENSIZE_DEFAULT = 4;
	public static final int PENCOLOR_DEFAULT = Color.BLACK;
	public static final int PEN_ALPHA_DEFAULT = 0;
	/**
	 * Pen modes take the values 1 to 5, and the style codes below reuse 1 to 4, so a mode and a
	 * style are told apart only by the field that holds them.
	 */
	public static final int MODE_PLAIN_PEN = 1;
	public static final int MODE_EMBOSS_PEN = 2;
	public static final int MODE_BLUR_PEN = 3;
	public static final int MODE_BRUSH = 4;
	public static final int MODE_SHADER_PEN = 5;
	/**
	 * Style codes are 1 to 4 and 6 to 8, and no style uses 5.
	 */
	public static final int STYLE_FREE = 1;
	public static final int STYLE_BEZIER = 2;
	public static final int STYLE_OVAL = 3;
	public static final int STYLE_RECT = 4;
	public static final int STYLE_LINE = 6;
	public static final int STYLE_BROKEN_LINE = 7;
	public static final int STYLE_POLYGN = 8;
	public static final int BOUNDS_RADIUS = 8;

	public static final String EXTRA_INPUT = "_extra_input";

	/* 橡皮擦的粗细 */
	public static final int ERASER_WIDER_DEFAULT = 3;

	/**
	 * These three keys are not final, so any code can reassign them at runtime.
	 */
	public static String GESTURE_PASSWORD_STATE = "GUESTUREPSW";
	public static String GESTURE_PASSWORD_OLD = "GUESTUREPSW_OLD";
	public static String GESTURE_PASSWORD_NEW = "GUESTUREPSW_NEW";

	// 阅后即焚每次文本阅读的时间间隔
	public static long BURNTIME_FROM = 15;
	// 阅后即焚如果产生的文字字数最多
	public static long BURNTEXTCOUNT = 40;
	// 阅后即焚如果产生的文字字数最少
	public static long BURNTIME_TO = 5;
	/**
	 * The product is computed in int arithmetic: 3 × 86,400,000 = 259,200,000 ms, which is well
	 * below the int maximum, so it does not overflow.
	 */
	public static final int THREE_DAY_TIME = 3 * 24 * 60 * 60 * 1000;

	/** The folder of shared and painted pictures, the one com.util.Constant names. */
	public static final String SD_PATH_IMAGE = com.util.Constant.SD_PATH_IMAGE;

}
