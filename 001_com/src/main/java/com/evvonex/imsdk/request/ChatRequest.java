/*
 * Static helpers that pass chat operations from the SDK's model objects to a
 * VimService.IChatService. Most methods log the call, some check their arguments, ModelConvert
 * converts the parameters, and CallBackHelper builds the service-side callback from the caller's
 * ResultCallBack. When a check fails, paramErrorCallback is called and the service is not called
 * at all. A message converted to VimService.Msg for sending, inserting or updating is closed only
 * after the service reports success or error. The reg* methods register callbacks with the
 * service, while getChatList, setMessageRead, getUnreadMsgCountByType and toCombineMsg return
 * their results directly.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;

import com.evvonex.imsdk.bean.BadWord;
import com.evvonex.imsdk.bean.MsgAtSearchProperty;
import com.evvonex.imsdk.bean.OfflineMsg;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgCombine;
import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.extbean.DateTimeInfo;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;

/**
 * 聊天请求
 */

public class ChatRequest extends SDKRequest {
    /**
     * Log tag taken from the class's simple name and shared by every log call below.
     */
    private static final String TAG = ChatRequest.class.getSimpleName();

    /**
     * Each reg* method hands the service one CallBackHelper adapter whose result types match the
     * caller's ResultCallBack generics; here a Long and a String are delivered per update.
     */
    public static void regChatHeadImgUpdate(VimService.IChatService chat, final ResultCallBack<Long, String, Void> callBack) {
        chat.regChatHeadImgUpdateCb(CallBackHelper.cbLongStr(callBack));
    }

    public static void regMsgNotice(VimService.IChatService chat, final ResultCallBack<ChatMsg, Void, Void> callBack) {
        chat.regMsgNoticeCb(CallBackHelper.cbMsg(callBack));
    }

    public static void regOfflineMsg(VimService.IChatService chat, final ResultCallBack<List<OfflineMsg>, Void, Void> callBack) {
        chat.regOfflineMsgCb(CallBackHelper.cbOfflineMsgVector(callBack));
    }

    public static void regRecontact(VimService.IChatService chat, final ResultCallBack<Integer, List<Chat>, Void> callBack) {
        chat.regRecontactCb(CallBackHelper.cbIntChatVector(callBack));
    }

    /**
     * The three Long type parameters must line up with the three-long adapter cb3Long, which is
     * the adapter this registration uses.
     */
    public static void regMessageCursorCb(VimService.IChatService chat, final ResultCallBack<Long, Long, Long> callBack) {
        chat.regMessageCursorCb(CallBackHelper.cb3Long(callBack));
    }

    public static void regMessageInputStatus(VimService.IChatService chat, final ResultCallBack<Long, Long, Byte> callBack) {
        chat.regMessageInputStateCb(CallBackHelper.cn2LongByte(callBack));
    }


    /**
     * The service fills a fresh ChatSharedVector passed as an out-parameter, so the list is ready
     * when the call returns; ModelConvert then turns that vector into model Chat objects.
     */
    public static List<Chat> getChatList(VimService.IChatService chat) {
        VimService.ChatSharedVector chats = new VimService.ChatSharedVector();
        chat.getChatList(chats);
        VIMLog.i(TAG, "--->>>getChatList<<<---");
        return ModelConvert.chatVector2List(chats);
    }

    public static void addChat(VimService.IChatService chat, Chat cnChat, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>addChat<<<---");
        // The model Chat is converted to its service form before being added as a recent contact,
        // and only an error-style callback is attached.
        chat.addRecontact(ModelConvert.chat2Service(cnChat), CallBackHelper.cbError(callBack));
    }

    public static void removeChat(VimService.IChatService chat, long chatID, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>removeChat<<<---");
        chat.removeChat(chatID, CallBackHelper.cbError(callBack));
    }

    /**
     * Returns the value from the service's sendMessage, or -1 when msg is null, in which case
     * paramErrorCallback is called and nothing is sent.
     */
    public static <E extends ChatMsg> long sendMessage(VimService.IChatService chat, E msg, final ResultCallBack<Long, Long, BadWord> callBack) {
        long result = -1;
        if (msg == null) {
            VIMLog.e(TAG, "sendMsg param error!");
            paramErrorCallback(callBack);
        } else {
            VIMLog.i(TAG, "--->>>sendMessage " + msg.toString() + "<<<---");
            // The converted service message must stay open until the service reports back, so it
            // is closed in delCallBack and not right after the send call.
            VimService.Msg msgService = ModelConvert.chatMsg2Service(msg);
            // This wrapper follows the same pattern as closeOnResult but keeps the typed Long,
            // Long, BadWord signature. It forwards to callBack when callBack is non-null and then
            // closes msgService on both success and error.
            ResultCallBack<Long, Long, BadWord> delCallBack = new ResultCallBack<Long, Long, BadWord>() {
                @Override
                public void onSuccess(Long bean1, Long bean2, BadWord bean3) {
                    if (callBack != null) {
                        callBack.onSuccess(bean1, bean2, bean3);
                    }
                    msgService.close();
                }

                @Override
                public void onError(int code, String msg) {
                    if (callBack != null) {
                        callBack.onError(code, msg);
                    }
                    msgService.close();
                }
            };
            // The original model msg is also given to the adapter, together with the wrapper, so
            // the adapter can refer to the sent message when it reports.
            result = chat.sendMessage(msgService, CallBackHelper.cbErrLongLongBadWord(delCallBack, msg));
        }
        return result;
    }

