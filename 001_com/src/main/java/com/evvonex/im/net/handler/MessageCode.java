/*
 * Holds the int codes that the networking layer shares: request and command codes (login,
 * organisation sync, friends, groups, switches, messages, push, tasks, votes, blacklist) and
 * result or status codes (business result types 0 to 3, negative exception and client error codes,
 * and business tip codes). The class has no methods and no state beyond public static final int
 * fields, so Java inlines each value into the classes that use it, and changing a value means
 * recompiling them. Several values are used by more than one name: 0x009a by
 * INSERT_OR_UPDATE_ENTERPRISE_USER, GROUP_UPDATESET and DELETE_BUDDY_REQ_SUCCESS; 0x009b by
 * GROUP_GETSET and DELETE_BUDDY_REQ_FAIL; 0x0098 by QUERY_ENT_ID and UPDATE_BUDDY_REQ_SUCCESS;
 * 0x0099 by GET_SONORG_DONE and UPDATE_BUDDY_REQ_FAIL; and 113 by PRELOGIN and IM_BIZTIPS_RELOGIN.
 * A received number alone therefore cannot tell these names apart, and names that share a value
 * cannot both be case labels in one switch.
 */
package com.evvonex.im.net.handler;

/**
 * Only constants live here, so nothing needs an instance, and each new code should be checked
 * against every existing value, in hex and in decimal, before it is added.
 */
public class MessageCode
{

    /** 菜单权限 */
    public static final int VERIFY_BEGIN = 0x0041;
    /** 菜单权限结束 */
    public static final int VERIFY_DONE = 0x0042;

    /** 0-登入成功 */
    public static final int LOGIN_DONE = 0x0021;
    /** 登录失败 */
    public static final int LOGIN_FAILED = 0x0022;

    /**
     * 0x0045 is 69, the next value after AUTH_SERVERCODE (0x0044 = 68), so 0x0041 to 0x0045 are
     * all taken by the verify, authentication and user-operate codes.
     */
    public static final int USER_OPERATE = 0x0045;

    /** 用户获取验证码 */
    public static final int AUTHENTICATION = 0x0043;
    /** 服务器验证码 */
    public static final int AUTH_SERVERCODE = 0x0044;
    /** 组织同步时间戳 */
    public static final int GET_ORGSTIMESTAMP = 0x0090;
    /** 拉取可见组织人员 */
    public static final int GET_VISIBLEORGUSERS = 0x0091;
    /** 获取下级组织信息 */
    public static final int GET_SONORG = 0x0092;
    /** 获取下级组织详细信息 */
    public static final int GET_ORGUSER = 0x0093;
    /** 同步组织数据完成 */
    public static final int GET_SONORG_DONE = 0x0099;
    /** 同步entData表有关信息 */
    public static final int SYNC_DATA_ENT = 0x0096;
    /** 公司组织信息是否更新 */
    public static final int QUERY_ENT_ID = 0x0098;
    /** 请求组织结构 id和timestamp */
    public static final int GET_ORGSTAMP = 0x0094;

    /** 得到好友上线的所有个人Id */
    public static final int GET_BUDDY_ONLINE = 0x0015;

    /** 拉取上线状态 */
    public static final int GET_ONLINE = 0x0095;
    /** 两次登录包之间请求包的放入 */
    public static final int IM_NETWORK_RECONNECT = 999999999;

    /** 获取同步缓存 */
    public static final int CLEAR_USER_MSG = 0x0037;
    /** 查看阅后即焚信息 */
    public static final int VIEW_BURNMESSAGE = 0x0035;

    /** 获取delay队列的时间戳 */
    public static final int GET_DELAYMSG = 0x003c;

    /** 更新delay队列的port */
    public static final int UPD_DELAYMSG = 0x003a;

    /** 增加delay队列的port */
    public static final int ADD_DELAYMSG = 0x0039;

    /** 删除delay队列的port */
    public static final int DEL_DELAYMSG = 0x003b;

