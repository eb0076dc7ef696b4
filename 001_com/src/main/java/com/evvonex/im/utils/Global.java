/*
 * Holds the client's process-wide settings and shared state as static fields, with no methods:
 * server hosts and ports, timer periods in milliseconds, key strings, message, push and
 * notification type codes, error and status codes, and relative service paths. Other classes read
 * and write the non-final fields directly, so values such as netStatus, the login flags, the
 * collections and the screen references are shared mutable state, and nothing here orders or locks
 * access to them. Final primitive and String fields with literal values are compile-time constants
 * that javac copies into each caller, so changing one needs those callers rebuilt. URL and
 * URL_HELP_QUESTION_MARK are instead computed once when the class initializes, in textual order,
 * and then stay fixed.
 */
package com.evvonex.im.utils;

import com.evvonex.im.ui.view.ServerInputView;
import com.evlavik.manager.account.db.Session;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.Account;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.ui.LoginActivity;
import com.evvonex.im.ui.LoginMobileActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.common.SelectContactActivity;
import com.evvonex.im.ui.common.SelectContactNewActivity;
import com.evvonex.im.ui.contacts.PersonalSettingActivity;
import com.evvonex.im.ui.contacts.group.GroupChatPersonalActivity;
import com.evvonex.im.ui.contacts.group.GroupSettingActivity;
import com.evvonex.im.ui.multiserver.ServerActivity;
import com.evvonex.im.ui_renew.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every member is static, so this class is one shared store for the whole process. Its
 * initializers run on first use, calling ServerInputView.isZh() and reading IMApp.mcontext. If
 * IMApp.mcontext is still null at that moment, class setup throws ExceptionInInitializerError, and
 * every later use of Global fails with NoClassDefFoundError.
 */
public class Global {

    /**
     * Static screen references start null and hold whatever instance was stored last, so readers
     * must null-check them, and a stored activity stays reachable for as long as the field points
     * to it.
     */
    public static ChatActivity chatActivity;
    public static MainActivity mainActivity;
    public static LoginActivity loginActivity;
    public static LoginMobileActivity loginMobileActivity;
    /**
     * Null until some class assigns a ticket; any class can replace or clear it.
     */
    public static SessionTicket pwd_sessionTicket;
    public static ServerActivity serverActivity;
    public static PersonalSettingActivity personalSettingActivity;
    public static SelectContactActivity selectContactActivity;
    public static SelectContactNewActivity selectContactNewActivity;
    public static GroupSettingActivity groupSettingActivity;
    public static GroupChatPersonalActivity groupChatPersonalActivity;
    /**
     * A static double starts at 0.0, so these read as 0.0 until something writes a position.
     */
    public static double MapLatitude;
    public static double MapLongitude;
    /**
     * Two distinct codes, 1 and 2; as compile-time constants they are inlined into every class
     * that uses them.
     */
    public static final int operatedACT_MainActivity = 1;
    public static final int operatedACT_ChatActivity = 2;
    public static final String UNAME = "11087654321";
    public static final int QRRESULT_RETRUEN_CODE = 2;
    public static final int REQUEST_CODE_HONGBAO = 4;
    /**
     * These key strings are not final, so code can reassign them at run time and every later
     * reader sees the new text, not the initializer.
     */
    public static String LOGIN_SUCCESS_MARK = "LOGIN_SUCCESS_MARK";

    public static String SELFID = "ENTERPRISE_SELFID";

    public static String MARK = "ENTERPRISE_MARK";

    /**
     * Default endpoint values; none are final, so other classes may overwrite host and ports, and
     * each reader gets whatever was stored last. SERVER_DEFAULT_PORT starts at 0.
     */
    public static String SERVER_IP = "192.168.1.215";
    public static int SERVER_PORT = 9082;
    public static int SERVER_PRELOGIN_PORT = 80;
    public static int SERVER_HTTP_PORT = 80;
    public static int SERVER_DEFAULT_PORT = 0;
    public static boolean isCreatnomedia = false;
    public static boolean isOutside = true;
    public static boolean DEBUG = true;
    public static boolean doApNotify = true;
    /**
     * Starts at 0 and changes only when another class assigns it.
     */
    public static long HeartServiceTime = 0;
    /**
     * Key strings for upload state; the text itself is the key, so changing it leaves anything
     * stored under the old spelling unreachable through this constant.
     */
    public static String UPLOAD_CURRENT_POINT = "currentPiont";
    public static String UPLOAD_TOTAL_POINT = "totalPiont";
    public static String UPLOAD_PIECESIZE = "pieceSize";
    public static String UPLOAD_UPLOADID = "uplaodid";
    public static String UPLOAD_PATH = "path";
    public static String UPLOAD_SERVER_TYPE = "serverType";
    /**
     * Hosts and ports come in two sets, INSIDE_ and OUTSIDE_, each with a prelogin, upload and
     * update entry; all are mutable at run time.
     */
    public static String INSIDE_PROLOGIN_SERVER_IP = "192.168.9.215";
    public static String INSIDE_UPLOAD_SERVER_IP = "im.company.example";
    public static String INSIDE_UPDATE_SERVER_IP = "im.company.example";
    public static int INSIDE_PROLOGIN_SERVER_PORT = 9081;
    public static int INSIDE_UPLOAD_SERVER_PORT = 80;
    public static int INSIDE_UPDATE_SERVER_PORT = 80;
    public static String OUTSIDE_SERVER_HOST = "product.example";
    public static String ASSETS_CONFIG_FILE = "im.properties";
    public static String HOST_TYPE_PRE = "pre";
    public static String HOST_TYPE_UPLOAD = "upload";
    /**
     * Starts with a dot, so as it stands it is not a complete host name on its own.
     */
    public static String OUTSIDE_PROLOGIN_SERVER_HOST = ".pre.company.example";
    public static String OUTSIDE_UPLOAD_SERVER_IP = "upload.company.example";
    public static String OUTSIDE_UPDATE_SERVER_IP = "im.company.example";