    /**
     * Same as the single-callback overload, but it returns nothing and also passes statusCallBack,
     * adapted to the two-int-and-string form, as a separate status callback for the send.
     */
    public static <E extends ChatMsg> void sendMessage(VimService.IChatService chat, E msg, final ResultCallBack<Long, Long, BadWord> callBack, final ResultCallBack<Integer, Integer, String> statusCallBack) {

        if (msg == null) {
            VIMLog.e(TAG, "sendMsg param error!");
            paramErrorCallback(callBack);
        } else {
            VIMLog.i(TAG, "--->>>sendMessage Msg-" + msg.toString() + "<<<---");
            VimService.Msg msgService = ModelConvert.chatMsg2Service(msg);
            ResultCallBack<Long, Long, BadWord> delCallBack = new ResultCallBack<Long, Long, BadWord>() {
                @Override
                public void onSuccess(Long bean1, Long bean2, BadWord bean3) {
                    if (callBack != null) {
                        callBack.onSuccess(bean1, bean2, bean3);
                    }
                    msgService.close();
                }

                @Override
                public void onError(int code, String msg) {
                    if (callBack != null) {
                        callBack.onError(code, msg);
                    }
                    msgService.close();
                }
            };
            // Only callBack goes through the closing wrapper; statusCallBack results do not close
            // msgService.
            chat.sendMessage(msgService, CallBackHelper.cbErrLongLongBadWord(delCallBack, msg), CallBackHelper.cbInt2Str(statusCallBack));
        }
    }

    /**
     * A null msg calls paramErrorCallback; otherwise the converted message is closed by
     * closeOnResult once the insert result arrives.
     */
    public static <E extends ChatMsg> void insertMsg(VimService.IChatService chat, E msg, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>insertMsg<<<---");
        if (msg == null) {
            paramErrorCallback(callBack);
        } else {
            VimService.Msg msgService = ModelConvert.chatMsg2Service(msg);
            chat.insertMessage(msgService, CallBackHelper.cbError(closeOnResult(msgService, callBack)));
        }
    }

    /**
     * Wraps callBack so that the converted service message is closed once the result arrives.
     */
    static ResultCallBack closeOnResult(final VimService.Msg msgService, final ResultCallBack callBack) {
        return new ResultCallBack() {
            @Override
            public void onSuccess(Object bean1, Object bean2, Object bean3) {
                if (callBack != null) {
                    callBack.onSuccess(bean1, bean2, bean3);
                }
                // Closing comes after the caller's callback, so the caller's handler runs before
                // msgService is closed.
                msgService.close();
            }

            @Override
            public void onError(int code, String msg) {
                if (callBack != null) {
                    callBack.onError(code, msg);
                }
                msgService.close();
            }
        };
    }

    /**
     * Forwards an existing message by ID rather than converting msg; msg is only handed to the
     * result adapter.
     */
    public static <E extends ChatMsg> void transferMsg(VimService.IChatService chat, long accountID, long targetID, long msgID, E msg, final ResultCallBack<Long, Long, BadWord> callBack) {
        VIMLog.i(TAG, "--->>>transferMsg " + targetID + "/" + msgID + "<<<---");
        // All three IDs must be positive. For example, accountID 5, targetID 0 and msgID 9 fail
        // this check and go to paramErrorCallback.
        if (accountID > 0 && targetID > 0 && msgID > 0) {
            chat.forwardMessage(accountID, targetID, msgID, CallBackHelper.cbErrLongLongBadWord(callBack, msg));
        } else {
            VIMLog.e(TAG, "transferMsg param error!");
            paramErrorCallback(callBack);
        }
    }

    public static <E extends ChatMsg> void transferMessage(VimService.IChatService chat, E msg, final ResultCallBack<Long, Long, BadWord> callBack) {
        VIMLog.i(TAG, "--->>>transferMessage<<<---");
    }

    /**
     * deleteChatList is passed straight to the service along with the delete-all request.
     */
    public static void deleteAllMessage(VimService.IChatService chat, boolean deleteChatList, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>deleteAllMessage<<<---");
        chat.deleteAllMessage(deleteChatList, CallBackHelper.cbError(callBack));
    }

