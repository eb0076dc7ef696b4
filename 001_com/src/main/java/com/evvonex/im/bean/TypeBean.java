/*
 * Only shared constants: int codes from 2000 upward that pick a screen mode, three result codes,
 * and string keys such as "type" and "msgList".
 */
package com.evvonex.im.bean;

/**
 * 区分界面类型
 */
public class TypeBean {

    public static final String KEY_TYPE = "type";
    /**
     * Each TYPE_ code must stay distinct from the others, or two modes could not be told apart;
     * 2005 is not used, and 2010 sits out of order beside TYPE_FORWARD_MSG.
     */
    public static final int TYPE_SHOW_UNREAD = 2000;
    public static final int TYPE_CREATE_GROUP = 2001;
    public static final int TYPE_ADD_BLACK = 2002;
    public static final int TYPE_INVITE_MEMBER = 2003;
    public static final int TYPE_FORWARD_MSG = 2004;
    /**
     * 转发消息
     */
    public static final int TYPE_FORWARD_MSG_ACROSS_SERVER = 2010;
    public static final int TYPE_VIDEO_CALL = 2006;
    public static final int TYPE_SEND_MSG = 2007;
    public static final int TYPE_KMS_CALL = 2008;
    public static final int TYPE_DOWN_FILE = 2009;


    public static final int TYPE_ADD_AUTH_MEMBER = 2011;
    public static final int TYPE_ADD_RECEIVERS = 2012;
    public static final int TYPE_ADD_CC = 2013;

    /**
     * Unlike the TYPE_ codes these are not final, so they are not compile-time constants, cannot
     * be case labels in a switch, and any code can reassign them.
     */
    public static int RESULT_CODE_LOCATION = 1;
    public static int RESULT_CODE_POWER = 2;
    public static int RESULT_CODE_CALL = 3;

    public static final String KEY_MSG_LIST = "msgList";
    public static final String KEY_ROOM = "room";
    public final static String KEY_ACCOUNT = "account";
    public static final String KEY_USERID_ACROSS = "userIdAcross";
    public static final String KEY_IS_CLOUD_FILE = "isCloudFile";
    /**
     * 判断是不是发给手机 有各个判断
     */
    public static final String KEY_IS_FROM_OUT = "isFromOut";
    public static final String KEY_IS_ACROSS_SERVER = "isAcrossServer";
    /**和 云文档公用(flowselectorgroupfile) 判断是不是合并转发 */
    public static final String KEY_IS_COMBINE = "isCombine";
}