    public static int OUTSIDE_PROLOGIN_SERVER_PORT = 80;
    public static int OUTSIDE_UPLOAD_SERVER_PORT = 80;
    public static int OUTSIDE_UPDATE_SERVER_PORT = 80;

    public static String UPDATA_APK_STRURL = "http://update.company.example/androiddebug/Android_Chat_0.1.10.apk";
    public static String HashCode = "";
    /**
     * Switch values are held as strings, so compare them with equals rather than ==.
     */
    public static final String MESSAGE_RECEIVE_SWITCH_OPEN = "1";
    public static final String MESSAGE_RECEIVE_SWITCH_CLOSE = "0";
    public static final String MESSAGE_RECEIVE_DEFAULT = "110";
    /**
     * Numeric code 506, inlined into callers as a compile-time constant.
     */
    public static final int SERVER_FULL = 506;


    /**
     * The standard MIME type for Android package archive (.apk) files.
     */
    public static String OPENAPK_MINETYPE = "application/vnd.android.package-archive";
    /**
     * Starts null; Java string concatenation with it before it is set yields the text "null"
     * rather than throwing, while calling a method on it throws NullPointerException.
     */
    public static String ROOTPATH = null;
    /**
     * Both hold the same text beginning with a slash, but they are separate fields, so reassigning
     * one leaves the other unchanged.
     */
    public static String IMPATH = "/Linkdood";
    public static String DATAPATH = "/Linkdood";
    /**
     * A file name that starts with a dot is hidden from default listings on Unix-like file
     * systems.
     */
    public static String NETCONFIG = ".netconfig";
    public static String UPLOADLOGPATH = "http://log.product.example";
    public static String APKNAME = null;
    /**
     * Products are evaluated in int and then widened to long: 5 * 60 * 1000 = 300,000, 10 * 60 *
     * 1000 = 600,000, 25 * 60 * 1000 = 1,500,000.
     */
    public static long HEARTSERVICE_PERIOD = 5 * 60 * 1000;
    public static long REGULARUPDATE_PERIOD = 10 * 60 * 1000;
    public static long SESSION_LIFE = 25 * 60 * 1000;
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000, still under Integer.MAX_VALUE (2,147,483,647); a larger
     * product would wrap in int before widening unless one factor were written as a long, such as
     * 1000L.
     */
    public static long POSTCONTACTS_PERIOD = 12 * 60 * 60 * 1000;
    /**
     * 1 * 10 * 1000 = 10,000 and, for DELAY_DELFILE_PERIOD, 1 * 1 * 60 * 1000 = 60,000.
     */
    public static long MONITER_PERIOD = 1 * 10 * 1000;
    public static long DELAY_DELFILE_PERIOD = 1 * 1 * 60 * 1000;
    public static long NETWORK_TIMEOUT = 15 * 1000;
    public static long NOTIFY_UNREAD_DELAY = 1000;
    /**
     * Copied once at class initialization from NETWORK_TIMEOUT (15,000); assigning NETWORK_TIMEOUT
     * later does not update this int copy.
     */
    public static int NETWORK_TIMEOUT_INT = (int) NETWORK_TIMEOUT;
    /**
     * 1 * 60 * 1000 = 60,000, held as an int unlike the long periods above.
     */
    public static int MSG_UPLOAD_AND_DOWNLOAD = 1 * 60 * 1000;

    /**
     * Four consecutive distinct keys, 1025 to 1028; any new timer key must not reuse one of them.
     */
    public static final int TIMERKEY_REGULARUPDATE = 1025;
    public static final int TIMERKEY_SESSION_LIFE = 1026;
    public static final int TIMERKEY_POSTCONTACTS = 1027;
    public static final int TIMERKEY_DELAY_DELFILE = 1028;