    /**
     * The ID list is converted to a service long vector before being passed.
     */
    public static void deleteMessageByID(VimService.IChatService chat, long chatID, List<Long> list, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>deleteMessageByID<<<---");
        chat.deleteMessageById(chatID, ModelConvert.longVector2Service(list), CallBackHelper.cbError(callBack));
    }

    public static void deleteMessageByTime(VimService.IChatService chat, long chatID, long startTime, long endTime, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>deleteMessageByTime<<<---");
        // The range is inclusive of equal bounds. For example, start 200 and end 100 is rejected,
        // while 100 and 100 is passed to the service.
        if (startTime > endTime) {
            VIMLog.e(TAG, "deleteMsgByTime param error!");
            paramErrorCallback(callBack);
        } else {
            chat.deleteMessageByTime(chatID, startTime, endTime, CallBackHelper.cbError(callBack));
        }
    }

    /**
     * The service call returns nothing here, and this method returns true once it has been made.
     */
    public static boolean setMessageRead(VimService.IChatService chat, long chatID, long msgID) {
        VIMLog.i(TAG, "--->>>setMessageRead,targetID:" + chatID + "/msgID:" + msgID + "<<<---");
        chat.setMessageRead(chatID, msgID);
        return true;
    }

    public static void setMsgReads(VimService.IChatService chat, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>setMsgReads<<<---");
        chat.setMsgReads(CallBackHelper.cbError(callBack));
    }

    public static void setMessageUnread(VimService.IChatService chat, long chatID, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>setMessageUnread<<<---");
        chat.setMessageUnRead(chatID, CallBackHelper.cbError(callBack));
    }

    /**
     * The paging arguments (base message ID, count, direction) are passed unchanged, and the
     * result is a Long together with a list of model messages.
     */
    public static void getMessages(VimService.IChatService chat, long chatID, long baseMsgID, int count, int direction, final ResultCallBack<Long, List<ChatMsg>, Void> callBack) {
        VIMLog.i(TAG, "--->>>getMessages/" + chatID + "/" + baseMsgID + "/" + count + "/" + direction + "<<<---");
        chat.getMessages(chatID, baseMsgID, count, direction, CallBackHelper.cnErrLongMsgVector(callBack));
    }

    /**
     * This overload adds filters on senders and message types, each converted to its service
     * vector form.
     */
    public static void getMessages(VimService.IChatService chat, long chatID, long baseMsgID, int count, int direction, List<Long> msgSenderVector, List<Integer> typeVector, final ResultCallBack<Long, List<ChatMsg>, Void> callBack) {
        VIMLog.i(TAG, "--->>>getMessages/" + chatID + "/" + baseMsgID + "/" + count + "/" + direction + "<<<---");
        chat.getMessages(chatID, baseMsgID, count, direction, ModelConvert.longVector2Service(msgSenderVector),
                ModelConvert.integerList2Vector(typeVector), CallBackHelper.cnErrLongMsgVector(callBack));
    }

    public static void getAllMsgCount(VimService.IChatService chat, long chatID, final ResultCallBack<Integer, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getAllMsgCount<<<---");
        chat.getAllMsgCount(chatID, CallBackHelper.cbErrInt(callBack));
    }

    /**
     * The year selects which days are returned; the result pairs a list of DateTimeInfo with a
     * list of integers.
     */
    public static void getMsgDays(VimService.IChatService chat, long chatID, int year, final ResultCallBack<List<DateTimeInfo>, List<Integer>, Void> callBack) {
        VIMLog.i(TAG, "--->>>getMsgDays<<<---");
        chat.getMsgDays(chatID, year, CallBackHelper.cbErrYMDIntVector(callBack));
    }

    public static void getMsgByDay(VimService.IChatService chat, long chatID, long baseMsgID, int count, int direction, DateTimeInfo dateTimeInfo, final ResultCallBack<List<ChatMsg>, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getMsgByDay<<<---");
        // The day is converted with ymd2Service; the other paging arguments work as in
        // getMessages.
        chat.getMsgFromDay(chatID, baseMsgID, count, direction, ModelConvert.ymd2Service(dateTimeInfo), CallBackHelper.cnErrMsgVector(callBack));
    }

    public static void chatTop(VimService.IChatService chat, long chatID, boolean up, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>chatTop<<<---");
        chat.chatTop(chatID, up, CallBackHelper.cbError(callBack));
    }

    public static void getImgMsg(VimService.IChatService chat, long chatID, final ResultCallBack<List<ChatMsg>, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getImgMsg<<<---");
        chat.getImgMsg(chatID, CallBackHelper.cnErrMsgVector(callBack));
    }

