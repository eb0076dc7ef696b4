/*
 * Holds broadcast action names, cloud API endpoint URLs, and process-wide registration, QR-invite
 * and dialog state as static fields. The endpoint URLs are first built from a placeholder base.
 * initUrl rebuilds them from the DownURL value in the main account's login extra data, so code
 * reading them before initUrl gets the placeholder base. The getters return the live static
 * collections, so every caller shares and can change the same instances.
 */
package com.evvonex.im.plugin.cloud.constant;

import android.app.AlertDialog;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.EntExtends;
import com.evvonex.imsdk.model.ConfigApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudConstant {

    private static final String PREFIX = "com.evvonex.im.";
    public static final String ACTION_CLOUD_REFRESH_TEAM = PREFIX + "ACTION_CLOUD_REFRESH_TEAM";
    public static final String ACTION_CLOUD_REFRESH_TEAM_MEMBER = PREFIX + "ACTION_CLOUD_REFRESH_TEAM_MEMBER";

    public static final String ACTION_NEW_MSG = PREFIX + "NEW_MSG";

    public static final String ACTION_CLOUD_REFRESH_FILE = PREFIX + "ACTION_CLOUD_REFRESH_FILE";
    public static final String ACTION_CLOUD_CHANGE_SORT = PREFIX + "ACTION_CLOUD_CHANGE_SORT";

    public static final String ACTION_CLOUD_REFRESH_TASK = PREFIX + "ACTION_CLOUD_REFRESH_TASK";

    /**
     * Not final, because initUrl replaces it along with every URL below that was concatenated from
     * it.
     */
    public static String HTTP_URL_BASE="http://cloud-server.example";
    public static String HTTP_URL_TEAM_CREATE=HTTP_URL_BASE + "/yun/api/createTeam";
    public static String HTTP_URL_TEAM_QUERY=HTTP_URL_BASE + "/yun/api/teams";

    public static String HTTP_URL_FILE_SEARCH=HTTP_URL_BASE + "/yun/api/searchFile";
    public static String HTTP_URL_FILE_ADD=HTTP_URL_BASE + "/yun/api/addFile";
    public static String HTTP_URL_FILE_LIST=HTTP_URL_BASE + "/yun/api/folder";
    public static String HTTP_URL_FILE_RENAME=HTTP_URL_BASE + "/yun/api/renameFile";
    public static String HTTP_URL_FILE_DELETE=HTTP_URL_BASE + "/yun/api/deleteFile";
    public static String HTTP_URL_FILE_HASH=HTTP_URL_BASE + "/yun/api/getFilesByHash";
    /**
     * {0} to {3} are templates to be filled for chunk, chunks, uploadId and fileName.
     */
    public static String HTTP_URL_FILE_UPLOAD=HTTP_URL_BASE + "/yun/api/up?chunk={0}&chunks={1}&uploadId={2}&fileName={3}";

    /**
     * {0} is a template to be filled per team.
     */
    public static String HTTP_URL_TEAM_MEMBERS=HTTP_URL_BASE + "/yun/api/teamMembers/{0}";

    public static String HTTP_URL_TEAM_MEMBERS_ADD=HTTP_URL_BASE + "/yun/api/teamAddMember";
    public static String HTTP_URL_TEAM_MEMBERS_REMOVE=HTTP_URL_BASE + "/yun/api/teamRemoveMember";


    //二维码扫描加载网页
    public final static String  HTTP_URL_INVITECODE_BASE = "regi/invite.html?code=";
    /**
     * Both invite bases join a host to the shared relative invite path above.
     */
    public final static String  HTTP_URL_INVITECODE_BASE_IM = "http://chat-a.example/"+HTTP_URL_INVITECODE_BASE;
    public final static String  HTTP_URL_INVITECODE_BASE_VRV = "http://chat-b.example/"+HTTP_URL_INVITECODE_BASE;


    public static final String serverNameCom = "chat-c.example";
    public static final String serverNameCn = "chat-a.example";

    //二维码扫描注册的信息，类型102
    public static String QrInviteUserName="";//邀请人姓名
    public static String QrInviteUserId="";//邀请人UserID
    public static String QrInvitePhone ="";
    public static String QrInviteServerName ="";
    public static String QrBeiInvitePhone ="";


    public static boolean sendMessageFlag=false;//用于是否发短信验证码确定注册流程的标记，true：短信注册，false：二维码注册

    public static boolean isInviteCode=false;//是否为输入邀请码进入注册
    public static String inviteCode ="";//输入你的邀请码（给到本地存储）

    public static String constantTimeFlag ="";
    public static boolean isQrcodeFlag=false;

    public static boolean isRemindSecondRegister=false;//是否已弹出提示
    public static boolean isSecondRegisterSendMessageFlag=false;//用于二次注册下是否发短信验证码确定注册流程的标记，true：短信注册，false：二维码注册
    public static boolean isInviteOrQrRegister =false;//是邀请码或是二维码注册登录为true,反之为false。



    /**
     * Stays free of duplicates only while additions go through setRegisterServerList.
     */
    public static ArrayList<String> registerServerList= new ArrayList<>();//需要注册过的的服务器列表
    public static ArrayList<String> childServerNameList=new ArrayList<>();

    public static Map<Long,Boolean> isPreEntExtendsBooleanMap=new HashMap<>();//用于主动查询用户优先项，判断是否已经请求过的标记

    //防止撤回消息对话框重复创建 map形式
    public static Map<Long, AlertDialog> revokeMessageDialogMap = new HashMap<>();

    public static final int RESULT_EXPLORER_OK = 1206;

    public static final String ISCANREGISTRER= "1";//可注册
    public static final String ISNOCANREGISTRER = "0";//不可注册

    /**
     * 通用类型的返回码
     */
    public static final int CODE_SUCCESS=1;


    //用于fragment进行界面的跳转
    public static final int CODE_FRAGMENT_SUCCESS=523;

    /**
     * Returns the live list, not a copy.
     */
    public static ArrayList<String> getChildServerNameList() {
        return childServerNameList;
    }

    public static ArrayList<String> getRegisterServerList() {
        return registerServerList;
    }
    /**
     * The contains check keeps a server name from being added twice. It is a linear search of the
     * list.
     */
    public static void setRegisterServerList(String preRegisterServerName) {
        if (!registerServerList.contains(preRegisterServerName)){
            registerServerList.add(preRegisterServerName);
        }
    }


    public static List<EntExtends> entExtendsList102=new ArrayList<>();
    public static List<EntExtends> get102EntExtendsList() {
        return entExtendsList102;
    }
    /**
     * Replaces the reference, so lists obtained earlier through the getter keep pointing at the
     * old list.
     */
    public static void set102EntExtendsList(List<EntExtends> preEntExtendsList102) {
        entExtendsList102 = preEntExtendsList102;
    }

    public static List<EntExtends> entExtendsList66=new ArrayList<>();
    public static List<EntExtends> get66EntExtendsList() {
        return entExtendsList66;
    }
    public static void set66EntExtendsList(List<EntExtends> preEntExtendsList66) {
        entExtendsList66 = preEntExtendsList66;
    }


    public static List<EntExtends> entExtendsList102_isEdit=new ArrayList<>();
    public static List<EntExtends> get102_isEditEntExtendsList() {
        return entExtendsList102_isEdit;
    }
    public static void set102_isEditEntExtendsList(List<EntExtends> preEntExtendsList102_isEdit) {
        entExtendsList102_isEdit = preEntExtendsList102_isEdit;
    }

    /**
     * Must run once the main account is available, since it reads that account's server info.
     */
    public static void initUrl(){
        RequestHelper.getUserID();
        String serverInfo= RequestHelper.getMainAccount().getServerInfo();
        String loginExData= ConfigApi.getLoginExData(serverInfo);
        try {
            // If the data does not parse or lacks DownURL, the JSONException is caught and
            // HTTP_URL_BASE keeps its previous value. The URLs below are rebuilt either way.
            JSONObject jsonObject=new JSONObject(loginExData);
            String  downUrl= jsonObject.getString("DownURL");
            HTTP_URL_BASE= downUrl;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Rebuilding is needed because the field initializers were concatenated once, at class
        // initialization, from the old base. Changing HTTP_URL_BASE alone would leave them
        // unchanged.
        HTTP_URL_TEAM_CREATE=HTTP_URL_BASE + "/yun/api/createTeam";
        HTTP_URL_TEAM_QUERY=HTTP_URL_BASE + "/yun/api/teams";

        HTTP_URL_FILE_SEARCH=HTTP_URL_BASE + "/yun/api/searchFile";
        HTTP_URL_FILE_ADD=HTTP_URL_BASE + "/yun/api/addFile";
        HTTP_URL_FILE_LIST=HTTP_URL_BASE + "/yun/api/folder";
        HTTP_URL_FILE_RENAME=HTTP_URL_BASE + "/yun/api/renameFile";
        HTTP_URL_FILE_DELETE=HTTP_URL_BASE + "/yun/api/deleteFile";
        HTTP_URL_FILE_HASH=HTTP_URL_BASE + "/yun/api/getFilesByHash";
        // Same chunk-upload template as the initializer, now using the new base.
        HTTP_URL_FILE_UPLOAD=HTTP_URL_BASE + "/yun/api/up?chunk={0}&chunks={1}&uploadId={2}&fileName={3}";

        HTTP_URL_TEAM_MEMBERS=HTTP_URL_BASE + "/yun/api/teamMembers/{0}";

        HTTP_URL_TEAM_MEMBERS_ADD=HTTP_URL_BASE + "/yun/api/teamAddMember";
        HTTP_URL_TEAM_MEMBERS_REMOVE=HTTP_URL_BASE + "/yun/api/teamRemoveMember";
    }
}
