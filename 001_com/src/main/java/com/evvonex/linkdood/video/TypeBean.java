/*
 * Constants shared across screens: type codes in the 2000 range for actions such as group
 * creation, forwarding, video and KMS calls, small result codes, and string keys for passing room,
 * type, combine flag, message list and cloud file values.
 */
package com.evvonex.linkdood.video;

public class TypeBean {
    /**显示未读消息*/
    public static final int TYPE_SHOW_UNREAD = 2000;
    /**创建群聊*/
    public static final int TYPE_CREATE_GROUP = 2001;
    /**增加到黑名单*/
    public static final int TYPE_ADD_BLACK = 2002;
    /**邀请成员*/
    public static final int TYPE_INVITE_MEMBER = 2003;
    /**转发消息*/
    public static final int TYPE_FORWARD_MSG = 2004;
    /**视频通话*/
    public static final int TYPE_VIDEO_CALL = 2006;
    /**发送消息*/
    public static final int TYPE_SEND_MSG = 2007;
    /**下载文件*/
    public static final int TYPE_DOWN_FILE = 2009;
    /**kms服务通话*/
    public static final int TYPE_KMS_CALL = 2008;
    /**地理位置*/
    public static int RESULT_CODE_LOCATION = 1;
    /**权力更改*/
    public static int RESULT_CODE_POWER = 2;
    /**
     * Unlike the type codes, the three RESULT_CODE fields are not final, so any code can reassign
     * them at runtime.
     */
    public static int RESULT_CODE_CALL = 3;
    /**传递房间号*/
    public static final String KEY_ROOM = "room";
    /**传递类型*/
    public static final String KEY_TYPE = "type";
    /**
     * These keys have no comments of their own; each names the extra it carries and must match
     * exactly on the sending and receiving side.
     */
    public static final String KEY_IS_COMBINE = "isCombine";
    public static final String KEY_MSG_LIST = "msgList";
    public static final String KEY_IS_CLOUD_FILE = "isCloudFile";
}
