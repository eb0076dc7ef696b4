/*
 * String constants for the headline feature. They cover the form-post header name and value used
 * by the photo sender, an upload URL format with three %s placeholders, an intent extra key and
 * value that steer back navigation, and the headline creation address.
 */
package com.evvonex.im.elfin;

import com.evvonex.im.utils.Global;

/**
 * ElfinActivity Constant
 * 
 */
public class ElfinConstant {
	// 头条复用Elin相关图片上传静态变量；
	public static final String HTTP_POST_HEADER_NAME = "Content-type";
	public static final String HTTP_POST_HEADER_VALUE = "application/x-www-form-urlencoded; charset=UTF-8";
	public static final String URL_UPLOAD = "http://upload.example:80/upload.cgi?servicetype=%s&uid=%s&uploadid=%s";
	public static final String IMAGE_TYPE_ELFIN_FRESHNEW = "webimage2";
	public static final String UPLOAD_PROGESS_KEY = "upload_progess_key";
	
	// 添加头条跳转
	public static final String TYPE_ENTRA_ACTIVITY_KEY = "type_entra_activity_key";
	public static final String TYPE_ENTRA_ACTIVITY_VALUE = "type_entra_activity_value";
	
	// 头条地址
	public static final String URL_FRESHNEW = Global.SERVICE_URL + "/server-newsapp/newsUpdateAction/createNews.vrv?vrvClientKey=";
}