    /** 登陆注册第一步 */
    public static final int REGISTRY_STEP1 = 81;
    /** 登陆注册第二步 */
    public static final int REGISTRY_STEP2 = 82;
    /** 登陆注册第三步 */
    public static final int REGISTRY_STEP3 = 83;
    /** 重新获取验证码 */
    public static final int GET_AGIN_CODE = 84;

    /**
     * Decimal 115 sits among the tip codes IM_BIZTIPS_UPERROR (112), IM_BIZTIPS_RELOGIN (113) and
     * IM_BIZTIPS_MNEEDVERIFY (0x0075 = 117), and does not collide with the registry steps 81 to
     * 84.
     */
    public static final int IM_BIZTIPS_VERFIY = 115;
    /**
     * ********************************************************************** *
     * 以下是关于错误以及结果返回码
     * ********************************************************************** *
     */

    /**
     * <h3>a></h3>业务处理状态码<br/>
     * 返回码类型：{@link com.evvonex.im.net.store.protocol.bytehandle.RenRenJsonHeaderFactory#JSONHEADER_TYPE_1} <br/>
     * 返回码的数字含义为：<br/>
     * <<SPAN style="color:red;margin-left:50px"> 0 </SPAN>>：成功。<br/>
     * <<SPAN style="color:red;margin-left:50px"> 1 </SPAN >>：业务提示，不需要再继续做升级。<br/>
     * <<SPAN style="color:red;margin-left:50px"> 2 </SPAN>>：业务逻辑客户端处理出错，不需要做处理直接认为是成功。<br/>
     * <<SPAN style="color:red;margin-left:50px"> 3 </SPAN>>：服务器系统维护中。 <br/>
     * <B style="color:red;margin-left:20px;">负数</B>
     * <<SPAN style="color:red;margin-left:50px">-1 </SPAN>>：请注意：负数也表示成功。但是是程序关于网络的操作或者关于业务的操作出现异常导致的<br/>
     */
    /** 业务处理成功 */
    public static final int IM_RETURN_TYPE_SUCCESS = 0;
    /** 业务提示 */
    public static final int IM_RETURN_TYPE_BIZTIPS = 1;
    /** 业务逻辑客户端处理出错 */
    public static final int IM_RETURN_TYPE_CLIENTERROR = 2;
    /** 服务器系统维护 */
    public static final int IM_RETURN_TYPE_MAINTENANCE = 3;
    /** 帐号过于频繁 */
    public static final int IM_BIZTIPS_LOGIN_FREQUENT = 1105;

    /** 网络异常 */
    public static final int IM_RETURN_TYPE_EXCEPTION = -1;
    /**
     * These three finer exception codes run from -1001 to -1003 beside the general
     * IM_RETURN_TYPE_EXCEPTION (-1), and stay apart from the client error codes, which start at
     * -2000.
     */
    public static final int IM_EXCEPTION_READTIMEOUT = -1001;
    public static final int IM_EXCEPTION_CONNECT = -1002;
    public static final int IM_EXCEPTION_BIZHANDLERERROR = -1003;

    /** 客户端业务错误码：NOBUDDYID */
    public static final int IM_CLIENTERROR_UPEMPTEY = -2000;
    /** 客户端业务错误码：session为空 */
    public static final int IM_CLIENTERROR_SESSIONEMPTY = -2002;
    /** 客户端业务错误码：Sql的错误 */
    public static final int IM_CLIENTERROR_SQLERROR = -2003;
    /** 客户端业务错误码：createClient时错误 */
    public static final int IM_CLIENTERROR_CREATECLIENTERROR = -2001;
    /** 注册对象错误 */
    public static final int INSERT_OR_UPDATE_ENTERPRISE_USER = 0x009a;
    /** 请求获取app信息 */
    public static final int GET_APP_INFO = 0x00c2;

    /**
     * 0x00c4 and 0x00c5 are 196 and 197, after GET_APP_INFO (0x00c2 = 194) and GET_ENTAPP (193);
     * no constant here takes 0x00c3.
     */
    public static final int GET_ENT_IMAGE_HOST = 0x00c4;
    public static final int GET_ENT_IMAGE_HOSTS = 0x00c5;
    /**
     * 0x0009 is 9, the lowest positive value in the class apart from the result types 1 to 3.
     */
    public static final int GET_DRAFT_MSG = 0x0009;