    /**
     * Broadcast intent actions are matched as exact strings, so every sender and receiver filter
     * has to use this same text.
     */
    public static String ALARM_ACTION = "com.evvonex.im.action.HEART_ALARM";
    public static String ALARM_CALL_TYPE = "alarm_call_type";
    /**
     * Values: 60,000 for the trigger time, 600,000 for both the max and the optimize time, and
     * 30,000 for the increment.
     */
    public static long ALARM_TRIGGER_TIME = 1 * 60 * 1000;
    public static long ALARM_TRIGGER_MAX_TIME = 10 * 60 * 1000;
    public static long ALARM_TRIGGER_OPTIMIZE_TIME = 10 * 60 * 1000;
    public static long ALARM_TRIGGER_TIME_INCREMENT = 30 * 1000;

    /**
     * Also matched as an exact action string, like ALARM_ACTION.
     */
    public static String DATE_CHANGED_ACTION = "com.evvonex.im.action.DATE_CHANGED";

    /**
     * Connect and read timeouts: 5,000 and 180,000 for the long pair, 5,000 and 10,000 for the
     * short pair, 60,000 for both longlong values.
     */
    public static long LONG_CONNECT_TIME_OUT = 5 * 1000;
    /**
     * A leading zero makes these octal literals; for single digits 0 to 2 the value is the same as
     * in decimal.
     */
    public static final int PullRemind_NoReminder = 01;
    public static final int PullRemind_EveryReminder = 00;
    public static final int PullRemind_LastReminder = 02;
    /**
     * A separate pair from the three codes above: PullRemind_NoReminder is 1 while
     * PullRemind_NoReminder_vale is 0, so values from the two sets cannot stand in for each other.
     */
    public static final int PullRemind_NoReminder_vale = 00;
    public static final int PullRemind_Reminder_vale = 01;
    public static long LONG_READ_TIME_OUT = 3 * 60 * 1000;
    public static long SHORT_CONNECT_TIME_OUT = 5 * 1000;
    public static long SHORT_READ_TIME_OUT = 10 * 1000;
    public static long LONGLONG_CONNECT_TIME_OUT = 60 * 1000;
    public static long LONGLONG_READ_TIME_OUT = 60 * 1000;
    /**
     * 5 * 60 * 1000 = 300,000.
     */
    public static long RECORDING_TIME_MAX = 5 * 60 * 1000;
    public static boolean UPDATEALER_ISSHOW = false;
    /**
     * Key strings shared by the code that fills a payload and the code that reads it; both sides
     * must use the same constant.
     */
    public static String HANDLER_CODE_KEY = "code";
    public static String HANDLER_WHAT_KEY = "what";
    public static String HANDLER_DATA_KEY = "data";
    public static String HANDLER_MSG_KEY = "msg";
    public static String FRESGNEWS_IMG_PATH = "freshnewspath";
    public static String WINGSPIC_PATH = "freshnewspath";
    public static String HANDLER_ID_KEY = "id";
    public static String CRASH_HOST = "http://log.product.example/user/imlogupload";
    public static String CRASH_PATH = "http://cloud.product.example/";
    /**
     * Response strings; compare them with equals, since a string built at run time is usually not
     * the same instance as these literals.
     */
    public static String RESPOND_OK = "ok";
    public static String RESPOND_ERROR = "error";
    /**
     * Key names like the ones above; renaming a value orphans whatever was stored under the old
     * text.
     */
    public static String PAGEKEY_MYSELF_ID = "myselfID";
    public static String PAGEKEY_MYSET_ID = "mysetID";
    public static String PAGEKEY_REQVERIFY_ID = "reqVerifyboxID";
    public static String PAGEKEY_RESPVERIFY_ID = "respVerifyboxID";
    public static String PAGEKEY_BUDDYGROUP_ID = "buddyGroupID";
    public static String PAGEKEY_GROUPS_ID = "groupsID";
    public static String PAGEKEY_GROUPFILES_ID = "groupFilesID";
    public static String PAGEKEY_RECOMMEND_ID = "recommendID";
    public static String PAGEKEY_GROUPINVITE_ID = "groupInviteID";
    public static String PAGEKEY_GROUPREQ_ID = "groupRequestID";
    public static String PAGEKEY_GROUPRESP_ID = "groupResponID";
    public static String PAGEKEY_BUDDYS_ID = "buddysID";
    public static String PAGEKEY_WEBEMOTION_ID = "recommendID";
    public static String PAGEKEY_WHITELIST = "whiteListTS";
    public static String PAGEKEY_ENTERPRISE_SELF = "enterpriseIDself";
    public static String PAGEKEY_ENTERPRISE_ORG = "enterpriseID";
    public static String PAGEKEY_ENTAPPID = "entappID";
    public static String PAGEKEY_PUSHMESSAGE = "pushMessageID";
    public static String PAGEKEY_BASE_SETTING = "baseSettingID";
    public static String PAGEKEY_USER_SETTING = "userSettingID";
    public static String PAGEKEY_PPWD_TRYNUMBER = "ppwdTryNumber";
    public static String PAGEKEY_SET_PPWD_NUMBER = "setPPwdNumber";
    public static String PAGEKEY_OUTNOTIFYID = "outNotifyID";
    /**
     * Ends with a slash, so a path joined by plain concatenation needs no leading slash of its
     * own.
     */
    public static String HONGBAO_URL_BASE = "https://cloud.product.example/server-redpack/";

