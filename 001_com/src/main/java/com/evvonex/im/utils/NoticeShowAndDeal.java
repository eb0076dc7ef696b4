/*
 * Keeps per-user lists of pending notices (target id plus message id) in shared preferences, one
 * list for marquee notices (popFlag 1) and one for dialog notices (popFlag 2), and shows them one
 * at a time. generNotice parses a message's properties and appends to the matching list, and
 * getUnPushNotice backfills both lists from unread app and enterprise chats. ImportNotice picks
 * the highest unshown message id from the popFlag 1 list, marks it shown, fetches that message and
 * scrolls it in the marquee, whose stop callback chains the next notice. VeryImportNotice does the
 * same for popFlag 2 with a dialog whose button chains the next, and clearAllNotice marks a
 * conversation's notices shown and hides what is visible.
 */
package com.evvonex.im.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.RecorderVideoActivity;
import com.evvonex.im.widget.MarqueeTextView;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Chat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置消息的展示以及弹框
 */
public class NoticeShowAndDeal {
    private WindowManager windowManager;
    private MarqueeTextView marqueeTextView;
    private View nitceParentView;
    /**
     * Counts successful getMessages replies in getUnPushNotice; the caller's callback fires when
     * it reaches the number of chats queried.
     */
    private int dealsize = 0;
    /**
     * True while a marquee fetch or scroll is in progress; ImportNotice returns at once while it
     * is set, and failure, an empty reply, the scroll stop, a click or clearAllNotice reset it.
     */
    public boolean isRuning = false;
    /**
     * clear() sets this to null, so the next getInstance builds a fresh instance with no views
     * attached.
     */
    private static NoticeShowAndDeal noticeShowAndDeal = null;

    public static NoticeShowAndDeal getInstance() {
        if (noticeShowAndDeal == null) {
            noticeShowAndDeal = new NoticeShowAndDeal();
        }
        return noticeShowAndDeal;
    }

    /**
     * 保存需要提示的消息msgid
     * @param noticekey
     * @param targetid
     * @param msgid
     */
    private boolean saveChatMsg(String noticekey, long targetid, long msgid) {
        // Returns true only when a new entry was written; a duplicate leaves the store untouched.
        boolean returnBool = false;
        // The stored value is a JSON array of Notice objects written by GsonUtil under this key.
        String noticeJson = SharedPreferenceUtil.getSharePreferenceInstance().getString(noticekey);
        List<Notice> chatMessageList;
        if (!TextUtils.isEmpty(noticeJson)) {
            chatMessageList = GsonUtil.getInstance().parseArrayString(noticeJson);
        } else {
            chatMessageList = new ArrayList<>();
        }
        Notice notice = new Notice();
        notice.setTargetid(targetid);
        notice.setMsgid(msgid);

        // contains relies on Notice.equals, which compares target id and message id and ignores
        // isShow, so a notice already shown is still a duplicate.
        if (!chatMessageList.contains(notice)) {
            chatMessageList.add(notice);
            SharedPreferenceUtil.getSharePreferenceInstance().putString(noticekey, GsonUtil.getInstance().toString(chatMessageList));
            returnBool = true;
        }
        return returnBool;
    }

