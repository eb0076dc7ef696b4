/*
 * Keeps an in-memory conversation list for one SDK client and passes chat operations (send,
 * insert, forward, delete, read state, queries, downloads) to the native chat service through
 * ChatRequest. An outgoing message reaches listeners twice: first as a receive when it is queued
 * locally, then as an update when the server callback has set its ID, time, status and URLs. Push
 * events from the client come in through the package-private notify methods. notifyRecontact and
 * add2List rebuild or reorder the cached list, putting the latest chat first, and fire the chat
 * listeners and notifications. Listener state is one per-conversation receive listener plus lazily
 * created lists for message, progress and chat listeners.
 */
package com.evvonex.imsdk.model;

import android.text.TextUtils;
import android.util.Log;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.bean.BadWord;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.bean.MsgAtSearchProperty;
import com.evvonex.imsdk.bean.OfflineMsg;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgAudio;
import com.evvonex.imsdk.chatbean.MsgCombine;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgMiniVideo;
import com.evvonex.imsdk.chatbean.MsgNineBlock;
import com.evvonex.imsdk.chatbean.MsgTask;
import com.evvonex.imsdk.chatbean.NineImgBean;
import com.evvonex.imsdk.extbean.DateTimeInfo;
import com.evvonex.imsdk.listener.BackgroundChangeListener;
import com.evvonex.imsdk.listener.MsgInputStatusListener;
import com.evvonex.imsdk.listener.ProgressListener;
import com.evvonex.imsdk.listener.ReceiveMsgListener;
import com.evvonex.imsdk.listener.ReceiverChatListener;
import com.evvonex.imsdk.request.ChatRequest;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vrv.imsdk.api.VimService;

public final class ChatService extends BaseService {

    /**
     * Native chat interface taken from the client's IM client in the constructor; every
     * ChatRequest call in this class is given it.
     */
    private VimService.IChatService chatService;

    /**
     * Single listener bound to one conversation; notifyMsg only delivers a message to it when the
     * message's target equals targetID.
     */
    private ReceiveMsgListener receiveMsgListener;

    /**
     * Conversation watched by receiveMsgListener; reset to 0 when that listener is removed.
     */
    private long targetID;

    /**
     * Created on the first observeProgressListener call, so notifyProgress checks for null before
     * iterating.
     */
    private List<ProgressListener> progressListeners;

    /**
     * Created on the first observeMsgListener call; each listener in it gets every message,
     * whatever its conversation.
     */
    private List<ReceiveMsgListener> receiveMsgListeners;

    /**
     * Created on the first observeChatListener call; notifyChat reads it whenever add2List puts a
     * chat into the cache.
     */
    private List<ReceiverChatListener> receiverChatListeners;

    private BackgroundChangeListener backgroundListener;

    private MsgInputStatusListener inputStatusListener;

    /**
     * Cached conversations. add2List inserts at index 0 and removes any older entry with the same
     * ID, so each chat appears once. getList sorts this list before copying it.
     */
    private List<Chat> list;

    ChatService(SDKClient client) {
        super(client);
        chatService = client.getIMClient().chatService();
        list = new ArrayList<Chat>();
    }

    /**
     * A non-null listener replaces any previous one together with its target. Null clears both, so
     * notifyMsg then has no per-target listener to call.
     */
    public void observeReceiveListener(long targetID, ReceiveMsgListener receiveMsgListener) {
        VIMLog.i(TAG, "observeReceiveMsgListener:" + targetID + "," + (receiveMsgListener != null));
        if (receiveMsgListener != null) {
            this.targetID = targetID;
            this.receiveMsgListener = receiveMsgListener;
        } else {
            this.receiveMsgListener = null;
            this.targetID = 0;
        }
    }

    /**
     * Creates the list on first use, then hands the flag, listener and list to the base-class
     * helper.
     */
    public void observeMsgListener(ReceiveMsgListener receiveMsgListener, boolean isObserver) {
        if (receiveMsgListeners == null) {
            receiveMsgListeners = new ArrayList<ReceiveMsgListener>();
        }
        observeListener(isObserver, receiveMsgListener, receiveMsgListeners);
    }

    public void observeProgressListener(ProgressListener progressListener, boolean isObserver) {
        if (progressListeners == null) {
            progressListeners = new ArrayList<ProgressListener>();
        }
        observeListener(isObserver, progressListener, progressListeners);
    }

    public void observeChatListener(ReceiverChatListener receiverChatListener, boolean isObserver) {
        if (receiverChatListeners == null) {
            receiverChatListeners = new ArrayList<ReceiverChatListener>();
        }
        observeListener(isObserver, receiverChatListener, receiverChatListeners);
    }

    /**
     * Only one background listener is kept; a later call replaces the earlier one, and null
     * removes it.
     */
    public void observeBackgroundListener(BackgroundChangeListener backgroundListener) {
        this.backgroundListener = backgroundListener;
    }

    /**
     * Only one input-status listener is kept; a later call replaces the earlier one.
     */
    public void observeMsgInputStatusListener(MsgInputStatusListener msgInputStatusListener) {
        this.inputStatusListener = msgInputStatusListener;
    }