    // Red packet service paths, relative to HONGBAO_URL_BASE
    public static final String HONGBAO_SEND = "RedPackController/send.do";
    public static final String HONGBAO_QIANG = "RedPackController/tackPack.do";
    public static final String HONGBAO_CHAI = "RedPackController/grabPack.do";
    public static final String HONGBAO_SELECT = "RedPackController/packInfo.do";
    public static final String HONGBAO_QIANG_RECORD = "RedPackController/grabPackList.do";
    public static final String HONGBAO_TONGJI_QIANG = "RedPackController/totalTack.do";
    public static final String HONGBAO_TONGJI_SEND = "RedPackController/totalSend.do";
    public static final String HONGBAO_USER_QIANG = "RedPackController/tackList.do";
    public static final String HONGBAO_USER_SEND = "RedPackController/sendList.do";
    public static final String HONGBAO_GET_PASSWORD = "securityPassword/getTicket.do";
    public static final String HONGBAO_MODIFY_PASSWORD = "securityPassword/modifyPasswordByTicket.do";
    public static final String HONGBAO_PASSWORD_CHECK = "securityPassword/ajaxSecurityPassword.do";
    public static final String HONGBAO_PASSWORD_INIT = "securityPassword/addSecurityPassword.do";
    public static final String HONGBAO_PASSWORD_ORINTT = "securityPassword/getSecurityPasswordByUserId.do";
    public static final String HONGBAO_PEIZHI_SELECT = "wallets/getConfig.do";
    public static final String HONGBAO_QIANBAO_ZHANSHI = "wallets/getWalletsByUserId.do";
    public static final String HONGBAO_RECHARGE_OR_WITHDRAW = "billRecord/addBillRecord.do";
    public static final String HONGBAO_RECHARGE_OR_WITHDRAW_MINGXI = "/billRecord/getBillRecordByPage.do";
    public static final String HONGBAO_ZHANGBEN_SELECT = "bills/getBillsByPage.do";
    /**
     * Type codes kept as the strings "1", "2" and "3", so compare them with equals, not ==.
     */
    public static final String TYPE_OF_HONGBAO_PUTONG = "1";
    public static final String TYPE_OF_HONGBAO_PINSHOUQI = "2";
    public static final String TYPE_OF_HONGBAO_KOULING = "3";

    /**
     * Each key's text equals its own field name.
     */
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String NOTIFICATION_API_KEY = "NOTIFICATION_API_KEY";
    public static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
    public static final String NOTIFICATION_URI = "NOTIFICATION_URI";
    public static final String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
    public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";
    /**
     * Starts at 0 and false; other classes update these as login state changes.
     */
    public static long LAST_LOGIN_TIME = 0;
    public static boolean ISLOGOUT = false;
    public static boolean ISAUTOLOGIN_TELL_SERVICE = false;

    /**
     * Created empty at class initialization; HashMap, HashSet and ArrayList are not synchronized,
     * so code that touches these from more than one thread has to coordinate outside this class.
     * The fields are not final, so a whole collection can also be swapped out.
     */
    public static HashMap<Long, Long> sendCard = new HashMap<>();
    public static Set<Long> sendChatCard = new HashSet<Long>();
    public static HashMap<Long, String> MyLocationInf = new HashMap<Long, String>();
    /**
     * Starts at 0; mutable like the flags around it.
     */
    public static long CREATELSGROUP = 0;
    public static boolean ISCANCLE = false;
    public static int defaultIndex = 1;
    /**
     * 86,400,000 equals 24 * 60 * 60 * 1000, the number of milliseconds in a day.
     */
    public static long DATATIMEMI = 86400000;
    /**
     * 500 * 1024 * 1024 = 524,288,000, computed in int; it fits below Integer.MAX_VALUE, but a
     * factor above 2047 in place of 500 would overflow before widening to long.
     */
    public static long MAXUPLOADFILESIZE = 500 * 1024 * 1024;
    public static boolean isSendEdit = false;
    public static String editContents = "";
    public static boolean ISDOWNLOAD = false;
    /**
     * Starts at 0 and is changed only by other classes.
     */
    public static int RED_BAG_CONFIG = 0;
    public static String SERVICE_URL = "";
    /**
     * Empty lists at start, shared by every class that reads Global; the same thread rules as the
     * collections above apply.
     */
    public static List<Account> accounts = new ArrayList<>();
    public static List<Session> sessions = new ArrayList<>();
    public static boolean NOTIFICATION_FLAG = false;

    /**
     * Both start false.
     */
    public static boolean IS_SUBACCOUNT_LOGIN = false;
    public static boolean SWITCH_SERVER = false;