    /**
     * get the url contain page info
     *
     * @param chat     service
     * @param url      info
     * @param callBack result
     */
    public static void getUrlInfo(VimService.IChatService chat, String url, final ResultCallBack<String[], Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getUrlInfo<<<---");
        // TextUtils.isEmpty is true for both null and zero-length strings, so either case calls
        // paramErrorCallback.
        if (TextUtils.isEmpty(url)) {
            VIMLog.e(TAG, "getUrlInfo param error!");
            paramErrorCallback(callBack);
        } else {
            chat.getUrlInfo(url, "", CallBackHelper.cnErr4Str(callBack));
        }
    }

    public static void setPrivateKey(VimService.IChatService chat, long chatID, String password, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>setPrivateKey<<<---");
        // Only null is rejected here; any non-null password, including an empty one, goes to the
        // service.
        if (password == null) {
            VIMLog.e(TAG, "setPrivateKey param error!");
            paramErrorCallback(callBack);
        } else {
            chat.setPrivateKey(chatID, password, CallBackHelper.cbError(callBack));
        }
    }

    public static void decryptMsg(VimService.IChatService chat, long chatID, List<Long> msgIDs, final ResultCallBack<Long, List<ChatMsg>, Void> callBack) {
        VIMLog.i(TAG, "--->>>decryptMsg<<<---");
        // Either a null list or an empty list calls paramErrorCallback, since there would be no
        // message IDs to decrypt.
        if (msgIDs == null || msgIDs.size() <= 0) {
            VIMLog.e(TAG, "decryptMsg param error!");
            paramErrorCallback(callBack);
        } else {
            chat.decryptMsg(chatID, ModelConvert.longVector2Service(msgIDs), CallBackHelper.cnErrLongMsgVector(callBack));
        }
    }

    public static <E extends ChatMsg> void updateMsg(VimService.IChatService chat, E msg, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>updateMsg<<<---");
        if (msg == null) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callBack);
        } else {
            // The same close-after-result rule as insertMsg applies to the converted message.
            VimService.Msg msgService = ModelConvert.chatMsg2Service(msg);
            chat.updateMsg(msgService, CallBackHelper.cbError(closeOnResult(msgService, callBack)));
        }
    }

    /**
     * The service-type upMsgCt is passed as given, with no conversion or null check.
     */
    public static void upMsgCount(VimService.IChatService chat, VimService.upMsgCt msgCt, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>upMsgCount<<<---");
        chat.upMsgCount(msgCt, CallBackHelper.cbError(callBack));
    }

    public static void sendShortMessage(VimService.IChatService chat, List<Long> msg, final ResultCallBack<Map<Long, String>, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>sendShortMessage<<<---");
        // The list of longs is sent as a service vector, and the result arrives as a map from Long
        // to String.
        chat.sendShortMessage(ModelConvert.longVector2Service(msg), CallBackHelper.cbLongStringMap(callBack));
    }

    public static void getGroupMsgReadState(VimService.IChatService chat, long groupId, long msgId, final ResultCallBack<Map<String, List<Long>>, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getGroupMsgReadState<<<---");
        // The result is delivered as a map from String keys to lists of Longs, built by the
        // cbStringLongVectorMap adapter.
        chat.getGroupMsgReadState(groupId, msgId, CallBackHelper.cbStringLongVectorMap(callBack));
    }

    public static int getUnreadMsgCountByType(VimService.IChatService chat, int type) {
        VIMLog.i(TAG, "--->>>getUnreadMsgCountByType<<<---");
        // Synchronous: the count comes back directly from the service, with no callback.
        return chat.getUnReadMsgCountByType(type);
    }

    public static void sendMsgInputStatus(VimService.IChatService chat, long targetID, byte state, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>sendMsgInputStatus<<<---");
        // The state byte is sent unchanged to the target.
        chat.sendMsgInputState(targetID, state, CallBackHelper.cbError(callBack));
    }

    public static void getAtMessages(VimService.IChatService chat, MsgAtSearchProperty property, final ResultCallBack<Long, List<ChatMsg>, Void> callBack) {
        VIMLog.i(TAG, "--->>>getAtMessages<<<---");
        // A null property calls paramErrorCallback; otherwise it is converted with
        // msgAtSearch2Service before the search.
        if (property == null) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callBack);
        } else {
            chat.getAtMessage(ModelConvert.msgAtSearch2Service(property), CallBackHelper.cnErrLongMsgVector(callBack));
        }
    }

    public static MsgCombine toCombineMsg(VimService.IChatService chat, VimService.Msg msg) {
        // Synchronous and unchecked: the service's combined result is converted straight into a
        // MsgCombine model.
        return ModelConvert.msg2Multi(chat.toCombineMsg(msg));
    }
}