    /** 新朋友的申请未读和列表KEY */
    public static final int FRESHNEWS_NUM = 0x0079;
    /**
     * 0x007a is 122, one above FRESHNEWS_NUM (0x0079 = 121); the doc comment above FRESHNEWS_NUM
     * names both the count and the list key.
     */
    public static final int FRESHNEWS_KEY = 0x007a;

    /** 得到验证对方的信息 */
    public static final int VERIFY_HIDE_BUDDY_INFO = 0x001d;
    /** 隐藏多网点 */
    public static final int HIDE_BUDDYS = 0x001b;
    /** 隐藏单个网点 */
    public static final int HIDE_PASSWD = 0x001a;
    /** 删除多个好友 */
    public static final int DEL_BUDDYS = 0x001c;
    /** 重置密码 */
    public static final int RESET_PASSWD = 0x001e;
    /** 更新基本信息 */
    public static final int GET_ACCOUNT = 0x001f;

    /** 群消息会话列表获取群组的个数 */
    public static final int GROUP_NUM = 0x0081;
    /** 群消息会话列表获取群组的信息 */
    public static final int GROUP_GETS = 0x0084;
    /** 申请加入群 */
    public static final int GROUP_ADD = 0x0082;
    /** 提交群信息修改 */
    public static final int GROUP_EDIT_USER = 0x009e;
    /** 群消息会话列表获取默认群组 */
    public static final int GROUP_GET = 0x0083;
    /** 群消息成员列表分页获取群成员 */
    public static final int GROUP_PAGE = 0x0086;
    /** 单一群的设置 */
    public static final int GROUP_GETSET = 0x009b;
    /** 多群的设置 */
    public static final int GROUP_UPDATESET = 0x009a;
    /** 群消息成员列表获取群组中的成员 */
    public static final int GROUP_MENBER = 0x0087;
    /** 群消息成员列表获取群组中成员的信息 */
    public static final int GROUP_MENBER_INFO = 0x0088;
    /** 群消息的信息 */
    public static final int GROUP_UPD = 0x0085;
    /** 群消息成员列表增加群的人员 */
    public static final int GROUP_MENBER_ADD = 0x009c;
    /** 群消息成员列表更新群成员信息 */
    public static final int GROUP_MENBER_UPD = 0x0089;
    /** 群消息成员列表邀请群成员信息 */
    public static final int GROUP_MENBER_INV = 0x009d;
    /** 群消息成员列表删除群成员信息 */
    public static final int GROUP_MENBER_RM = 0x008a;
    /** 群消息成员列表转让群消息 */
    public static final int GROUP_TRANS = 0x008b;
    /** 群信息屏蔽 */
    public static final int GROUP_SHIELD = 0x008c;
    /** 群信息删除 */
    public static final int GROUP_ACTIVE = 0x008d;
    /** 群所有消息 */
    public static final int GROUP_IDCOMMOM = 0x00a2;
    /** 群组被邀请 */
    public static final int GROUP_INVITE_REQ = 0x00a1;
    /** 组验证响应 */
    public static final int GROUP_VERIFY_RESP = 0x00a4;
    /** 群消息的文件的列表 */
    public static final int GROUP_GET_FILE = 0x00a7;
    /** 服务器最新文件的上传时间 */
    public static final int GROUP_GET_FILESTAMP = 0x00a8;
    /** 群消息的删除单个文件 */
    public static final int GROUP_FILE_DEL = 0x00a5;
    /** 群消息的删除多个文件 */
    public static final int GROUP_FILE_DELS = 0x00a6;
    /** 删除好友请求成功 */
    public static final int DELETE_BUDDY_REQ_SUCCESS = 0x009a;
    /** 删除好友请求失败 */
    public static final int DELETE_BUDDY_REQ_FAIL = 0x009b;