    public static boolean DRAFT_LINE = false;
    public static String DRAFT_ADDRESS = "http://203.0.113.10:8080/ShowFront/activity/lists.do";
    public static String DRAFT_ADDRESS_PS = "http://203.0.113.10:8080/ShowFront/";
    public static String DRATF_RET1 = "";
    public static String DRATF_RET2 = "";
    public static String DRATF_RET3 = "";
    public static String DRATF_RET4 = "";
    public static String DRAFT_RET5 = "";
    public static String ClientKey = "";
    /**
     * Null until assigned, unlike the numeric coordinates, which start at 0.0.
     */
    public static String MapCity = null;
    public static String MapAddress = null;
    public static boolean HONGBAO_FLAG_PASSWORD = false;

    /**
     * Codes 1, 2 and 3 written in hex form.
     */
    public static final int LAN_RADIO_SYS = 0x00000001;
    public static final int LAN_RADIO_CN = 0x00000002;
    public static final int LAN_RADIO_EN = 0x00000003;
    public static final String THUMBNAIL_ENCRYPT = "thumbnail/encrypt";
    public static final String ORIGINAL_PICTURE_ENCRYPT = "original_picture/encrypt";
    public static final String ENCRYPT_PICTURE = "encrypt/picture";
    public static final String UPLOAD_ENCRYPT_PICTURE = "big";
    public static final String UPLOAD_ORIGINAL_PICTURE = "ori";
    public static final String UPLOAD_THUMBNAIL_ENCRYPT = "thu";
    /**
     * Final but not a compile-time constant, because it calls ServerInputView.isZh() during class
     * initialization; the choice is made once and kept for the life of the process, and callers
     * read it from this class rather than from an inlined copy.
     */
    public static final String URL = ServerInputView.isZh() ?
            "http://www.product.example/private-server/index.html" : "http://www.product-global.example/private-server/index.html";
    /**
     * Both include the leading dot, so they are appended to a name without adding one.
     */
    public static final String IMAGE_FORMAT_PNG = ".png";
    public static final String IMAGE_FORMAT_JPG = ".jpg";
    /**
     * An MD5 digest is 16 bytes, which is 32 characters in hexadecimal.
     */
    public static final int MD5LENGTH = 32;
    /**
     * FAILED is 4 and SUCCESS is 1; with NET_FAILED 2 and TIME_OUT 3 further down they make four
     * distinct results, 1 to 4.
     */
    public static final int FAILED = 4;
    public static final int SUCCESS = 0x00000001;
    public static String URL_BAIMINGDAN = "http://www.product.example/lddhelper/#/enter/";
    // Help page in the device's language
    public static String URL_HELP_QUESTION_MARK = "http://www.product.example/lddhelper/#/help/"+IMApp.mcontext.getResources().getConfiguration().locale.getLanguage().trim();
    /**
     * Shared mutable list, created empty.
     */
    public static List<String> phoneContactList = new ArrayList<>();
    /**
     * Starts at 100 and may be reassigned at run time.
     */
    public static int GroupMaxNum = 100;
    public static boolean my_Flag =false;
    public static boolean calling=false;

    /**
     * Seven consecutive negative codes, -100 to -106, kept apart from the positive codes below.
     */
    public static final int ERROR_CODE_CONFIG_PARSE = -100;
    public static final int ERROR_CODE_APP_INIT = -101;
    public static final int ERROR_CODE_INPUT_DATA = -102;
    public static final int ERROR_CODE_REGISTER = -103;
    public static final int ERROR_CODE_DOWNLOAD_CONFIG = -104;
    public static final int ERROR_CODE_DOWNLOAD_ATTACHMENT = -105;
    public static final int ERROR_CODE_POSTDATA = -106;

    /**
     * 5000 and 5001 sit next to each other, while NO_PERMISSION is 2004.
     */
    public static final int HAS_EXCEPTION = 5000;
    public static final int NO_PERMISSION = 2004;
    public static final int NETWORK_ERROR = 5001;

    public static final int SERVER_PATH_EXISTS = 200;

    /**
     * Two codes, 1 and 2.
     */
    public static final int START_COUNTDOWN = 1;
    public static final int STOP_COUNTDOWN = 2;

    /**
     * 4097 is 0x1001; the codes 4097 to 4103 run without a gap once DOWNLOAD_DONE (4100) is
     * counted, and START_RETRY is 4112, or 0x1010.
     */
    public static final int START_NETWORK = 4097;
    public static final int LOGIN_NETWORK = 4098;
    public static final int SYNCDATA_DONE = 4099;
    public static final int NOTIFY_NEWMSG = 4101;
    public static final int NOTIFY_PUSHMSG = 4102;
    public static final int MODIFY_ACCOUNT_NAME = 4103;
    public static final int DOWNLOAD_DONE = 4100;
    public static final int START_RETRY = 4112;

    /**
     * Each string equals its own field name.
     */
    public static final String LOGIN_REG = "LOGIN_REG";
    public static final String OFFLINE_REG = "OFFLINE_REG";
    public static final String UPDATE_REG = "UPDATE_REG";

    /**
     * Three distinct states, 0 to 2.
     */
    public static final int OFFLINE_DEFAULT = 0;
    public static final int OFFLINE_NONE = 1;
    public static final int OFFLINE_FORBIDDEN = 2;