    /**
     * Sorts the cache in place by Chat's natural order and then returns a new list. Callers who
     * add or remove entries do not change the cache, though the Chat objects are shared. If the
     * sort throws, the error is logged and the unsorted order is returned.
     */
    public List<Chat> getList() {
        try {
            Collections.sort(list);
        } catch (Exception e) {
            VIMLog.e(TAG, "getList Exception:" + e.getMessage());
        }
        List<Chat> chatList = new ArrayList<Chat>();
        chatList.addAll(list);
        return chatList;
    }

    /**
     * Sums unread counts over the cache. type 1 skips chats whose group or contact is hidden; any
     * other type counts every chat. If an exception is thrown mid-loop, the sum gathered so far is
     * returned.
     */
    int getTotalUnread(int type) {
        int totalUnread = 0;
        try {
            for (Chat chat : list) {
                if (1 == type && isHidden(chat.getID())) {
                    continue;
                }
                totalUnread += chat.getUnreadCount();
            }
        } catch (Exception e) {
            VIMLog.e(TAG, "getTotalUnread:" + e.toString());
        }
        return totalUnread;
    }

    /**
     * Group IDs are checked against the group service and user IDs against the contact service. An
     * ID of another kind, or one whose group or contact is not found, counts as not hidden.
     */
    public boolean isHidden(long targetID) {
        boolean isHidden = false;
        if (ChatMsgApi.isGroup(targetID)) {
            TinyGroup group = client.getGroupService().findItemByID(targetID);
            isHidden = group != null && group.isHidden();
        } else if (ChatMsgApi.isUser(targetID)) {
            Contact contact = client.getContactService().findItemByID(targetID);
            isHidden = contact != null && contact.isHidden();
        }
        return isHidden;
    }

    /**
     * Reads the conversation list straight from the native service instead of the cache.
     */
    private List<Chat> getSDKList() {
        return ChatRequest.getChatList(chatService);
    }