    /**
     * 生成需要展示的通知
     * popFlag 1为普通通知 2为重要通知
     * @param msgProperties
     * @return
     */
    public boolean generNotice(String msgProperties, long targetid, long msgid) {
        boolean returnBool = false;
        if (!TextUtils.isEmpty(msgProperties)) {
            try {
                JSONObject jsonObject = new JSONObject(msgProperties);
                // A missing popFlag, a value other than 1 or 2, or invalid JSON all return false
                // and store nothing.
                if (jsonObject.has("popFlag")) {
                    int popFlag = jsonObject.getInt("popFlag");
                    if (popFlag == 1 || popFlag == 2) {
                        long userID = RequestHelper.getUserID();
                        if (popFlag == 1) {
                            // Keys end in the current user id, so each account keeps its own
                            // lists.
                            String noticekey = "notice_msg_notice" + userID;
                            returnBool = saveChatMsg(noticekey, targetid, msgid);
                        } else if (popFlag == 2) {
                            String veryImportKey = "notice_msg_import" + userID;
                            returnBool = saveChatMsg(veryImportKey, targetid, msgid);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return returnBool;
    }

    public interface Callback {
        public void callback();
    }

    /**
     * 获取会话中的消息，判断是否已存在，不存在则保存
     * @param callback
     */
    public void getUnPushNotice(final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeps five seconds on this background thread before reading the chat list.
                    Thread.sleep(5000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reset for each run because the counter is shared by the singleton.
                dealsize = 0;
                List<Chat> chats = RequestHelper.getChatList();
                final List<Chat> subchats = new ArrayList<>();
                if (chats != null && chats.size() > 0) {
                    for (Chat chat : chats) {
                        // Only chats of the app and enterprise types are scanned for notices.
                        if (chat.getChatType() == Chat.CHAT_TYPE_APP || chat.getChatType() == Chat.CHAT_TYPE_ENT) {
                            subchats.add(chat);
                        }
                    }
                }
                // Read once before any request, so entries saved by earlier replies in this run
                // are missing here; saveChatMsg's own duplicate check still stops them being
                // stored twice.
                final List<Notice> noticeList = getAllNote();

                for (Chat chat : subchats) {
                    long targetID = chat.getID();
                    long topLastMsgID = chat.getLastMsgID();
                    final long time_getMessages_start = System.currentTimeMillis();
                    // Asks for as many messages as the chat has unread, starting from its last
                    // message id.
                    RequestHelper.getMessages(targetID, topLastMsgID, chat.getUnreadCount(), 0, 0L,
                            new RequestCallBack<Long, List<ChatMsg>, Void>() {
                                @Override
                                public void handleSuccess(Long aLong, List<ChatMsg> chatMsgs, Void aVoid) {
                                    TrackLog.save(NoticeShowAndDeal.class.getSimpleName()+"_RequestHelper.getMessages()_handleSuccess:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start));
                                    for (ChatMsg chatMsg : chatMsgs) {
                                        if (!containsChatMsg(noticeList, chatMsg)) {
                                            generNotice(chatMsg.getMsgProperties(), chatMsg.getTargetID(), chatMsg.getMsgID());
                                        }
                                    }
                                    // All reply callbacks of this run lock on subchats around the
                                    // shared counter; for example, with three chats the third
                                    // successful reply triggers the callback. A failed reply does
                                    // not count, and with no matching chats no request is made, so
                                    // in either case the callback is not called.
                                    synchronized (subchats) {
                                        dealsize++;
                                        if (dealsize == subchats.size()) {
                                            callback.callback();
                                        }
                                    }
                                }

                                @Override
                                public void handleFailure(int code, String message) {
                                    TrackLog.save(NoticeShowAndDeal.class.getSimpleName()+"_RequestHelper.getMessages()_handleFailure:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start)+","+code);
                                    super.handleFailure(code, message);
                                }
                            });
                }
            }
        }).start();
    }

    /**
     * 判断是否已经存在了
     * @param chatMsg
     * @return
     */
    public boolean containsChatMsg(List<Notice> noticeList, ChatMsg chatMsg) {
        boolean returnBool = false;
        for (int i = 0; i < noticeList.size(); i++) {
            Notice notice = noticeList.get(i);
            // Both sides are boxed to Long so equals compares the numeric values.
            if (Long.valueOf(chatMsg.getTargetID()).equals(notice.getTargetid()) && Long.valueOf(chatMsg.getMsgID()).equals(notice.getMsgid())) {
                returnBool = true;
                break;
            }
        }
        // True as soon as an entry matches both the message's target id and its message id.
        return returnBool;
    }

    /**
     * 获取所有的消息提醒
     * @return
     */
    private List<Notice> getAllNote() {
        List<Notice> allList = new ArrayList<>();
        long userID = RequestHelper.getUserID();
        String noticekey = "notice_msg_notice" + userID;
        String noticeJson = SharedPreferenceUtil.getSharePreferenceInstance().getString(noticekey);
        if (!TextUtils.isEmpty(noticeJson)) {
            List<Notice> chatStrList = GsonUtil.getInstance().parseArrayString(noticeJson);
            if (chatStrList != null && chatStrList.size() > 0) {
                allList.addAll(chatStrList);
            }
        }
        String veryImportkey = "notice_msg_import" + userID;
        String veirystr = SharedPreferenceUtil.getSharePreferenceInstance().getString(veryImportkey);
        if (!TextUtils.isEmpty(veirystr)) {
            List<Notice> chatStrList = GsonUtil.getInstance().parseArrayString(veirystr);
            if (chatStrList != null && chatStrList.size() > 0) {
                allList.addAll(chatStrList);
            }
        }
        return allList;
    }

    /**
     * 获取需要展示的消息
     * @return
     */
    private Notice getRightNotice(List<Notice> chatStrList) {
        Notice maxNotice = null;
        if (chatStrList != null && chatStrList.size() > 0) {
            for (Notice notice : chatStrList) {
                if (!notice.isShow()) {
                    if (maxNotice == null) {
                        maxNotice = notice;
                    } else {
                        if (maxNotice.getMsgid() < notice.getMsgid()) {
                            maxNotice = notice;
                        }
                    }
                }
            }
        }
        return maxNotice;
    }

    /**
     * 消息展示
     */
    public void ImportNotice() {
        // Runs only when no marquee is active and MainActivity reports itself as showing.
        if (isRuning || !MainActivity.isOnActivity) {
            return;
        }
        isRuning = true;
        long userID = RequestHelper.getUserID();
        String noticekey = "notice_msg_notice" + userID;
        String noticeJson = SharedPreferenceUtil.getSharePreferenceInstance().getString(noticekey);
        if (TextUtils.isEmpty(noticeJson)) {
            isRuning = false;
            return;
        }
        final List<Notice> chatStrList = GsonUtil.getInstance().parseArrayString(noticeJson);
        final Notice msgChatStr = getRightNotice(chatStrList);
        if (msgChatStr != null) {
            // The notice is marked shown and saved before the fetch, so a failed or empty fetch
            // does not pick it again.
            msgChatStr.setShow(true);
            SharedPreferenceUtil.getSharePreferenceInstance().putString(noticekey, GsonUtil.getInstance().toString(chatStrList));
            final long time_getMessages_start = System.currentTimeMillis();
            // Fetches one message of the notice's target starting at the notice's message id; the
            // first returned message is the one displayed.
            RequestHelper.getMessages(msgChatStr.getTargetid(), msgChatStr.getMsgid(), 1, 0, 0L,
                    new RequestCallBack<Long, List<ChatMsg>, Void>() {
                        @Override
                        public void handleSuccess(Long aLong, List<ChatMsg> chatMsgs, Void aVoid) {
                            TrackLog.save(NoticeShowAndDeal.class.getSimpleName()+"_RequestHelper.getMessages()_handleSuccess:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start));
                            if (chatMsgs != null && chatMsgs.size() > 0) {
                                startRunMarQueen(msgChatStr.getTargetid(), chatMsgs.get(0));
                            } else {
                                // With no message to show, isRuning is released so a later
                                // ImportNotice can proceed.
                                isRuning = false;
                            }
                        }

                        @Override
                        public void handleFailure(int code, String message) {
                            TrackLog.save(NoticeShowAndDeal.class.getSimpleName()+"_RequestHelper.getMessages()_handleFailure:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start)+","+code);
                            isRuning = false;
                            super.handleFailure(code, message);
                        }
                    });
        } else {
            isRuning = false;
        }
    }

    /**
     * 弹框展示消息
     */
    public void VeryImportNotice() {
        // Skips when the current activity is finishing; a null current activity does not stop it
        // here.
        if (IMApp.getInstance().getCurrentActivity() != null && IMApp.getInstance().getCurrentActivity().isFinishing()) {
            return;
        }
        // While a dialog is showing this returns; that dialog's click handler calls
        // VeryImportNotice again for the next notice.
        if (AlertDialogUtil.alertDialog != null && AlertDialogUtil.alertDialog.isShowing()) {
            return;
        }
        final long userID = RequestHelper.getUserID();
        final String veryImportkey = "notice_msg_import" + userID;
        String noticeJson = SharedPreferenceUtil.getSharePreferenceInstance().getString(veryImportkey);
        if (TextUtils.isEmpty(noticeJson)) {
            // With no stored popFlag 2 list, no dialog is shown and a video recorder on screen is
            // told to send its recording.
            sendAutoRecord();
            return;
        }
        final List<Notice> chatStrList = GsonUtil.getInstance().parseArrayString(noticeJson);
        final Notice msgChatStr = getRightNotice(chatStrList);
        if (msgChatStr != null) {
            msgChatStr.setShow(true);
            SharedPreferenceUtil.getSharePreferenceInstance().putString(veryImportkey, GsonUtil.getInstance().toString(chatStrList));
            final long time_getMessages_start = System.currentTimeMillis();
            RequestHelper.getMessages(msgChatStr.getTargetid(), msgChatStr.getMsgid(), 1, 0, 0L,
                    new RequestCallBack<Long, List<ChatMsg>, Void>() {
                        @Override
                        public void handleSuccess(Long aLong, List<ChatMsg> chatMsgs, Void aVoid) {
                            TrackLog.save(NoticeShowAndDeal.class.getSimpleName()+"_RequestHelper.getMessages()_handleSuccess:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start));
                            if (chatMsgs != null && chatMsgs.size() > 0) {
                                // Video recording, voice recording and the soft keyboard are
                                // stopped before the dialog so it opens over a settled screen.
                                cancleRecordVedio();
                                cancleRecordVoice();
                                hideSoftWindow();
                                try {
                                    AlertDialogUtil.showPopFlagDialog(IMApp.getInstance().getCurrentActivity(), chatMsgs.get(0), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Activity currentActivity = IMApp.getInstance().getCurrentActivity();
                                            if (currentActivity instanceof RecorderVideoActivity) {
                                                //弹框消失标记为不取消
                                                ((RecorderVideoActivity) currentActivity).isCancel = false;
                                            }
                                            if (AlertDialogUtil.alertDialog != null && AlertDialogUtil.alertDialog.isShowing()) {
                                                try {
                                                    AlertDialogUtil.alertDialog.dismiss();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // Clearing the shared reference lets the showing check
                                            // at the top pass, so the recursive call shows the
                                            // next unshown notice, or reaches sendAutoRecord once
                                            // none remain.
                                            AlertDialogUtil.alertDialog = null;
                                            VeryImportNotice();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void handleFailure(int code, String message) {
                            TrackLog.save(NoticeShowAndDeal.class.getSimpleName()+"_RequestHelper.getMessages()_handleFailure:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start)+","+code);
                            super.handleFailure(code, message);
                        }
                    });
        } else {
            sendAutoRecord();
        }
    }

    private void hideSoftWindow() {
        //先隐藏软键盘
        try {
            InputMethodManager im = (InputMethodManager) IMApp.getInstance().getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any null along this chain, such as no focused view, throws and is caught below, so
            // the keyboard is simply left as it is.
            im.hideSoftInputFromWindow(IMApp.getInstance().getCurrentActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重要消息中断录制发送视频文件
     */
    private void sendAutoRecord() {
        Activity currentActivity = IMApp.getInstance().getCurrentActivity();
        if (currentActivity instanceof RecorderVideoActivity) {
            ((RecorderVideoActivity) currentActivity).sendAutoRecord();
        }
    }

    /**
     * 取消录像
     */
    private void cancleRecordVedio() {
        Activity currentActivity = IMApp.getInstance().getCurrentActivity();
        if (currentActivity instanceof RecorderVideoActivity) {
            ((RecorderVideoActivity) currentActivity).cancleRecord();
        }
    }

    /**
     * 取消语音
     */
    private void cancleRecordVoice() {
        Activity currentActivity = IMApp.getInstance().getCurrentActivity();
        if (currentActivity instanceof ChatActivity) {
            ((ChatActivity) currentActivity).cancleRecord();
        }
    }

    /**
     * 初始化跑马灯
     * @param windowManager
     * @param marqueeTextView
     * @param nitceParentView
     */
    public void initRunMarQUeen(WindowManager windowManager, MarqueeTextView marqueeTextView, View nitceParentView) {
        this.windowManager = windowManager;
        this.marqueeTextView = marqueeTextView;
        this.nitceParentView = nitceParentView;
    }

    /**
     * 开启跑马灯
     * @param targetId targetid
     * @param chatMsg  消息
     */
    private void startRunMarQueen(final long targetId, final ChatMsg chatMsg) {
        long userID = RequestHelper.getUserID();
        // Tags the marquee with the current user id.
        marqueeTextView.setTag(userID);
        // When scrolling stops, the view is hidden, isRuning is released and ImportNotice runs
        // again, so notices chain until none is unshown.
        marqueeTextView.registCallback(new MarqueeTextView.Callback() {
            @Override
            public void stopcallback() {
                isRuning = false;
                nitceParentView.setVisibility(View.GONE);
                ImportNotice();
            }
        });
        String title = ResourceUtils.getString(R.string.notice_message);
        nitceParentView.setVisibility(View.VISIBLE);
        // Only text messages show their body; any other type shows a fixed placeholder string
        // after the title.
        if (chatMsg.getMsgType() == ChatMsgApi.TYPE_TEXT) {
            marqueeTextView.setText(title + ":" + chatMsg.getBody());
        } else {
            String body = IMApp.getAppContext().getResources().getString(R.string.pichtmlMsg);
            marqueeTextView.setText(title + ":" + body);
        }
        // Stored so clearImportNotice can tell whether the marquee belongs to the conversation
        // being cleared.
        marqueeTextView.targetId = targetId;
        // init receives the window manager before startScroll begins the animation.
        marqueeTextView.init(windowManager);
        marqueeTextView.startScroll();
        marqueeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click releases isRuning and opens the chat for the message; it does not hide
                // the marquee itself.
                isRuning = false;
                ChatActivity.start(ActivityCollector.getCurrentActivity(), BaseInfoBean.chatMsg2BaseInfo(chatMsg));
            }
        });
    }

    /**
     * 清除某个会话的提示信息
     */
    public void clearAllNotice(long toUserId) {
        // Released first so a cleared marquee does not block later ImportNotice calls.
        isRuning = false;
        long userID = RequestHelper.getUserID();
        String noticekey = "notice_msg_notice" + userID;
        clearImportNotice(toUserId,noticekey);
        String veryImportkey = "notice_msg_import" + userID;
        clearImportNotice(toUserId,veryImportkey);
    }

    public void clearImportNotice(long toUserId, String noticekey) {
        String noticeJson = IMApp.sharedPreferenceUtil.getString(noticekey);
        if (!TextUtils.isEmpty(noticeJson)) {
            // Target ids are compared as strings; only a marquee showing this conversation is
            // stopped and hidden.
            if (marqueeTextView != null && String.valueOf(toUserId).equals(String.valueOf(marqueeTextView.targetId))) {
                marqueeTextView.clickstopScorll();
                nitceParentView.setVisibility(View.GONE);
            }
            // Any showing dialog is dismissed whenever this key has stored notices, whatever
            // conversation the dialog belongs to.
            if (AlertDialogUtil.alertDialog != null && AlertDialogUtil.alertDialog.isShowing()) {
                try {
                    AlertDialogUtil.alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AlertDialogUtil.alertDialog = null;
            List<Notice> chatStrList = GsonUtil.getInstance().parseArrayString(noticeJson);
            // Matching entries are marked shown rather than removed, so they stay in the list and
            // saveChatMsg still treats them as duplicates.
            for (Notice notice : chatStrList) {
                if (notice != null && Long.valueOf(toUserId).equals(notice.getTargetid())) {
                    notice.setShow(true);
                }
            }
            IMApp.sharedPreferenceUtil.putString(noticekey, GsonUtil.getInstance().toString(chatStrList));
        }
    }

    /**
     * Drops the view references and the singleton; the window manager field is kept, and the next
     * instance needs initRunMarQUeen again.
     */
    public void clear() {
        marqueeTextView = null;
        nitceParentView = null;
        noticeShowAndDeal = null;
    }

    /**
     * One stored notice; instances are written to and read from shared preferences as JSON through
     * GsonUtil.
     */
    public class Notice {
        private long targetid;
        private long msgid;
        private boolean isShow;

        public long getTargetid() {
            return targetid;
        }

        public void setTargetid(long targetid) {
            this.targetid = targetid;
        }

        public long getMsgid() {
            return msgid;
        }

        public void setMsgid(long msgid) {
            this.msgid = msgid;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        @Override
        public boolean equals(Object obj) {
            // Two notices are equal when target id and message id match; isShow is ignored, and
            // obj is cast directly to Notice.
            Notice myn = (Notice) obj;
            return Long.valueOf(this.targetid).equals(myn.getTargetid()) && Long.valueOf(this.msgid).equals(myn.getMsgid());
        }
    }
}