    /** 获取企业成员数据 */
    public static final int GET_ENTAPP = 193;

    /** 更新群消息的信息 */
    public static final int GROUP_INVITE_RESP = 0x00a3;
    /** 群用户信息列表 */
    public static final int GROUP_GET_UGROUP = 0x009f;
    /** 群消息成员列表获取下一个默认群组 */
    public static final int SYNC_LOAD_DATA = 151;

    /**
     * Together with GET_BUDDY_ONLINE (0x0015 = 21), the plain decimal codes 17, 18, 19, 20, 22 and
     * 23 below fill the range 17 to 23 with no gap.
     */
    public static final int GET_USER = 20;

    public static final int SIMPLE_SEARCH_BUDDY = 18;

    public static final int ADD_BUDDY_REQ_CONDITION = 17;

    public static final int UPD_BUDDY_ONLINE = 22;

    public static final int REPORT_ERR_LOG = 23;

    public static final int OPERATE_BUDDY = 19;

    /**
     * Set and get codes come in pairs, with the even value for set and the odd value for get:
     * SET_BASE 36 and GET_BASE 37, then 40/41, 42/43, 44/45 and 46/47 below.
     */
    public static final int GET_BASE = 37;

    /** 修改用户类型 */
    public static final int SET_USER_SWITCH = 42;

    /** 获取用户类型 */
    public static final int GET_USER_SWITCH = 43;

    /** 设置个人开关 */
    public static final int SET_PRESON_SWITCH = 44;

    /** 获取个人开关 */
    public static final int GET_PRESON_SWITCH = 45;

    /** 设置共享开关 */
    public static final int SET_SHARE_SWITCH = 46;

    /** 获取共享开关 */
    public static final int GET_SHARE_SWITCH = 47;

    /** 设置免打扰 */
    public static final int SET_NODISTURB = 40;

    /** 得到免打扰 */
    public static final int GET_NODISTURB = 41;

    /** 修改个人信息 */
    public static final int SET_BASE = 36;

    /** 得到所有未读消息 */
    public static final int ALL_MESSAGE = 51;

    /** 阅后即焚消息的发送 */
    public static final int SEND_TRANSFERMESSAGE = 52;

    /** 存储得到的消息 */
    public static final int STORAGE_MESSAGE = 50;

    /** 发送消息 */
    public static final int SEND_MESSAGE = 49;

    /** 得到历史消息 */
    public static final int SET_LIMIT_MSG = 54;

    /**
     * <br/>
     * 0——修改成功<br/>
     * 1——用户验证失败（修改独立逻辑）<br/>
     * 2——原密码错误<br/>
     * 3——数据库异常<br/>
     * 64——用户不存在<br/>
     */
    public static final int PRELOGIN = 113;

    /**
     * Same value as PRELOGIN (113), so a check against either name matches the same packets.
     */
    public static final int IM_BIZTIPS_RELOGIN = 113;

    /**
     * 112, one below the 113 used by PRELOGIN and IM_BIZTIPS_RELOGIN.
     */
    public static final int IM_BIZTIPS_UPERROR = 112;

    /**
     * 0x518 is 1304, directly after IM_BIZTIPS_MUST_RESET_PASSWORD (1303); the account-state codes
     * below go on as 0x519 to 0x51C, that is 1305 to 1308.
     */
    public static final int IM_BIZTIPS_FORCELOGOUT = 0x518; // 强制退出

    /**
     * 1101 and 1102 belong to the same 11xx tip range as IM_BIZTIPS_LOGIN_FREQUENT (1105) and the
     * offline login codes 1124 and 1125.
     */
    public static final int IM_BIZTIPS_SESSIONINVAILD = 1101;
    public static final int IM_BIZTIPS_NEEDVERIFY = 1102;

