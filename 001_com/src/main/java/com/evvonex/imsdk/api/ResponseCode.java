package com.evvonex.imsdk.api;

/**
 * 响应码
 * 
 */
public class ResponseCode {
    /**
     * 请求成功
     */
    public static final int RSP_SUCCESS = 0;

    /**
     * 异常
     */
    public static final int RSP_EXCEPTION= -1;
    /**
     * 请求超时
     */
    public static final int RSP_SDK_TIMEOUT = -2;
    /**
     * 请求参数错误
     */
    public static final int RSP_SDK_PARAM_ERROR = -3;
    /**
     * 登录错误
     */
    public static final int RSP_LOGIN_UP_ERROR = 112;

    /**
     * RSP_LOGIN_ONLINE 此用户已经在线
     */
    public static final int RSP_LOGIN_ONLINE = 113;
    /**
     * RSP_LOGIN_SESSION_INVALID 用户session失效
     */
    public static final int RSP_LOGIN_SESSION_INVALID = 115;
    /**
     * 账号需要解锁
     */
    public static final int RSP_LOGIN_NEED_UNLOCK = 117;
    /**
     * RSP_LOGIN_FORCE_LOGOUT 强制登出
     */
    public static final int RSP_LOGIN_FORCE_LOGOUT = 1304;
    /**
     * RSP_LOGIN_NEED_ACTIVE 账号需要激活
     */
    public static final int RSP_LOGIN_NEED_ACTIVE = 1303;
    /**
     * 需要验证码
     */
    public static final int RSP_LOGIN_NEED_VERIFY = 1102;

    /**起始错误码(0xff000000)*/
    public static final int ERR_START = 0xFF000000; 
    
	/**打开数据库错误*/    
    public static final int ERR_OPEN_DB_FAILED = 0xFF000001 ;  
    /**取消操作*/    
    public static final int ERR_CANCEL = 0xFF000003; 
    /**更新时错误*/
    public static final int ERR_UPDATE = 0xFF000002; 
    /**参数错误*/
    public static final int ERR_PARAM = 0xFF000004; 
    /**数据库无法访问*/    
    public static final int ERR_DB_NO_ACCESS = 0xFF000006; 
    /**数据库不能更新*/ 
    public static final int ERR_DB_UPDATE = 0xFF000007;
    /**更新数据库失败*/ 
    public static final int ERR_DB_UPDATE_FAIL = 0xFF000008;
    /**证书无效*/
    public static final int ERR_CERTIFICATE_INVALID = 0xFF000009; 
    /**资源无效*/
    public static final int ERR_RESOURCE_INVALID = 0xFF00000A; 
    /**请求频繁*/
    public static final int ERR_REQUEST_FREQUENT = 0xFF00000B; 
    /**证书数量达到上限*/
    public static final int ERR_CERTIFICATE_LIMITED = 0xFF00000C; 
    /**邀请人数过多*/
    public static final int ERR_INVITE_MUCH_ENT = 0xFF00000D; 
    /**资源不存在*/
    public static final int ERR_RESOURCE_NOT_EXIST = 0xFF000005; 
    /**需要登陆才能操作*/
    public static final int ERR_NEED_NET_LOGIN = 0xFF000013;
    /**离线登陆密码无效*/
    public static final int ERR_OFF_LOGIN_PASSWORD_INVALID = 0xFF000014;
    /**未实现*/
    public static final int ERR_NO_ACHIEVE = 0xFF000015;   
    /**离线登陆状态错误*/
    public static final int ERR_OFF_LOGIN_STATUS = 0xFF000016;  	
    /**此user不是P2P相关用户*/
    public static final int ERR_NOT_P2P_USER = 0xFF000018;
    /**没有P2P*/
    public static final int ERR_NOT_HAS_P2P = 0xFF000017;
    /**发送消息失败*/
    public static final int ERR_SEND_MSG_FAILURE = 0xFF000026;  
    /**版本错误*/
    public static final int ERR_VERSION = 0xFF000024;     
    /**需要强制升级*/
    public static final int ERR_FORCE_UP = 0xFF000025;    
    /**已经执行*/
    public static final int ERR_ALREADY_EXECUTE = 0xFF00002F;        
    /**数据库操作失败*/
    public static final int ERR_DB_FAIL = 0xFF00001F; 
    /**没有消息*/
    public static final int ERR_NO_MSG = 0xFF000020;
    /**字典已存在*/
    public static final int ERR_DIC_ALREADY_EXIST = 0xFF00001E; 
    /**P2P上传失败*/
    public static final int ERR_P2P_UPLOAD_FAILURE = 0xFF00001D; 
    /**P2P操作超时*/
    public static final int ERR_P2P_TIMEOUT = 0xFF00001C; 
    /**P2P不可访问*/
    public static final int ERR_P2P_UNACCESSIBLE = 0xFF00001B;
    /**P2P没有到达*/
    public static final int ERR_P2P_NOT_REACH = 0xFF00001A;
    /**P2P关闭*/
    public static final int ERR_P2P_CLOSE = 0xFF000019; 
    
