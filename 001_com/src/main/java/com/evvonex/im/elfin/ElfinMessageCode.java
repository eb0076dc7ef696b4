/*
 * Result codes placed in Message.arg2 when a headline photo post reports to a Handler.
 */
package com.evvonex.im.elfin;

/**
 * ElfinActivity Message Code
 * 
 */
public class ElfinMessageCode {
	//发送头条图片过程使用
	public static final int FRESHNEWS_PUBLISH_SUCCESS = 1;
	public static final int FRESHNEWS_PUBLISH_ERROR = 2;
	public static final int FRESHNEWS_PUBLISH_PROGESS = 3;
	
}