    /**
     * 0x51A is 1306 and 0x519 is 1305, so these two lines are not in numerical order; the locked
     * and equipment codes 0x51C (1308) and 0x51B (1307) follow.
     */
    public static final int IM_BIZTIPS_ACCOUNT_BEEN_DISABLED = 0x51A; // 当前用户状态为禁用，不准登录
    public static final int IM_BIZTIPS_ACCOUNT_BEEN_FROZEN = 0x519; // 当前用户状态为冻结状态
    // 当前用户状态为锁定
    public static final int IM_BIZTIPS_ACCOUNT_BEEN_LOCKED = 0x51C;
    // 禁止登录状态
    public static final int IM_BIZTIPS_LOGIN_EQUIPMENT_ABNORMAL = 0x51B;

    /**
     * 1124 and 1125 form a success and failure pair for offline login, in the same 11xx range as
     * the session and verify tips.
     */
    public static final int IM_BIZTIPS_OFFLINELOGIN_SUCCESS = 1124;

    public static final int IM_BIZTIPS_OFFLINELOGIN_FAILED = 1125;
    /** 提示必须修改重置密码 */
    public static final int IM_BIZTIPS_MUST_RESET_PASSWORD = 1303;

    /** 信息评论*/
    public static final int COMMENT_RESULT = 255;
    /** http请求评论成功后的回调 */
    public static final int HTTP_COMMENT_RETURN = 256;
    /** http请求获取系统时间成功后的回调 */
    public static final int HTTP_TIMESTAMP_RETURN = 257;

    /** 推荐语操作 */
    public static final int OPER_PUSHMSG = 181;
    /** 获取推荐列表 */
    public static final int GET_PUSHCOR = 182;
    /** 获取推送的消息 */
    public static final int GET_PUSHMSG = 183;

    /**
     * 184 completes the push run 181 to 184 that starts with OPER_PUSHMSG.
     */
    public static final int UPD_PUSHMSG = 184;

    /**
     * 0x0075 is 117 and 0x0078 is 120 in decimal, close to the decimal tip codes 112, 113 and 115
     * above.
     */
    public static final int IM_BIZTIPS_MNEEDVERIFY = 0x0075;
    public static final int IM_BIZTIPS_NO = 0x0078;

    /**
     * 0x2b5c is 11100 in decimal, far outside the business result types 0 to 3 and the 11xx tip
     * range.
     */
    public static final int IM_RETURN_TYPE_INNER_RROR = 0x2b5c;
    /**
     * 3000 lies apart from every other result code here; the nearest values are the 11xx and 13xx
     * tips and PASSWORD_RESET (5000).
     */
    public static final int IM_RETURN_TYPE_SERVER_NEED_UPDATE = 3000;
    /** 获取任务列表 */
    public static final int GET_VIEWTASK = 0x00b4;
    /** 获取投票列表 */
    public static final int GET_VIEWVOTE = 178;
    // 回复消息
    public static final int REPLY_TASK = 0x00b3;
    // 投票
    public static final int DO_VOTE = 0x00b1;
    /** 登录包响应,更新密码错误! */
    public static final int PASSWORD_RESET = 5000;
    /** 好友申请发送成功 */
    public static final int UPDATE_BUDDY_REQ_SUCCESS = 0x0098;
    /** 好友申请发送失败 */
    public static final int UPDATE_BUDDY_REQ_FAIL = 0x0099;
    /** 获取用户被监控的投票的结果！ */
    public static final int GET_VIEWVOTEF = 0x00b9;
    /** 同意验证好友请求 */
    public static final int AGREE_VERIFY_FRIEND = 0x008e;
    /** 用户将自己加入黑名单 */
    public static final int BLACKLIST_ADD_ONE = 0x58;
    /** 用户群组添加黑名单 */
    public static final int BLACKLIST_ADD_MORE = 0x59;
    /** 用户将自己从黑名单移除 */
    public static final int BLACKLIST_RM_ONE = 0x5a;
    /** 用户群组移除黑名单 */
    public static final int BLACKLIST_RM_MORE = 0x5b;
    /** 用户清空自己的黑名单 */
    public static final int BLACKLIST_CLEAR = 0x5c;
    /** 用户拉取黑名单 */
    public static final int BLACKLIST_GET_LIST = 0x5d;
}