    /**不是所有者*/
    public static final int ERR_NOT_OWNER = 0xFF000030; 
    
    
    
    /**解析json 内部发生错误*/
    public static final int ERR_JSON_INNER=0xFF000023;  
    /**找不到json文件*/
    public static final int ERR_JSON_FILE_NOT_EXIST=0xFF000022;  
    /**解析json文件发生错误*/
    public static final int ERR_PARSE_JSON_FILE_FAILURE=0xFF000021;
    
    /**设置企业人员失败*/
    public static final int ERR_SET_ENT_MEMBER = 0xFF00000F;
    /**转移到企业失败*/
    public static final int ERR_TRANSFER_TO_ENT = 0xFF00000E;
    /**已经在其中*/
    public static final int ERR_ALREADY_IN = 0xFF00002B;
    /**AV 操作超时*/
    public static final int ERR_AV_TIMEOUT = 0xFF000038;
    /**本地设置错误*/
    public static final int ERR_LOCAL_SETTING = 0xFF000042;
    /**服务器证书无效*/
    public static final int ERR_SERVER_CERTIFICATE_INVALID = 0xFF000012;
    /**参数无效*/
    public static final int ERR_PARAM_INVALID = 0xFF000011;
    /**Email地址无效*/
    public static final int ERR_EMAIL_ADDRESS = 0xFF00003D; 
    /**方法不存在*/
    public static final int ERR_UNKNOWN_METHOD = 0xFF000043;
    /**消息ID无效*/
    public static final int ERR_MSG_ID_INVALID = 0xFF000010;
    
    /**音频已达到最大值*/
    public static final int ERR_AUDIO_MAX = 0xFF000032;
    /**视频已达到最大值*/
    public static final int ERR_VIDEO_MAX = 0xFF000031; 
    /**获得HOST失败*/
    public static final int ERR_GET_HOST_FAILED = 0xFF000033; 
    /**声网授权失败*/
    public static final int ERR_AGORA_PERMIT_FAILED = 0xFF000034; 
    /**GA发送失败*/
    public static final int ERR_GA_SEND_BACK = 0xFF000035; 
    /**GA接收失败*/
    public static final int ERR_GA_RECEIVE_BACK = 0xFF000036; 
    /**登录信息错*/
    public static final int ERR_LOGINFO_ERR = 0xFF000037; 
    /**AV繁忙*/
    public static final int ERR_AV_BUSY = 0xFF000027;   
    /**RTC繁忙*/
    public static final int ERR_RTC_BUSY = 0xFF00002E; 
    /**CMD错误*/
    public static final int ERR_CMD = 0xFF000028; 
    /**没有找到会议*/
    public static final int ERR_NO_CONFERENCE = 0xFF00002C;
    /**系统忙*/
    public static final int ERR_SYSTEM_BUSY = 0xFF00002A; 
    /**群不存在*/
    public static final int ERR_GROUP_NOT_EXIST = 0xFF000029;   
    /**TCL 繁忙*/
    public static final int ERR_TCL_BUSY = 0xFF000039;   
    /**TCL 断线*/
    public static final int ERR_TCL_DISCONNECT = 0xFF00003A;   
    /**TCL 未设置IP地址*/
    public static final int ERR_TCL_NOIP = 0xFF00003B; 

	/**curl返回的错误*/
	public static final int ERR_CURL_ERROR = 0xFF000040; 
	/**请稍后重试*/
	public static final int ERR_TRY_LATER = 0xFF00002D; 
    /**所有者断开*/
    public static final int ERR_OWNER_DISCONNECT = 0xFF000045; 
    /**组织已经改变*/
    public static final int ERR_ORG_CHANGED = 0xFF000046;
	/**AV P2P 文件已完成*/
	public static final int ERR_AVP2P_FILE_FINISHED = 0xFF000044;
    /**账号不存在*/
    public static final int ERR_ACCOUNT_NOT_EXIST = 0xFF00003F; 
    /**邮箱已存在*/
    public static final int ERR_MAIL_ALREADY_EXIST = 0xFF00003E;
    /**未知的回收站目录*/
    public static final int ERR_UNKNOWN_TRASH_FOLDER = 0xFF000041;

    /**不支持的编码方式*/
	public static final int ERR_UNKNOWN_ENCODE = 0xFF00003C; 

	
}
