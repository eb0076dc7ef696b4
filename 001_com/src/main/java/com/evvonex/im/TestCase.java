/*
 * A debug-only harness that calls RequestHelper and IM SDK service methods with fixed IDs and logs
 * what comes back through VrvLog. test is the entry point and runs only testChat and then testEnt.
 * testApi, testRemoveMembers and testWakeUp are not called from test. Each request is
 * asynchronous, so results show up only inside the handleSuccess overrides, in whatever order the
 * responses arrive.
 */
package com.evvonex.im;

import android.content.Context;

import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.bean.VerifyCodes;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.extbean.ReqEntAppInfo;
import com.evvonex.imsdk.listener.ReceiverChatListener;
import com.evvonex.imsdk.listener.WakeUpListener;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.util.JsonToolHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TestCase {
    /**
     * Does nothing unless IMApp.isDebug is true. The context parameter is not passed on to either
     * test.
     */
    public static void test(Context mContext) {
        if(IMApp.isDebug) {
            testChat();
            testEnt();
        }
    }

    public static void testEnt(){
        // Builds a paging request for enterprise app info. The callback only logs the returned
        // list.
        ReqEntAppInfo info=new ReqEntAppInfo();
        info.setPageSize(0);
        info.setPageNum(1000);

        RequestHelper.getEntAppInfo(info, new RequestCallBack<Long, Long, List<EntAppInfo>>() {
            @Override
            public void handleSuccess(Long aLong, Long aLong2, List<EntAppInfo> entAppInfos) {
                VrvLog.e("getEntApp:"+entAppInfos);
            }
        });
    }

    public static void testApi(){
        // Requests verify codes for four fixed user IDs with type byte 1. On success it logs only
        // the size of the returned map.
        VerifyCodes codes=new VerifyCodes();
        codes.setType((byte) 1);
        List<Long> userIDs =new ArrayList<>();
        userIDs.add(4328622114l);
        userIDs.add(4328621794l);
        userIDs.add(4328622225l);
        userIDs.add(4328621734l);
        codes.setUserIDs(userIDs);
        RequestHelper.getVerifyCodes(codes, new RequestCallBack<Map<Long, String>, Void, Void>() {
            @Override
            public void handleSuccess(Map<Long, String> longStringMap, Void aVoid, Void aVoid2) {
                VrvLog.e("size:"+longStringMap.size());
            }
        });

        // This is a second request that does not depend on the first, so the two log lines can
        // appear in either order.
        List<Long> orgIDs = new ArrayList<>();
        orgIDs.add(1253l);
        orgIDs.add(1303l);
        orgIDs.add(1305l);
        RequestHelper.getVisibleOrgUsers(orgIDs, new RequestCallBack<Map<Long, byte[]>, Map<Long, List<OrganizationInfo>>, Map<Long, List<EnterpriseUserInfo>>>() {
            @Override
            public void handleSuccess(Map<Long, byte[]> longMap, Map<Long, List<OrganizationInfo>> longListMap, Map<Long, List<EnterpriseUserInfo>> longListMap2) {
                // Logs the size of the organization map and its entry for one requested ID.
                // Map.get yields null if that key was not returned.
                VrvLog.e("size:"+longListMap.size()+","+longListMap.get(1253l));
            }
        });

    }

    public static void testRemoveMembers(){
        List<Long> list=new ArrayList<>();
        list.add(4328635647l);
        list.add(4328625208l);
        // The callback is null, so the outcome of the removal is never observed here.
        RequestHelper.removeMembers(4336932900l,list,null);
    }

    public static void testWakeUp(){
    WakeUpListener wakeUpListener=new WakeUpListener() {
        @Override
        public void onCall() {
            VrvLog.e("--->>>wakeUp onCall");

        }
    };
        // Registers the listener with the user service. When the service invokes onCall, it only
        // writes a log line.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeWakeupListener(wakeUpListener);
    }

    public static void testChat(){
        //short msg test case
        List<Long> userIDs = new ArrayList<>();
        // The only recipient is the current user's own ID.
        userIDs.add(RequestHelper.getUserID());
        RequestHelper.sendShortMessage(userIDs, new RequestCallBack<Map<Long, String>, Void, Void>() {
            @Override
            public void handleSuccess(Map<Long, String> longStringMap, Void aVoid, Void aVoid2) {
                VrvLog.e("sendShortMessage:"+longStringMap);
            }
        });

       ReceiverChatListener receiverChatListener= new ReceiverChatListener() {
            @Override
            public void onReceive(Chat chat) {
                // Only group chats trigger a lookup. It asks for the read state of the chat's last
                // message, using the chat ID and getLastMsgID.
                if (ChatMsgApi.isGroup(chat.getID())){
                    RequestHelper.getGroupMsgReadState(chat.getID(), chat.getLastMsgID(), new RequestCallBack<Map<String, List<Long>>,Void,Void>() {
                        @Override
                        public void handleSuccess(Map<String, List<Long>> stringListMap, Void aVoid, Void aVoid2) {
                            VrvLog.e("getGroupMsgReadState:"+stringListMap);
                        }
                    });

                }
            }
        };
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().observeChatListener(receiverChatListener, true);

        // Queries unread counts for types 1, 2 and 3. The log prefixes label them V, @ and both.
        VrvLog.e("V :"+RequestHelper.getUnreadMsgCountByType(1));
        VrvLog.e("@ :"+RequestHelper.getUnreadMsgCountByType(2));
        VrvLog.e("V & @ :"+RequestHelper.getUnreadMsgCountByType(3));

        // Sends a text message of type 2 to the current user, with a body built by buildTxtJson.
        // The empty handleSuccess ignores the result.
        RequestHelper.sendMsg(new ChatMsgBuilder(RequestHelper.getUserID()).
                setMsgType(2).setBody(JsonToolHelper.buildTxtJson("测试")).createOrigin(), new com.evvonex.im.action.RequestCallBack<Void, Void, Void>() {
            @Override
            public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {
            }
        });
    }


}