    /**
     * A string, so compare it with equals.
     */
    public static final String ACCOUNT_STATUS_LOGOUT = "0";

    public static final int SERVER_PRIVSTE_RECODE = 3;

    /**
     * Numeric code 1101.
     */
    public static final int SESSION_INVALID = 1101;
    /**
     * Byte modes 1 for open and 2 for close.
     */
    public static final byte GROUP_INFO_SETTTING_MODE_OPEN = 1;

    public static final byte GROUP_INFO_SETTTING_MODE_CLOSE = 2;

    /**
     * Switch values 0 and 1.
     */
    public static final int GROUP_TOPLEVER_SWITCH_CLOSE = 0;
    public static final int GROUP_VSIGN_SWITCH_OPEN = 1;
    public static final int GROUP_VSIGN_SWITCH_CLOSE = 0;
    public static final int DELETE_CHATMESSAGE_FUNCTION_CODE = 55;


    /**
     * 0x02 is 2 and 0x10 is 16.
     */
    public static final byte DEVICE_TYPE = 0x02;
    public static final byte HIDE_STATUS = 0x10;

    /**
     * Java bytes are signed, so -1 fits; the other account types run from 1 to 6.
     */
    public static final byte USERTYPE_COOKIE = -1;
    public static final byte USERTYPE_PHONE = 0x01;
    public static final byte USERTYPE_UNUSE = 0x02;
    public static final byte USERTYPE_EMAIL = 0x03;
    public static final byte USERTYPE_USERID = 0x04;
    public static final byte USERTYPE_IDCARD = 0x05;
    public static final byte USERTYPE_LINKDOOD_ID = 0x06;

    /**
     * Three distinct codes, 1 to 3.
     */
    public static final int TYPE_MYSELT_COMPANY = 1;
    public static final int TYPE_OTHERS_COMPANY = 2;
    public static final int TYPE_OTHERS_COMPANY_FORID = 3;

    /**
     * Numeric constant 99.
     */
    public static final int UN_READ_MSG_NUM = 99;
    public static final int SET_BACKGROUND_WHEN_NO_NETWORK = 2005;
    public static final int SERVER_LICENSE_EXPIRED = 2006;
    public static final int SERVER_LICENSE_ERROR = 2007;
    /**
     * 0x01a0 equals 416.
     */
    public static final int SERVER_WAITING_EXCEPTION = 0x01a0;
    public static final String CONTACT_SEARCH_ACCOUNT = "search_account";
    public static final String CONTACT_SEARCH_TYPE = "contact_search_type";
    /**
     * CONTACT is 1, SEARCH is 2 and SETTINGS is 3, though SEARCH is declared later.
     */
    public static final int CONTACT = 1;
    public static final int SETTINGS = 3;
    public static final int NET_FAILED = 0x00000002;
    public static final int TIME_OUT = 3;
    public static final int SEARCH = 2;
    /**
     * Equal to the HTTP status code 404, Not Found.
     */
    public static final int FOUR0FOUR = 404;
    public static final String SERVER_URL = "serverUrl";

    /**
     * Byte flag 1; the settings keys below equal their own field names.
     */
    public static final byte IS_NOTIFICATION = 0x01;
    public static final String SETTINGS_NOTIFICATION_ENABLED = "SETTINGS_NOTIFICATION_ENABLED";
    public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";
    public static final String SETTINGS_VIBRATE_ENABLED = "SETTINGS_VIBRATE_ENABLED";
    public static final String SETTINGS_TOAST_ENABLED = "SETTINGS_TOAST_ENABLED";
    /**
     * Three consecutive byte codes, 5 to 7.
     */
    public static final byte PERSON_DATA_SWITCH_V = 0x05;
    public static final byte PERSON_DATA_SWITCH_ABOUT = 0x06;
    public static final byte PERSON_DATA_SWITCH_MODE = 0x07;
    public static final byte MESSAGETYPE_TEXT = 0x02;
    /**
     * Network states are strings "1" to "6" spread over these lines; compare them with equals.
     */
    public static final String NET_STATUS_OFFLINE = "2";

    public static final String NET_STATUS_ONLINE = "1";
    public static final String NET_STATUS_RECONNECT = "3";
    public static final String NET_STATUS_SERVER_ERROR = "4";

    public static final String NET_STATUS_DISLINK = "6";

    public static final String NET_STATUS_NOUSE = "5";

    /**
     * Fixed limits: 5, 100 (a long) and 6.
     */
    public static final int MULTI_SERVER_CONFIG_MAX_SIZE = 5;
    public static final long ALL_MAXIMUM = 100;
    public static final int MULTI_DOWNLOAD_THREAD_NUM = 6;