    /**
     * targetID 0 clears the whole cache before the native removal. For a single chat with unread
     * messages, they are first marked read. For a system-message chat, the unread system messages
     * are fetched and marked read. For other chats this only happens when the target is not the
     * current account and the chat's status is normal, reading up to the last message ID. The
     * native removal runs in every case.
     */
    public void remove(long targetID, ResultCallBack resultCallBack) {
        if (targetID == 0) {
            list.clear();
        } else {
            Chat chat = findItemByID(targetID);
            if (chat != null && chat.getRealUnreadCount() > 0) {
                if (ChatMsgApi.isSysMsg(targetID)) {
                    // Fetches as many system messages as the chat's unread count so that exactly
                    // those can be marked read; an error is ignored.
                    client.getSysMsgService().getMessages(0, chat.getUnreadCount(), 0, 0,
                            new ResultCallBack<List<SystemMsg>, Void, Void>() {
                                @Override
                                public void onSuccess(List<SystemMsg> data, Void aVoid, Void aVoid2) {
                                    client.getSysMsgService().setMsgRead(data);
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                } else if (!client.getAccountService().isMySelf(targetID) && chat.getMsgStatus() == Chat.STATUS_NORMAL) {
                    setMsgRead(targetID, chat.getLastMsgID());
                }
            }
        }
        ChatRequest.removeChat(chatService, targetID, resultCallBack);
    }

    /**
     * A null chat is only logged; resultCallBack is never called in that case.
     */
    public void add(Chat chat, ResultCallBack resultCallBack) {
        if (chat == null) {
            VIMLog.e(TAG, "chat is null, don't add");
            return;
        }
        VIMLog.i(TAG, "--->>>addChat/" + chat.getID() + "/" + chat.getName() + "<<<---");
        ChatRequest.addChat(chatService, chat, resultCallBack);
    }

    /**
     * A null message or invalid target returns silently with no callback. A message whose last
     * attempt failed, at send or upload, is resent: its resend status becomes 4 and status becomes
     * sending, and it is notified as an update so listeners can change the bubble already shown. A
     * new message is notified as a receive.
     */
    public <E extends ChatMsg> void sendMsg(final E msg, final ResultCallBack<Void, Void, Void> callBack,
            final ResultCallBack<Integer, Integer, String> statusCallBack) {
        if (msg == null || !ChatMsgApi.validTarget(msg.getTargetID())) {
            VIMLog.e(TAG, "msg is invalid param");
            return;
        }
        int msgStatus = msg.getMsgStatus();
        if (msgStatus == ChatMsg.STATUS_SEND_FAILURE || msgStatus == ChatMsg.STATUS_UPLOAD_FAILURE) {
            msg.setResendStatus(4);
            msg.setMsgStatus(ChatMsg.STATUS_SENDING);
            notifyMsg(true, msg);
        } else {
            notifyMsg(false, msg);
        }
        ResultCallBack<Long, Long, BadWord> sendCallback = new ResultCallBack<Long, Long, BadWord>() {

            @Override
            public void onSuccess(Long timeStamp, Long msgID, BadWord data) {
                // Server time and ID replace the local ones before listeners are updated, and a new
                // task takes its send time, which the server stamped on it.
                msg.setTime(timeStamp);
                msg.setMsgID(msgID);
                if (msg instanceof MsgTask && TextUtils.isEmpty(((MsgTask) msg).getTimeTask())) {
                    ((MsgTask) msg).setTimeTask(String.valueOf(timeStamp));
                }
                // Sets status and resend status to 1 and rewrites media URLs from the server reply
                // before the update notification, so listeners see the server URLs.
                msg.setMsgStatus(1);
                msg.setResendStatus(1);
                updateMsgUrl(msg, data);
                notifyMsg(true, msg);
                if (callBack != null) {
                    callBack.onSuccess(null, null, null);
                }
            }

            @Override
            public void onError(int i, String s) {
                //此时 msgID 为自定义ID
                msg.setMsgStatus(4);
                msg.setMsgID(msg.getLocalID());
                notifyMsg(true, msg);
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        };
        // statusCallBack goes straight to the native request and is not wrapped here.
        ChatRequest.sendMessage(chatService, msg, sendCallback, statusCallBack);
    }

    /**
     * Shows the message to listeners as received at once and then asks the native service to
     * insert it. A null message returns silently.
     */
    public <E extends ChatMsg> void insertMsg(final E msg, final ResultCallBack callBack) {
        if (msg == null) {
            VIMLog.e(TAG, "msg is invalid param");
            return;
        }
        notifyMsg(false, msg);

        ResultCallBack resultCallBack = new ResultCallBack() {
            @Override
            public void onSuccess(Object o, Object o2, Object o3) {
                // Only the resend status changes on success; time and ID stay as the caller set
                // them.
                msg.setResendStatus(1);
                notifyMsg(true, msg);
                if (callBack != null) {
                    callBack.onSuccess(null, null, null);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Failure sets status 5 and puts the local ID back in msgID before the update
                // notification, as sendMsg does on failure.
                msg.setMsgStatus(5);
                msg.setMsgID(msg.getLocalID());
                notifyMsg(true, msg);
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        };

        ChatRequest.insertMsg(chatService, msg, resultCallBack);
    }

    /**
     * 转发某条消息
     */
    public <E extends ChatMsg> void transferMsg(final long targetID, final E msg,
                                                final ResultCallBack callBack) {
        // The target must be valid and msg non-null, otherwise only a log line is written. Only a
        // message whose status is STATUS_NORMAL can be forwarded; sending or failed ones return
        // without a callback.
        if (ChatMsgApi.validTarget(targetID) && msg != null) {
            if (msg.getMsgStatus() != ChatMsg.STATUS_NORMAL) {
                VIMLog.e("this msg is sending or sendFailure, should status = ChatMsg.STATUS_NORMAL");
                return;
            }
            // Chooses one remote URL per media type to check. For a nine-block message only the
            // first thumbnail is checked. Text and other types keep an empty URL, which skips the
            // check.
            String mediaUrl = "";
            switch (msg.getMsgType()) {
                case ChatMsgApi.TYPE_AUDIO:
                    mediaUrl = ((MsgAudio) msg).getMediaUrl();
                    break;
                case ChatMsgApi.TYPE_IMAGE:
                    mediaUrl = ((MsgImg) msg).getThumbUrl();
                    break;
                case ChatMsgApi.TYPE_FILE:
                    mediaUrl = ((MsgFile) msg).getUrl();
                    break;
                case ChatMsgApi.TYPE_MINI_VIDEO:
                    mediaUrl = ((MsgMiniVideo) msg).getFileUrl();
                    break;
                case ChatMsgApi.TYPE_IMAGE_MULTI: {
                    List<NineImgBean> list = ((MsgNineBlock) msg).getNine();
                    if (list != null && list.size() > 0) {
                        mediaUrl = list.get(0).getThumbUrl();
                    }
                    break;
                }
                default:
                    break;
            }
            if (TextUtils.isEmpty(mediaUrl)) {
                executeTransfer(targetID, msg, callBack);
            } else {
                // The media URL must still be valid on the file service before forwarding. If the
                // check fails, the error goes to callBack and nothing is sent or shown.
                client.getFileService().checkUrlValid(mediaUrl, new ResultCallBack() {
                    @Override
                    public void onSuccess(Object o, Object o2, Object o3) {
                        executeTransfer(targetID, msg, callBack);
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (callBack != null) {
                            callBack.onError(i, s);
                        }
                    }
                });
            }
        } else {
            VIMLog.e(TAG, "param is invalid");
        }
    }

    /**
     * Rewrites the passed message in place into the outgoing copy: new target, a local ID from
     * System.nanoTime(), local time, status 2 and the current account as sender. fromTargetID is
     * read first because the native transfer needs the source conversation after setTargetID has
     * replaced it.
     */
    private <E extends ChatMsg> void executeTransfer(final long targetID, final E msg,
                                                     final ResultCallBack<Void, Void, Void> callBack) {
        long selfAccount = client.getUserID();
        long fromTargetID = msg.getTargetID();

        //构建消息
        msg.setTargetID(targetID);
        msg.setLocalID(System.nanoTime());
        msg.setTime(System.currentTimeMillis());
        msg.setMsgStatus(2);
        msg.setFromID(selfAccount);

        try {
            //转发的消息统一将 deviceType 设为 2
            final String properties = msg.getMsgProperties();
            // Only properties that mention deviceType are parsed and rewritten. A parse error or a
            // missing integer is swallowed, and forwarding goes on with the properties unchanged.
            if (!TextUtils.isEmpty(properties) && properties.contains("deviceType")) {
                JSONObject object = new JSONObject(properties);
                int deviceType = object.getInt("deviceType");
                if (deviceType != 2) {
                    object.put("deviceType", 2);
                    msg.setMsgProperties(object.toString());
                }
            }
        } catch (Exception e) {
        }

        // Listeners see the forwarded copy as received before the server answers.
        notifyMsg(false, msg);

        ResultCallBack<Long, Long, BadWord> resultCallBack = new ResultCallBack<Long, Long, BadWord>() {
            @Override
            public void onSuccess(Long sendTime, Long msgID, BadWord data) {
                // Unlike sendMsg, the caller's callback runs before the message is updated and the
                // update notification fires.
                if (callBack != null) {
                    callBack.onSuccess(null, null, null);
                }
                msg.setTime(sendTime);
                msg.setMsgID(msgID);
                msg.setMsgStatus(1);
                msg.setResendStatus(1);
                updateMsgUrl(msg, data);
                notifyMsg(true, msg);
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
                // On failure only the status changes to 4; msgID keeps its current value.
                msg.setMsgStatus(4);
                notifyMsg(true, msg);
            }
        };

        // msg.getMsgID() is still the source message's ID here; only the server reply replaces it.
        ChatRequest.transferMsg(chatService, fromTargetID, targetID, msg.getMsgID(), msg, resultCallBack);
    }


    /**
     * 发送在线隐藏消息
     */
    public <E extends ChatMsg> void sendHiddenMsg(final E msg, final ResultCallBack callBack) {
        // The noStore flag is set to 1 before sending. Listeners are never notified in either
        // outcome; only the message fields and callBack change. A null message is ignored with no
        // callback.
        if (msg != null) {
            VIMLog.i(TAG, "---->>>send hiddenMsg ,no store<<<----");
            msg.setNoStore((byte) 1);
            ResultCallBack<Long, Long, BadWord> sendCallback = new ResultCallBack<Long, Long, BadWord>() {

                @Override
                public void onSuccess(Long timeStamp, Long msgID, BadWord userData) {
                    msg.setTime(timeStamp);
                    msg.setMsgID(msgID);
                    msg.setMsgStatus(1);
                    updateMsgUrl(msg, userData);
                    if (callBack != null) {
                        callBack.onSuccess(null, null, null);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    msg.setMsgStatus(4);
                    if (callBack != null) {
                        callBack.onError(i, s);
                    }
                }
            };
            // Uses the sendMessage overload that takes no status callback.
            ChatRequest.sendMessage(chatService, msg, sendCallback);
        }
    }

    /**
     * Applies server URLs only when the reply's type is -1 and its URL list is non-empty. Order
     * per type: video [preview, file], image [thumb, main], file and audio [url]. A nine-block
     * message takes pairs, so image i gets thumb 2i and main 2i+1. For example, three images need
     * at least six URLs: the second image gets indexes 2 and 3. With fewer URLs than a type needs,
     * none are replaced.
     */
    private <E extends ChatMsg> void updateMsgUrl(E msg, BadWord data) {
        if (msg == null || data == null || data.getType() != -1) {
            return;
        }
        List<String> urlList = data.getList();
        if (urlList == null || urlList.size() <= 0) {
            return;
        }

        final int msgType = msg.getMsgType();
        switch (msgType) {
            case ChatMsgApi.TYPE_MINI_VIDEO:
                // A single URL leaves both video URLs unchanged.
                if (urlList.size() > 1) {
                    ((MsgMiniVideo) msg).setPreImgUrl(urlList.get(0));
                    ((MsgMiniVideo) msg).setFileUrl(urlList.get(1));
                }
                break;
            case ChatMsgApi.TYPE_IMAGE:
                if (urlList.size() > 1) {
                    ((MsgImg) msg).setThumbUrl(urlList.get(0));
                    ((MsgImg) msg).setMainUrl(urlList.get(1));
                }
                break;
            case ChatMsgApi.TYPE_FILE:
                if (urlList.size() > 0) {
                    ((MsgFile) msg).setUrl(urlList.get(0));
                }
                break;
            case ChatMsgApi.TYPE_AUDIO:
                if (urlList.size() > 0) {
                    ((MsgAudio) msg).setMediaUrl(urlList.get(0));
                }
                break;
            case ChatMsgApi.TYPE_IMAGE_MULTI: {
                List<NineImgBean> list = ((MsgNineBlock) msg).getNine();
                final int nineSize = list.size();
                // All-or-nothing: if any pair is missing, no image in the block gets a new URL.
                if (urlList.size() >= nineSize * 2) {
                    for (int i = 0; i < nineSize; i++) {
                        list.get(i).setThumbUrl(urlList.get(2 * i));
                        list.get(i).setMainUrl(urlList.get(2 * i + 1));
                    }
                }
                break;
            }
            default:
                break;
        }

        // Local copies of encrypted media are deleted after the URL step, even when the URL count
        // check changed nothing. The image thumbnail is always deleted. The main file is deleted
        // only when its path is under the SDK's save directory, so files outside that folder are
        // kept.
        if (msgType == ChatMsgApi.TYPE_IMAGE && !TextUtils.isEmpty(((MsgImg) msg).getEncryptKey())) {
            SDKFileUtils.delete(((MsgImg) msg).getThumbLocalPath());
            String mainPath = ((MsgImg) msg).getMainLocalPath();
            if (!TextUtils.isEmpty(mainPath) && mainPath.startsWith(SDKFileUtils.getSaveFilePath())) {
                SDKFileUtils.delete(mainPath);
            }
        } else if (msgType == ChatMsgApi.TYPE_IMAGE_MULTI) {
            List<NineImgBean> list = ((MsgNineBlock) msg).getNine();
            // Each thumbnail is deleted whatever its key. A main file is deleted only when it is
            // under the save directory and that image has its own encryption key.
            for (NineImgBean imgBean : list) {
                SDKFileUtils.delete(imgBean.getThumbLocalPath());
                String mainLocalPath = imgBean.getMainLocalPath();
                if (!TextUtils.isEmpty(mainLocalPath) && mainLocalPath.startsWith(SDKFileUtils.getSaveFilePath())
                        && !TextUtils.isEmpty(imgBean.getEncryptKey())) {
                    SDKFileUtils.delete(mainLocalPath);
                }
            }
        } else if (msgType == ChatMsgApi.TYPE_MINI_VIDEO
                && !TextUtils.isEmpty(((MsgMiniVideo) msg).getEncryptKey())) {
            SDKFileUtils.delete(((MsgMiniVideo) msg).getLocalImgPath());
            // The video file itself is deleted only when the message asks for it; the preview
            // image is deleted whenever the video is encrypted.
            if (((MsgMiniVideo) msg).isDeleteLocal()) {
                SDKFileUtils.delete(((MsgMiniVideo) msg).getLocalVideoPath());
            }
        } else if (msgType == ChatMsgApi.TYPE_AUDIO && !TextUtils.isEmpty(((MsgAudio) msg).getEncryptKey())) {
            SDKFileUtils.delete(((MsgAudio) msg).getLocalPath());
        }
    }

    /**
     * Builds the download property from the message with flag true and the given way, and returns
     * whatever long the file service returns.
     */
    public long downloadFile(ChatMsg msg, byte downloadWay, final ResultCallBack<String, Long, Void> resultCallBack,
            ResultCallBack<Integer, Integer, String> progressCallBack) {
        return client.getFileService().downloadFile(ChatMsgApi.setDownloadFileProperty(msg, true, downloadWay),
                resultCallBack, progressCallBack);
    }

    public void downloadImage(long targetID, long localID, String url,
            ResultCallBack<String, Long, Void> resultCallBack,
            ResultCallBack<Integer, Integer, String> progressCallBack) {
        client.getFileService().downloadImage(targetID, url, resultCallBack, progressCallBack);
    }

    public void downloadImage(MsgImg imgMsg, boolean isPrimaryUrl, final ResultCallBack<String, Long, Void> resultCallBack,
            ResultCallBack<Integer, Integer, String> progressCallBack) {
        if (imgMsg == null) {
            return;
        }
        // Chooses the main URL when isPrimaryUrl is true, else the thumbnail. A null message
        // returns without any callback.
        String imageUrl = isPrimaryUrl ? imgMsg.getMainUrl() : imgMsg.getThumbUrl();
        downloadImage(imgMsg.getTargetID(), imgMsg.getLocalID(), imageUrl, resultCallBack, progressCallBack);
    }

    /**
     * Starts one thumbnail download per cell, so results come back separately and in any order.
     * Each success reports localID, path and a two-byte array {cell index, total}; for example,
     * the third of nine cells gives {2, 9}. Progress reports put the cell index in place of the
     * first value. An empty block starts nothing and calls nothing.
     */
    public void downloadNineBoxImage(MsgNineBlock nineBlock, final ResultCallBack<Long, String, Byte[]> resultCallBack,
            final ResultCallBack<Integer, Integer, String> progressCallBack) {
        List<NineImgBean> nineImgBeanList = nineBlock.getNine();
        final int itemSize = nineImgBeanList.size();
        if (itemSize > 0) {
            for (int index = 0; index < itemSize; index++) {
                final int index2 = index;
                downloadImage(nineBlock.getTargetID(), nineBlock.getLocalID(), nineImgBeanList.get(index).getThumbUrl(),
                        new ResultCallBack<String, Long, Void>() {
                            @Override
                            public void onSuccess(String filePath, Long localID, Void aVoid) {
                                if (resultCallBack != null) {
                                    resultCallBack.onSuccess(localID, filePath, new Byte[]{(byte) index2, (byte) itemSize});
                                }
                            }

                            @Override
                            public void onError(int code, String err) {
                                if (resultCallBack != null) {
                                    resultCallBack.onError(code, err);
                                }
                            }
                        }, new ResultCallBack<Integer, Integer, String>() {
                            @Override
                            public void onSuccess(Integer integer, Integer integer2, String s) {
                                if (progressCallBack != null) {
                                    progressCallBack.onSuccess(index2, integer2, s);
                                }
                            }

                            @Override
                            public void onError(int i, String s) {
                                if (progressCallBack != null) {
                                    progressCallBack.onError(i, s);
                                }
                            }
                        });
            }
        }
    }

    public void deleteAllMsg(boolean isDeleteChat, ResultCallBack resultCallBack) {
        ChatRequest.deleteAllMessage(chatService, isDeleteChat, resultCallBack);
    }

    /**
     * Deletes the listed message IDs in one conversation through the native service.
     */
    public void deleteMsgByID(long targetID, List<Long> msgIDList, ResultCallBack resultCallBack) {
        ChatRequest.deleteMessageByID(chatService, targetID, msgIDList, resultCallBack);
    }

    /**
     * Deletes one conversation's messages inside the given time range through the native service.
     */
    public void deleteMsgByTime(long targetID, long beginTime, long endTime,
            ResultCallBack resultCallBack) {
        ChatRequest.deleteMessageByTime(chatService, targetID, beginTime, endTime, resultCallBack);
    }

    /**
     * The cached unread count is cleared, and item listeners told, only when the native call
     * returns true.
     */
    public void setMsgRead(long targetID, long msgID) {
        if (ChatRequest.setMessageRead(chatService, targetID, msgID)) {
            notifySetRead(targetID);
        }
    }

    public void setMsgReads(ResultCallBack resultCallBack) {
        ChatRequest.setMsgReads(chatService, resultCallBack);
    }

    /**
     * 设置某个chat 为未读
     */
    public void setMsgUnread(long targetID, ResultCallBack resultCallBack) {
        // targetID 0 skips the local step. Otherwise a chat that currently has unread messages is
        // first marked read up to its last message, then the native service is asked to mark it
        // unread.
        if (targetID != 0) {
            Chat chat = findItemByID(targetID);
            if (chat != null && chat.getRealUnreadCount() > 0) {
                setMsgRead(targetID, chat.getLastMsgID());
            }
        }
        ChatRequest.setMessageUnread(chatService, targetID, resultCallBack);
    }

    public void getMessages(long targetID, long hitMsgID, int count, int sortType,
            ResultCallBack<Long, List<ChatMsg>, Void> resultCallBack) {
        ChatRequest.getMessages(chatService, targetID, hitMsgID, count, sortType, resultCallBack);
    }

    /**
     * Same query as the overload above, but limited to the given senders and message types.
     */
    public void getMessages(long targetID, long hitMsgID, int count, int sortType,
            List<Long> senderIDList, List<Integer> msgTypeList,
            ResultCallBack<Long, List<ChatMsg>, Void> resultCallBack) {
        ChatRequest.getMessages(chatService, targetID, hitMsgID, count, sortType, senderIDList, msgTypeList,
                resultCallBack);
    }

    public void getAllMsgCount(long targetID, ResultCallBack<Integer, Void, Void> resultCallBack) {
        ChatRequest.getAllMsgCount(chatService, targetID, resultCallBack);
    }

    public void getMsgDays(long targetID, int queryMonth,
            ResultCallBack<List<DateTimeInfo>, List<Integer>, Void> resultCallBack) {
        ChatRequest.getMsgDays(chatService, targetID, queryMonth, resultCallBack);
    }

    public void getMsgByDay(long targetID, long startMsgID, int count, int sortType, DateTimeInfo queryDate,
            ResultCallBack<List<ChatMsg>, Void, Void> resultCallBack) {
        ChatRequest.getMsgByDay(chatService, targetID, startMsgID, count, sortType, queryDate, resultCallBack);
    }

    public void top(long targetID, boolean isTop, ResultCallBack resultCallBack) {
        ChatRequest.chatTop(chatService, targetID, isTop, resultCallBack);
    }

    public void getImgMsg(long targetID, ResultCallBack<List<ChatMsg>, Void, Void> resultCallBack) {
        ChatRequest.getImgMsg(chatService, targetID, resultCallBack);
    }

    public void getUrlInfo(String url, ResultCallBack<String[], Void, Void> resultCallBack) {
        ChatRequest.getUrlInfo(chatService, url, resultCallBack);
    }

    public void setPrivateKey(long targetID, String privateKey, ResultCallBack resultCallBack) {
        ChatRequest.setPrivateKey(chatService, targetID, privateKey, resultCallBack);
    }

    public void decryptMsg(long targetID, List<Long> msgIDList,
            ResultCallBack<Long, List<ChatMsg>, Void> resultCallBack) {
        ChatRequest.decryptMsg(chatService, targetID, msgIDList, resultCallBack);
    }

    public <E extends ChatMsg> void updateMsg(E msg, ResultCallBack resultCallBack) {
        ChatRequest.updateMsg(chatService, msg, resultCallBack);
    }

    public void sendShortMessage(List<Long> accounts, ResultCallBack<Map<Long, String>, Void, Void> resultCallBack) {
        ChatRequest.sendShortMessage(chatService, accounts, resultCallBack);
    }

    public void getGroupMsgReadState(long groupID, long msgID,
            ResultCallBack<Map<String, List<Long>>, Void, Void> resultCallBack) {
        ChatRequest.getGroupMsgReadState(chatService, groupID, msgID, resultCallBack);
    }

    public int getUnreadMsgCountByType(int msgType) {
        return ChatRequest.getUnreadMsgCountByType(chatService, msgType);
    }

    public void sendMsgInputStatus(long targetID, byte hint, ResultCallBack resultCallBack) {
        ChatRequest.sendMsgInputStatus(chatService, targetID, hint, resultCallBack);
    }

    public void getAtMessages(MsgAtSearchProperty property, ResultCallBack<Long, List<ChatMsg>, Void> resultCallBack) {
        ChatRequest.getAtMessages(chatService, property, resultCallBack);
    }

    /**
     * Converts a raw native message into a MsgCombine through the native service.
     */
    public MsgCombine toCombineMsg(VimService.Msg msg) {
        return ChatRequest.toCombineMsg(chatService, msg);
    }

    /**
     * Linear lookup in the cache through the base-class helper; null means the chat is not cached.
     */
    public Chat findItemByID(long id) {
        return findItem(list, id);
    }

    /**
     * Index in the cache; updateByItem treats any value outside 0..size-1 as not found.
     */
    public int indexByID(long id) {
        return findItemIndex(list, id);
    }


    /**
     * type is read as bit flags or as the exact values 32 and 64. Bit 1 clears the cache first,
     * bit 4 also fires the AV service's extra event, and bit 2 alone just merges. Then every chat
     * in chatList goes through add2List. For example, 5 clears, fires the event and re-adds.
     * Exactly 32 removes the listed chats and exactly 64 clears all; both skip add2List. Other
     * values, such as 8, also merge. A null chatList only notifies listeners.
     */
    void notifyRecontact(int type, List<Chat> chatList) {
        if (chatList == null || (chatList != null && chatList.size() < 0)) {
            notifyListener();
            return;
        }
        if (list == null) {
            list = new ArrayList<Chat>();
        }
        if ((type & 1) == 1
                || (type & 2) == 2
                || (type & 4) == 4) {
            if ((type & 1) == 1) {
                if (list != null) {
                    list.clear();
                }
            }
            if ((type & 4) == 4) {
                client.getAvService().extraEventCall((byte) 0, "", "", null);
            }
        } else if (type == 32) {
            for (Chat chat : chatList) {
                Chat so = findItemByID(chat.getID());
                if (so != null) {
                    list.remove(so);
                }
            }
            notifyListener();
            return;
        } else if (type == 64) {
            list.clear();
            notifyListener();
            return;
        }
        // Each add2List call inserts at index 0, so after the loop the last chat in chatList is
        // first in the cache. Passing false treats each chat as a server change, so each can raise
        // a notification.
        for (Chat chat : chatList) {
            add2List(false, chat);
        }
        Log.d(TAG, "list size:" + list.size());
        notifyListener();
    }

    /**
     * Updates the head or background image of the matching cached chat through the base-class
     * helper.
     */
    void notifyHeadUpdate(long id, String backImg) {
        notifyUpdateHead(id, backImg, this.list);
    }

    /**
     * Offline messages are accepted here but not acted on.
     */
    void notifyOfflineMsg(List<OfflineMsg> datas) {
    }

    void notifyByContactUpdate(Contact contact) {
        if (contact != null) {
            // The contact's display name is copied into its name before comparing, so the chat
            // shows the display name.
            contact.setName(contact.getShowName());
            updateByItem(contact);
        }
    }

    protected void notifyByGroupUpdate(Group group) {
        if (group != null) {
            updateByItem(group);
        }
    }

    /**
     * Only a chat already in the cache is changed. Name, avatar and, for contacts, gender are
     * compared. Item listeners get code 2 only when one of them changed, which avoids empty
     * refreshes. An ItemModel built from app info carries no gender, so only its name and avatar
     * are compared.
     */
    private void updateByItem(ItemModel itemModel) {
        int index = indexByID(itemModel.getID());
        if (index >= 0 && index < list.size()) {
            Chat chat = findItemByID(itemModel.getID());
            if (chat != null) {
                boolean isNotify = false;
                if (!itemModel.getName().equals(chat.getName())) {
                    chat.setName(itemModel.getName());
                    isNotify = true;
                }
                if (!itemModel.getAvatar().equals(chat.getAvatar())) {
                    chat.setAvatar(itemModel.getAvatar());
                    isNotify = true;
                }
                if (itemModel instanceof Contact) {
                    int sex = ((Contact) itemModel).getGender();
                    if (sex != chat.getGender()) {
                        chat.setGender(sex);
                        isNotify = true;
                    }
                }
                if (isNotify) {
                    list.set(index, chat);
                    notifyItemListener(2, chat);
                }
            }
        }
    }

    /**
     * Clears the unread count only when it is above zero, so repeated read events notify listeners
     * once.
     */
    void notifySetRead(long targetID) {
        Chat chat = findItemByID(targetID);
        if (chat != null && chat.getUnreadCount() > 0) {
            chat.setUnreadCount(0);
            notifyItemListener(2, chat);
        }
    }

    /**
     * isUpdateByClient true means the change started locally: the unread count is reset to 0 and
     * no notification is raised. A null chat or chat ID 0 is ignored.
     */
    private void add2List(boolean isUpdateByClient, final Chat chat) {
        if (chat == null || chat.getID() == 0) {
            return;
        }
        // Feather tip chats never enter the cache. From the server they still raise this client's
        // notification, and also the global manager's when this client is not the main one and the
        // chat is not hidden.
        if (isFeatherTipMsg(chat)) {
            if (!isUpdateByClient) {
                client.notifyNotification(client.getUserID(), chat);
                if (!isMainClient() && !isHidden(chat.getID())) {
                    ClientManager.getDefault().notifyNotification(client.getUserID(), chat);
                }
            }
            return;
        }
        if (isUpdateByClient) {
            chat.setUnreadCount(0);
        }

        // Removes the old entry before inserting at the front, so the chat appears once and
        // becomes the latest.
        Chat tChat = findItemByID(chat.getID());
        if (tChat != null) {
            list.remove(tChat);
        }
        // An empty name is filled from the cached entry when possible. Otherwise the name is
        // looked up by the kind of ID: group, contact or app. The results arrive later through
        // notifyByGroupUpdate, notifyByContactUpdate or updateByItem, which patch the entry
        // already inserted below. Lookup errors are ignored, so the name stays empty.
        if (TextUtils.isEmpty(chat.getName())) {
            if (tChat != null && !TextUtils.isEmpty(tChat.getName())) {
                chat.setName(tChat.getName());
            } else {
                final long msgTargetID = chat.getID();
                if (ChatMsgApi.isGroup(msgTargetID)) {
                    client.getSearchService().getGroupInfo(msgTargetID, new ResultCallBack<Group, Void, Void>() {
                        @Override
                        public void onSuccess(Group group, Void aVoid, Void aVoid2) {
                            notifyByGroupUpdate(group);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                } else if (ChatMsgApi.isUser(msgTargetID)) {
                    client.getContactService().getInfo(msgTargetID, new ResultCallBack<Contact, Void, Void>() {
                        @Override
                        public void onSuccess(Contact contact, Void aVoid, Void aVoid2) {
                            notifyByContactUpdate(contact);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                } else if (ChatMsgApi.isApp(msgTargetID)) {
                    client.getUserService().getAppInfo(msgTargetID, new ResultCallBack<EntAppInfo, Void, Void>() {
                        @Override
                        public void onSuccess(EntAppInfo entAppInfo, Void aVoid, Void aVoid2) {
                            if (entAppInfo != null) {
                                ItemModel itemModel = new ItemModel();
                                itemModel.setName(entAppInfo.getAppName());
                                itemModel.setAvatar(entAppInfo.getAppIcon());
                                itemModel.setID(msgTargetID);
                                updateByItem(itemModel);
                            }
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }
            }
        }
        // The chat is put first and chat listeners are told before the notification, whether or
        // not its name has been resolved yet.
        list.add(0, chat);
        notifyChat(chat);
        if (!isUpdateByClient) {
            client.notifyNotification(client.getUserID(), chat);
        }
    }

    /**
     * True only for message type 8 whose last message is JSON with msgBodyType 10 or 11. A missing
     * key or a parse failure gives false.
     */
    private boolean isFeatherTipMsg(Chat chat) {
        boolean isFeatherTip = false;
        if (chat != null && chat.getMsgType() == 8) {
            String lastMsg = chat.getLastMsg();
            if (!TextUtils.isEmpty(lastMsg) && ChatMsgApi.isValidJson(lastMsg)) {
                try {
                    JSONObject object = new JSONObject(lastMsg);
                    int msgBodyType = object.getInt("msgBodyType");
                    if (msgBodyType == 10 || msgBodyType == 11) {
                        isFeatherTip = true;
                        VIMLog.i(TAG, "Feather msg weakHint");
                    }
                } catch (JSONException e) {
                }
            }
        }
        return isFeatherTip;
    }

    /**
     * The per-conversation listener gets only messages whose target matches targetID. Every
     * listener in receiveMsgListeners gets all messages. isUpdate picks update() for a message
     * already shown and receive() for a new one.
     */
    void notifyMsg(boolean isUpdate, ChatMsg msg) {
        if (msg != null) {
            if (targetID == msg.getTargetID() && receiveMsgListener != null) {
                if (isUpdate) {
                    receiveMsgListener.update(msg);
                } else {
                    receiveMsgListener.receive(msg);
                }
            }
            if (receiveMsgListeners != null && !receiveMsgListeners.isEmpty()) {
                VIMLog.i(TAG, (isUpdate ? "update" : "receiveMsg:") + msg);
                for (ReceiveMsgListener listener : receiveMsgListeners) {
                    if (isUpdate) {
                        listener.update(msg);
                    } else {
                        listener.receive(msg);
                    }
                }
            }
        }
    }

    /**
     * Progress is fanned out to every registered listener, keyed by the message's local ID.
     */
    void notifyProgress(long localID, int progress, String path) {
        if (progressListeners != null && !progressListeners.isEmpty()) {
            VIMLog.i(TAG, "ChatMsg localID:" + localID + ",progress:" + progress + ",message:" + path);
            for (ProgressListener listener : progressListeners) {
                listener.progress(localID, progress, path);
            }
        }
    }

    /**
     * Runs for each chat that add2List puts into the cache, before any notification for it.
     */
    private void notifyChat(final Chat chat) {
        if (chat != null && receiverChatListeners != null && !receiverChatListeners.isEmpty()) {
            VIMLog.i(TAG, "notifyChat");
            for (ReceiverChatListener receiverChatListener : receiverChatListeners) {
                receiverChatListener.onReceive(chat);
            }
        }
    }

    /**
     * Only the single registered background listener is told; with none, the event is dropped.
     */
    void notifyBackground(long targetID, String chatBg) {
        if (backgroundListener != null) {
            VIMLog.i(TAG, "notifyBackground:" + targetID + "/" + chatBg);
            backgroundListener.change(targetID, chatBg);
        }
    }

    /**
     * Only the single registered input-status listener is told; with none, the event is dropped.
     */
    void notifyMsgInputStatus(long targetID, long lastOptime, byte hint) {
        if (inputStatusListener != null) {
            VIMLog.i(TAG, "notifyMsgInputStatus:" + targetID + "/" + hint);
            inputStatusListener.onStatus(targetID, lastOptime, hint);
        }
    }
}