    public static final String EMAIL_DOWNLOAD_URL = "http://im.company.example/at011/appfile/20150703/1905/a_SH5F_499100000bf82a01.apk";
    public static final String EMAIL_DOWNLOAD_APPNAME = "a_SH5F_499100000bf82a01.apk";
    public static final String SIGIN_DOWNLOAD_URL = "http://im.company.example/at010/appfile/20150115/1815/a_mOP2_1b32000000f52a01.apk";
    public static final String SIGIN_DOWNLOAD_APPNAME = "a_mOP2_1b32000000f52a01.apk";
    public static final String MEMO_DOWNLOAD_URL = "http://im.company.example/at011/appfile/20140811/1020/a_0Ku0_0f26000001f2003b.apk";
    public static final String MEMO_DOWNLOAD_APPNAME = "a_0Ku0_0f26000001f2003b.apk";
    /**
     * ADDRESS_BOOK is 1; the active-message types are the bytes 1 to 3.
     */
    public static final int ADDRESS_BOOK = 1;
    public static final byte MESSAGEACTIVETYPE_BAR = 1;
    public static final byte MESSAGEACTIVETYPE_ANSWER = 2;
    public static final byte MESSAGEACTIVETYPE_ACTIVE = 3;

    /**
     * A long with the same number as the int NOTIFY_VERIFYID; the notification ids run 7998 to
     * 8012, each distinct.
     */
    public static final long BUDDY_VERIFY_USERID = 8000;
    public static final int NOTIFY_VERIFYID = 8000;
    public static final int NOTIFY_CHATMSGID = 8001;
    public static final int NOTIFY_PUSHMSGID = 8002;
    public static final int NOTIFY_BUDDYID = 8003;
    public static final int NOTIFY_GOURPID = 8004;
    public static final int NOTIFY_GMEMBERID = 8005;
    public static final int NOTIFY_FRESHID = 8006;
    public static final int NOTIFY_LEDLIGHT = 8007;
    public static final int NOTIFY_ABOUTME = 8008;
    public static final int NOTIFY_UPDATE = 8009;
    public static final int NOTIFY_CHATMSG = 8010;
    public static final int NOTIFY_MULTI_SERVER_ONLINE = 8011;
    public static final int NOTIFY_MYTASK_VIEW = 8012;
    public static final int NOTIFY_NOT_UP = 7998;
    public static final int NOTIFY_ALL = 7999;
    /**
     * REFERVIEW and CONVERSATION are both 0, so code comparing against them cannot tell the two
     * apart by value.
     */
    public static final int REFERVIEW = 0;

    public static final int CONVERSATION = 0;
    public static final int FRESHNEWS = 2;
    public static final int PB_REFERVIEW = 5;
    /**
     * 0x00010000 to 0x00010006 are 65,536 to 65,542, seven consecutive codes.
     */
    public static final int MESSAGE_DOWNLOAD_INITPROGRESS = 0x00010000;
    public static final int MESSAGE_DOWNLOAD_INIT = 0x00010001;
    public static final int MESSAGE_DOWNLOAD_PROGRESS = 0x00010002;
    public static final int MESSAGE_DOWNLOAD_FINISH = 0x00010003;
    public static final int MESSAGE_DOWNLOAD_FAILED = 0x00010004;
    public static final int MESSAGE_DOWNLOAD_VALIDATE_FAILED = 0x00010005;
    public static final int MESSAGE_DOWNLOAD_EMPTY_HASHCODE = 0x00010006;

    /**
     * Message type bytes, checked here together with MESSAGETYPE_TEXT (0x02) declared earlier: 1
     * to 9, then 12 to 14, 16 to 19, and 0x58 (88); no two share a value.
     */
    public static final byte MESSAGETYPE_VCARD = 0x07;
    public static final byte MESSAGETYPE_PICTURE = 0x05;
    public static final byte MESSAGETYPE_AUDIO = 0x03;
    public static final byte MESSAGETYPE_POSITION = 0x04;
    public static final byte MESSAGETYPE_FILE = 0x06;
    public static final byte MESSAGETYPE_HTML = 0x01;
    public static final byte MESSAGETYPE_WEAKHINT = 0x08;
    public static final byte MESSAGETYPE_DRATF = 0x09;
    public static final byte MESSAGETYPE_LOG = 0x0d;
    public static final byte MESSAGETYPE_VIDEO_TRAN = 0x0e;
    public static final byte MESSAGETYPE_VOICE_TRAN = 0x10;
    public static final byte MESSAGETYPE_MY_TASK = 0x11;
    public static final byte MESSAGETYPE_UNDO = 0x12;
    public static final byte MESSAGETYPE_GIF = 0x13;
    public static final byte MESSAGETYPE_HONGBAO = 0x58;

    public static final byte MESSAGETYPE_PUBLIC = 0x0c;

    /**
     * A separate numbering: BURNMSGTYPE_AUDIO is 2 while MESSAGETYPE_AUDIO is 3, so these codes do
     * not carry over to the message types.
     */
    public static final byte BURNMSGTYPE_TEXT = 0x01;
    public static final byte BURNMSGTYPE_AUDIO = 0x02;
    public static final byte BURNMSGTYPE_VIDEO = 0x03;
    public static final byte BURNMSGTYPE_HTML = 0x04;
    public static final byte BURNMSGTYPE_PICTURE = 0x05;

    /**
     * Short values 3 and 15; 0x0fffffff equals 268,435,455.
     */
    public static final short MESSAGE_GET_HISTORY = (short) 3;
    public static final short MESSAGE_GET_PAGE = (short) 15;
    public static final long MESSAGE_MAX_ID = (long) 0x0fffffff;
    /**
     * Task states as strings; MY_TASK_READ and MY_TASK_IS_FINISHED hold the same text "1".
     */
    public static final String MY_TASK_UNREAD = "0";
    public static final String MY_TASK_READ = "1";
    public static final String MY_TASK_IS_FINISHED = "1";

    /**
     * Push types 1 to 8 in mixed order, plus 0x15, which equals 21.
     */
    public static final byte PUSHMSGTYPE_TASK = 0x02;
    public static final byte PUSHMSGTYPE_VOTE = 0x01;
    public static final byte PUSHMSGTYPE_BURNEDREAD = 0x03;
    public static final byte PUSHMSGTYPE_COMMENT = 0x07;
    public static final byte PUSHMSGTYPE_ENTNOTICE = 0x05;
    public static final byte PUSHMSGTYPE_ENTAPPNOTIFY = 0x08;
    public static final byte PUSHMSGTYPE_HTML = 0x04;
    public static final byte PUSHMSGTYPE_ENTPUBLICITY = 0x06;

    public static final byte PUSHMSGTYPE_TASKREPLY = 0x15;

    /**
     * A true compile-time constant, so javac can fold any condition that tests it.
     */
    public static final boolean PLUGIN_IS_TEST = true;
    /**
     * Each settings group uses its own 1 to 3 range.
     */
    public static final byte SETTING_DOWNLOAD_MODE_WIFI = 0x01;
    public static final byte SETTING_DOWNLOAD_MODE_NONE = 0x02;
    public static final byte SETTING_DOWNLOAD_MODE_ERROR = 0x03;
    public static final byte SETTING_NOTICE_MODE_DETAIL = 0x01;
    public static final byte SETTING_NOTICE_MODE_HIDDEN_CONTENT = 0x02;
    public static final byte SETTING_NOTICE_MODE_HIDDEN = 0x03;
    public static final byte SETTING_NOTICE_REMIND_SOUND_VIBRATE = 0x01;
    public static final byte SETTING_NOTICE_REMIND = 0x02;
    public static final byte SETTING_NOTICE_NONE = 0x03;

    /**
     * Byte value 2.
     */
    public static final byte NOTIFICATION_MODE = 0x02;


    /**
     * Share flags 0 and 1; LINKDOOD_SHARE_IN_LINKDOOD and THIRD_SHARE_IN_SENDMSG are both 0.
     */
    public static final byte LINKDOOD_SHARE_IN_LINKDOOD = 0x00;
    public static final byte THIRD_SHARE_IN_LINKDOOD = 0x01;
    public static final byte THIRD_SHARE_IN_SENDMSG = 0x00;
    public static final String THIRD_APP1_DOWNLOAD_URL = "http://203.0.113.10/uploads/third_app.apk";
    public static final String THIRD_APP2_DOWNLOAD_URL = "http://203.0.113.10/uploads/third_app2.apk";
    /**
     * Three byte codes, 1 to 3.
     */
    public static final byte TARGETSWITCH_REMIND = 0x01;
    public static final byte TARGETSWITCH_DISPLAY_DIGITAL = 0x02;
    public static final byte TARGETSWITCH_DISTURB = 0x03;
    /**
     * 4 * 1024 * 1024 = 4,194,304; each UPLOAD_FROM_BREAK size below is 100 * 1024 = 102,400.
     */
    public static final long DOWNLOAD_SIZE_MAX_TIP = 4 * 1024 * 1024;
    public static final long UPLOAD_FROM_BREAK_MAX_LENGTH = 100 * 1024;
    public static final long UPLOAD_FROM_BREAK_MOBILE_MIN_LENGTH = 100 * 1024;
    public static final long UPLOAD_FROM_BREAK_WIFI_MIN_LENGTH = 100 * 1024;
    public static final long UPLOAD_FROM_BREAK_MOBILE_PIECE_LENGTH = 100 * 1024;
    public static final long UPLOAD_FROM_BREAK_WIFI_PIECE_LENGTH = 100 * 1024;
    /**
     * Upload result codes 2000 to 2003, with UPLOAD_NO_FILE 2004 and UPLOAD_CURRNET_POINT_OK 2500
     * further down.
     */
    public static final int UPLOAD_OK_CODE = 2000;
    public static final int UPLOAD_SLICE_WRONG_ORDER = 2001;
    public static final int UPLOAD_NO_CODE = 2002;
    public static final int UPLOAD_SLICE_PROGRESS = 2003;


    public static final int UPLOAD_NO_FILE = 2004;
    public static final int UPLOAD_CURRNET_POINT_OK = 2500;

    /**
     * Starts with the same text as NET_STATUS_RECONNECT; compare it with equals against the
     * NET_STATUS_ values, since later assignments may store strings built at run time.
     */
    public static String netStatus = "3";
}
