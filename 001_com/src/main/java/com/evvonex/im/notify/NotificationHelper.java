/*
 * Turns SDK notification callbacks into status-bar notifications, message cleanup and call
 * handling for the messaging app. setNotifyListener registers one listener per SDKClient. Chat
 * updates pass through the revoke, weak-hint and flash handling, then isBackServerNotify, then
 * notificationShow. notificationShow applies the do-not-disturb, hidden-chat and quiet-time rules,
 * and buildNotification with initBuilder and setNotification assembles what gets posted. The
 * backHidden and client fields are reset and filled by notificationShow before it calls
 * buildNotification, which reads them, so buildNotification must not be called on its own. Channel
 * events go to onVideoEvent, which either routes them to the call screens or hands them to the
 * video client.
 */
package com.evvonex.im.notify;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.evvonex.avsdk.util.VideoLog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.VideoRequestHandler;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.bean.LegendLoginRecord;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.agora.ReceiveVideoActivity;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.BadgeUtils;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.JsonUtils;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.NoticeShowAndDeal;
import com.evvonex.im.utils.SharedPreferenceUtil;
import com.evvonex.im.utils.SharkUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.comparator.ContactComparator;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.extbean.ChannelEvent;
import com.evvonex.imsdk.extbean.RejectOrAccept;
import com.evvonex.imsdk.listener.NotificationListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.linkdood.video.dood.VIMVideoClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Singleton: the private constructor plus the eagerly created static instance mean every caller
 * shares one NotificationManager, one cached ActivityManager and the per-call fields below.
 */
public class NotificationHelper {
    /**
     * 缓存要撤销的msgID,用于收到撤销的消息，查看该撤销ID，寻找对方退回的那条消息的ID
     */
    public static long revokeMessageId = 0L;
    /**
     * Application context taken from IMApp, so it outlives any activity and is used for resources,
     * system services and starting activities.
     */
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Created when the class loads, so getInstance only builds a new one if this field has been
     * set to null.
     */
    private static NotificationHelper helper = new NotificationHelper();
    private ActivityManager activityManager;
    /**
     * Rebuilt on every buildNotification call and handed to initBuilder; it holds no state between
     * notifications.
     */
    private RemoteViews remoteViews;
    /**
     * True when the chat belongs to a child account and is marked hidden on that account; set by
     * notificationShow, read by buildNotification to pick the masking branch.
     */
    private boolean backHidden = false;
    /**
     * Client of the child account whose chat is being shown; null for the main account, and only
     * filled while notificationShow scans child accounts.
     */
    private SDKClient client;

    private NotificationHelper() {
        client = null;
        this.context = IMApp.getAppContext();
        this.notificationManager = (NotificationManager) IMApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The field is already non-null after class load, so in practice this returns the shared
     * instance without creating another.
     */
    public static NotificationHelper getInstance() {
        if (helper == null) {
            helper = new NotificationHelper();
        }
        return helper;
    }

    /**
     * @param chat     会话
     * @param targetID targetId 表示该会话属于的账号id
     */
    private void notificationShow(Chat chat, long targetID) {
        // Nothing is shown unless the main account is online, even when the update belongs to a
        // child account.
        if (RequestHelper.getMainAccount().isOnline()) {
            // App-account messages are also routed to NoticeShowAndDeal while MainActivity exists;
            // this does not return, so the same chat can still produce a status-bar notification
            // below.
            if (ChatMsgApi.isApp(chat.getID()) && ActivityCollector.hasMainActivity()) { // 收到应用号的消息都显示
                boolean rightChat = NoticeShowAndDeal.getInstance().generNotice(chat.getMsgProperties(), chat.getID(), chat.getLastMsgID());
                if (rightChat) {
                    NoticeShowAndDeal.getInstance().ImportNotice();
                    NoticeShowAndDeal.getInstance().VeryImportNotice();

                }
            }
            // System-message chats get no notification here; the empty branch is intentional.
            if (ChatMsgApi.isSysMsg(chat.getID())) {
                // 如果是系统消息，不提示
            } else {
                // 处理消息，做notification 的展示
                VrvLog.i("notification targetID:" + targetID + "   remindMode = " + chat.getRemindMode() + " notifyMode = " + chat.getNotifyMode() + "    " + chat.toString());
                byte remindMode = chat.getRemindMode();
                // remindMode 0 and 4 suppress posting entirely, while mode 2 still posts but
                // setNotification adds no sound or vibration to it.
                if (!noNotification(chat) && remindMode != 0 && remindMode != 4) {//没有免打扰
                    // Reset before each chat so a hidden flag or client left over from a previous
                    // call cannot leak into this one.
                    backHidden = false;
                    client = null;
                    // Only child-account chats need the hidden check; the main account's hidden
                    // chats are caught by AppUtils.isCurrentHidden in buildNotification.
                    if (!RequestHelper.isMyself(targetID)) {
                        List<Account> accounts = RequestHelper.getChildAccount();
                        for (Account account : accounts) {
                            if (account.getID() == targetID) {
                                // 子账号的会话，检查是否被隐藏
                                client = ClientManager.indexByID(targetID);
                                if (ChatMsgApi.isGroup(chat.getID())) {
                                    Group group = client.getGroupService().getDetailInfo(chat.getID());
                                    if (group != null && group.getInfo() != null) {
                                        if (group.getInfo().isHidden()) {
                                            backHidden = true;
                                            // break leaves the account loop as soon as a hidden
                                            // chat is found; a visible chat keeps scanning, which
                                            // is harmless because account IDs are compared one by
                                            // one.
                                            break;
                                        }
                                    }
                                } else {
                                    Contact contact = client.getContactService().getInfo(chat.getID());
                                    if (contact != null) {
                                        if (contact.isHidden()) {
                                            backHidden = true;
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }

                    // Records the latest visible group or user chat per account under
                    // targetID-prefixed keys. buildNotification later shows that identity in place
                    // of a hidden chat, so hidden content is never revealed in the notification.
                    if (!AppUtils.isCurrentHidden(chat.getID()) && (ChatMsgApi.isGroup(chat.getID()) || ChatMsgApi.isUser(chat.getID())) && !backHidden) {
                        SharedPreferenceUtil.getSharePreferenceInstance().putString(targetID + "hideNotifyName", chat.getName());
                        SharedPreferenceUtil.getSharePreferenceInstance().putLong(targetID + "hideNotifyId", chat.getID());
                        SharedPreferenceUtil.getSharePreferenceInstance().putString(targetID + "hideNotifyUrl", chat.getAvatar());
                    }
                    // May return null when the chat has no unread messages; setNotification and
                    // the null check below both tolerate that.
                    Notification notification = buildNotification(chat, targetID);
                    // When MainActivity is not running, the unread total is recomputed here so the
                    // launcher badge still matches.
                    if (ActivityCollector.get(MainActivity.class.getName()) == null) {
                        ConversationHelper.restructure(false);
                        int unReadNum = ConversationHelper.getUnreadNum();
                        BadgeUtils.setBadgeCount(context, unReadNum);
                        VrvLog.i("_jiaobiao:" + unReadNum);
                    }
                    // On one manufacturer's devices the badge count travels with the notification
                    // object, so it is handed over before posting.
                    if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                        BadgeUtils.send2XiaoMi(notification);
                    }
                    setNotification(notification, chat);
                    if (notificationManager != null && notification != null) {

                        // Mode 5 defers posting to the quiet-time check, which also adds the local
                        // sound and vibration settings; all other modes post immediately. The ID
                        // is the chat ID cut to an int, so a newer notification for the same chat
                        // replaces the older one.
                        if (5 == remindMode) {
                            shouldNotifyAtTime(chat, notification);
                        } else {
                            notificationManager.notify(Long.valueOf(chat.getID()).intValue(), notification);
                        }
                    }
                }
            }
        }
    }

    /**
     * 拿时间参数对比，若同处于免打扰时间段或不允许发送通知，则不通知
     *
     * @param chat
     */
    private void shouldNotifyAtTime(final Chat chat, final Notification notification) {
        // The callback receives whether quiet time is on and the start and end values in nums;
        // posting only happens inside it.
        UserInfoConfig.getNoDisturbTime(new UserInfoConfig.IResult() {
            @Override
            public void result(boolean isOpen, int[] nums) {
                if (isOpen) {

                    // -1 in either slot marks an unreadable period, and then nothing is posted.
                    if (nums[0] != -1 && nums[1] != -1) {
                        int startTime = nums[0];
                        int endTimes = nums[1];
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        Date date = calendar.getTime();
                        int hours = date.getHours();
                        int minutes = date.getMinutes();
                        // Seconds since midnight, e.g. 14:30 gives 14*3600 + 30*60 = 52200; it is
                        // compared directly with nums, so both must use the same unit.
                        long currentTime = hours * 60 * 60 + minutes * 60;
                        // start >= end means the quiet period wraps midnight. With start 79200 and
                        // end 25200, 52200 lies between them and is posted, while 82800 is outside
                        // the range and is suppressed. When start equals end, a message is posted
                        // only at exactly that second.
                        if (startTime >= endTimes) {
                            if (currentTime <= startTime && currentTime >= endTimes) {
                                addLocalRemind(notification);
                                notificationManager.notify(Long.valueOf(chat.getID()).intValue(), notification);
                            } else {
                                VrvLog.e("免打扰时间段---open" + chat.toString());
                            }
                        } else {
                            // Same-day period: with start 3600 and end 7200, 5000 is suppressed
                            // and 7200 is posted because the bounds are exclusive.
                            if (!(currentTime > startTime && currentTime < endTimes)) {
                                addLocalRemind(notification);
                                notificationManager.notify(Long.valueOf(chat.getID()).intValue(), notification);

                            } else {
                                VrvLog.e("免打扰时间段---open" + chat.toString());
                            }

                        }
                    } else {
                        VrvLog.e("免打扰时间段---" + "获取事件异常");
                    }

                } else {
                    //关闭
                    VrvLog.e("免打扰时间段---close" + chat.toString());
                    // Quiet time is off: post with the local sound and vibration settings.
                    addLocalRemind(notification);
                    notificationManager.notify(Long.valueOf(chat.getID()).intValue(), notification);
                }

            }

        });
    }

    /**
     * 是否免打扰
     *
     * @param chat 具体的某个会话
     * @return true：免打扰
     */
    private boolean noNotification(Chat chat) {
        // && binds tighter than ||, so the screen-on, chat-on-top and same-target tests form one
        // group. A null chat, a chat sent by me or a chat with myself also count as
        // do-not-disturb.
        return chat == null || RequestHelper.isMyself(chat.getSendUserID()) || RequestHelper.isMyself(chat.getID()) || SDKUtils.isScreenOn(context) && isChatting() && SettingConfig.getTargetID() == chat.getID();
    }

    /**
     * 当前最前端是否为聊天页面
     *
     * @return
     */
    private boolean isChatting() {
        // The ActivityManager is fetched once and cached in the field.
        if (activityManager == null) {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        // Up to three tasks are requested, but only the first, the foreground task, is inspected.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(3);
        if (runningTaskInfoList != null && runningTaskInfoList.size() > 0) {
            ActivityManager.RunningTaskInfo taskInfo = runningTaskInfoList.get(0);
            if (taskInfo != null && taskInfo.topActivity != null) {
                // Compares class names, so any ChatActivity on top counts, whichever chat it
                // shows; noNotification adds the target ID check.
                return taskInfo.topActivity.getClassName().equals(ChatActivity.class.getName());
            }
        }
        return false;
    }

    /**
     * Removes every notification this app posted, including ones for other chats.
     */
    public void clearAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Expects a chat ID: it is cut to an int the same way as when posting, so it removes that
     * chat's notification.
     */
    public void clear(long targetID) {
        if (notificationManager != null) {
            notificationManager.cancel(Long.valueOf(targetID).intValue());
        }
    }

    /**
     * 自定义的Notification
     *
     * @param chat
     * @return
     */
    private Notification buildNotification(Chat chat, long targetID) {
        // Builds the notification text and the custom RemoteViews layout. The chat parameter may
        // be swapped for a masking Chat, so later reads such as the send-user ID and the
        // at-message counts use the swapped object.
        Notification notification = null;
        int unReadNum = chat.getUnreadCount();
        // Zero or negative unread means no notification; null is returned and the caller skips
        // posting.
        if (unReadNum <= 0) {
            return notification;
        }
        String countStr = "";
        // Counts above one get a prefix: 5 gives "[5 " plus the item string plus "] ", and 150 is
        // capped to "99+". A single message gets no prefix.
        if (unReadNum > 1) {
            if (unReadNum > 99) {
                countStr = "99+";
            } else {
                countStr = String.valueOf(unReadNum);
            }
            countStr = "[" + countStr + " " + context.getString(R.string.notification_item) + "] ";
        }
        String title, ticker, text, whereFrom;

        String url = "";
        String name = "";
        long id = 0;
        ItemModel bean = null;
        boolean isHidden = false;
        // Hidden on the current account: the real chat is replaced so its name, avatar and message
        // text never appear.
        if (AppUtils.isCurrentHidden(chat.getID())) {
            isHidden = true;
        }
        Bitmap largeIcon = getLargeIcon(chat);
        long time = chat.getMsgTime();
        byte notifyMode = chat.getNotifyMode();
        if (isHidden) {//隐藏
            chat = new Chat();
            // 当前号拥有的设置过隐藏消息

            name = SharedPreferenceUtil.getSharePreferenceInstance().getString(targetID + "hideNotifyName");
            id = SharedPreferenceUtil.getSharePreferenceInstance().getLong(targetID + "hideNotifyId");
            url = SharedPreferenceUtil.getSharePreferenceInstance().getString(targetID + "hideNotifyUrl");
            boolean exist = true;
            // The stored identity is reused only if it is still present and not itself hidden; an
            // ID of zero or below means nothing was stored.
            if (id > 0) {
                if (AppUtils.isCurrentHidden(id)) {//隐私模式
                    exist = false;
                } else {
                    if (ChatMsgApi.isGroup(id)) {
                        if (IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().findItemByID(id) == null) {
                            exist = false;
                        }
                    } else {
                        if (IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().findItemByID(id) == null) {
                            exist = false;
                        }
                    }
                }
            } else {
                exist = false;
            }
            if (!exist) {
                // Fallback identity: the first non-hidden, non-app contact after sorting with
                // ContactComparator.
                List<Contact> contacts = RequestHelper.getContactList();
                if (contacts != null && contacts.size() > 0) {
                    Collections.sort(contacts, new ContactComparator());
                    for (Contact contact : contacts) {
                        if (contact != null && !AppUtils.isCurrentHidden(contact.getID()) && !contact.isApp()) {
                            bean = contact;
                            break;
                        }
                    }
                }
            } else {
                bean = new Contact();
                bean.setID(id);
                bean.setName(name);
                bean.setAvatar(url);
            }


            // The replacement's ID also becomes targetID, so the tap intent opens the replacement
            // chat, not the hidden one.
            if (bean != null) {
                chat.setID(bean.getID());
                chat.setAvatar(bean.getAvatar());
                chat.setName(bean.getName());
                targetID = bean.getID();
                largeIcon = getLargeIcon(chat);
                title = bean.getName();
            } else {
                title = "Linkdood";
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_logo);
                largeIcon = ImageUtil.getIdeaBitmap(bitmap, 100, ImageUtil.ImageStyle.RECTANGLE);
            }
            text = context.getString(R.string.new_message_receive_new2);
            ticker = context.getString(R.string.notify_message, title);
        } else if (backHidden) {
            // Child-account counterpart of the hidden branch; it looks things up through the child
            // client set in notificationShow, and the fallback contacts come from that client
            // unsorted.
            chat = new Chat();
            name = SharedPreferenceUtil.getSharePreferenceInstance().getString(targetID + "hideNotifyName");
            id = SharedPreferenceUtil.getSharePreferenceInstance().getLong(targetID + "hideNotifyId");
            url = SharedPreferenceUtil.getSharePreferenceInstance().getString(targetID + "hideNotifyUrl");
            boolean exist = true;
            if (id > 0) {
                if (ChatMsgApi.isGroup(id)) {
                    if (client.getGroupService().findItemByID(id) == null) {
                        exist = false;
                    } else {
                        // Checks the item's hidden flag so a chat that became hidden after it was
                        // stored is not shown.
                        if (client.getGroupService().findItemByID(id).isHidden()) {
                            exist = false;
                        }
                    }
                } else {
                    if (client.getContactService().findItemByID(id) == null) {
                        exist = false;
                    } else {
                        if (client.getContactService().findItemByID(id).isHidden()) {
                            exist = false;
                        }
                    }
                }
            } else {
                exist = false;
            }
            if (!exist) {
                List<Contact> contacts = client.getContactService().getList();
                for (Contact contact : contacts) {
                    if (contact != null && !contact.isHidden() && !contact.isApp()) {
                        bean = contact;
                        break;
                    }
                }
            } else {
                bean = new Contact();
                bean.setID(id);
                bean.setName(name);
                bean.setAvatar(url);
            }

            if (bean != null) {
                // Like the isHidden branch, the backHidden branch works on a fresh Chat. The chat
                // passed to notificationShow keeps its ID, avatar and name, so notificationShow
                // posts and clears under the hidden chat's own ID.
                chat.setID(bean.getID());
                chat.setAvatar(bean.getAvatar());
                chat.setName(bean.getName());
                targetID = bean.getID();
                largeIcon = getLargeIcon(chat);
                title = bean.getName();
            } else {
                title = "Linkdood";
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_logo);
                largeIcon = ImageUtil.getIdeaBitmap(bitmap, 100, ImageUtil.ImageStyle.RECTANGLE);
            }
            text = context.getString(R.string.new_message_receive_new2);
            ticker = context.getString(R.string.notify_message, title);
        } else if (1 == notifyMode) {
            title = chat.getName();
            String msgBrief = ChatMsgUtil.lastMsgBrief(context, chat);
            if (ChatMsgApi.isGroup(chat.getID())) {
                whereFrom = chat.getWhereFrom();
            } else {
                whereFrom = "";
            }
            whereFrom = TextUtils.isEmpty(whereFrom) ? "" : whereFrom + ": ";
            text = countStr + whereFrom + msgBrief;
            ticker = title + ":" + msgBrief;
        } else if (2 == notifyMode) {
            title = chat.getName();
            text = context.getString(R.string.new_message_receive_new3, chat.getUnreadCount());
            ticker = title + text;
        } else {
            largeIcon = getDefaultIcon(chat.getID());
            title = "Linkdood";
            text = context.getString(R.string.new_message_receive_new3, chat.getUnreadCount());
            ticker = title + text;
        }
        // 若为系统消息
        if (ChatMsgApi.isSysMsg(chat.getID())) {
            title = context.getString(R.string.systemMsg);
            ticker = context.getString(R.string.systemMsg);
            String msgBrief = ChatMsgUtil.lastMsgBrief(context, chat);
            text = countStr + msgBrief;
        }
        // Returns null when the chat ID is 0, and the notification then has no tap action.
        PendingIntent intent = buildNotifyReceiver(chat, targetID);

        final Contact senderContact = RequestHelper.getContactInfo(chat.getSendUserID());

        // 若当前号有@我的消息, 显示
        if (chat.getRealUnreadCount() > 0 && chat.getLastAtMsgID() > 0) {
            // 若为特关服务号发出@我消息
            if (senderContact != null && senderContact.getID() != 0 && senderContact.isStar()) {
                text = context.getString(R.string.starAtMe) + " " + text;
            } else {// 普通成员发出@我消息
                text = context.getString(R.string.atMe) + " " + text;
            }
            remoteViews = new RemoteViews(IMApp.getAppContext().getPackageName(), R.layout.notification_template_about);
        } else {
            // A starred sender without an @ still switches to the "about" template and gets the
            // star prefix.
            remoteViews = new RemoteViews(IMApp.getAppContext().getPackageName(), R.layout.notification_template_base);
            if (senderContact != null && senderContact.getID() != 0 && senderContact.isStar()) {
                text = context.getString(R.string.star) + " " + text;
                remoteViews = new RemoteViews(IMApp.getAppContext().getPackageName(), R.layout.notification_template_about);
            }
        }
        // The same bitmap is also passed to initBuilder as the large icon; here it gets rounded
        // corners for the custom layout.
        remoteViews.setImageViewBitmap(R.id.icon, ImageUtil.getRoundedCornerBitmap(largeIcon));
        remoteViews.setTextViewText(R.id.title, title);
        // Calls setTime(long) on the time view by reflection through RemoteViews, passing the
        // message time.
        remoteViews.setLong(R.id.time,"setTime",time);
        remoteViews.setTextViewText(R.id.text, text);

        // notifyMode 3 hides the time along with the content.
        if (notifyMode == 3) {
            remoteViews.setViewVisibility(R.id.time, View.INVISIBLE);
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                // setViewPadding on RemoteViews exists from API 16, hence the version guard.
                remoteViews.setViewPadding(R.id.status_bar_latest_event_content, 25, 0, 0, 0);
            }
            // Only the base template, with no starred sender and no at-me, gets the white
            // background and light-theme text colours, and only when the vendor version string is
            // at or above "5".
            if ((senderContact == null || senderContact.getID() == 0 || !senderContact.isStar()) && (chat.getRealUnreadCount() <= 0 || chat.getLastAtMsgID() <= 0) && getEMUIVersion().compareTo("5") >= 0) {
                remoteViews.setInt(R.id.status_bar_latest_event_content, "setBackgroundResource", R.color.white);
                remoteViews.setTextColor(R.id.title, ContextCompat.getColor(context, R.color.primary_text_default_material_light));
                remoteViews.setTextColor(R.id.time, ContextCompat.getColor(context, R.color.secondary_text_default_material_light));
            }
        }
        notification = initBuilder(ticker, time, largeIcon, title, text, intent, remoteViews).build();

        return notification;
    }
    /**
     * Reads the hidden android.os.SystemProperties.get by reflection. Any failure, such as the
     * class or method being missing, is printed and leaves the empty string.
     */
    public String getEMUIVersion() {
        String version = "";
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class);
            version = (String) (get.invoke(systemProperties, "ro.build.version.emui"));
            if (!StringUtil.isEmpty(version)) {
                // Keeps the text after the first underscore, e.g. "UI_5.0" gives "5.0". Callers
                // compare the result as a string, so "5.0" sorts at or above "5" and below "6",
                // and "" sorts below both.
                if (version.contains("_")) {
                    String[] arrayVersion = version.split("_");
                    if (arrayVersion != null && arrayVersion.length > 1) {
                        version = arrayVersion[1];
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
    /**
     * 得到默认的图标类型
     *
     * @param id
     * @return
     */
    private Bitmap getDefaultIcon(long id) {
        // Checks are ordered: group, user, app, own PC, then system message, with the app logo as
        // the last resort.
        int resId;
        if (ChatMsgApi.isGroup(id)) {
            resId = R.mipmap.icon_group;
        } else if (ChatMsgApi.isUser(id)) {
            resId = R.mipmap.icon_contact;
        } else if (ChatMsgApi.isApp(id)) {
            resId = R.mipmap.icon_robot;
        } else if (RequestHelper.isMyPC(id)) {
            resId = R.mipmap.icon_pc;
        } else if (ChatMsgApi.isSysMsg(id)) {
            resId = R.mipmap.icon_verf_box;
        } else {
            resId = R.mipmap.ic_logo;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Every default icon is rescaled to 100 with the RECTANGLE style, matching getLargeIcon.
        return ImageUtil.getIdeaBitmap(bitmap, 100, ImageUtil.ImageStyle.RECTANGLE);
    }

    private Bitmap getLargeIcon(Chat chat) {
        Bitmap bm = null;
        String icon = chat.getAvatar();
        // The avatar is treated as a local file path; a missing or undecodable file leaves bm null
        // and falls back to the default icon.
        if (!TextUtils.isEmpty(icon)) {
            bm = BitmapFactory.decodeFile(icon);
        }
        return bm == null ? getDefaultIcon(chat.getID()) : ImageUtil.getIdeaBitmap(bm, 100, ImageUtil.ImageStyle.RECTANGLE);
    }

    /**
     * @param ticker    滚动提示文字
     * @param time      消息时间
     * @param largeIcon
     * @param title
     * @param text
     * @param intent
     * @return
     */
    private NotificationCompat.Builder initBuilder(String ticker, long time, Bitmap largeIcon, String title, String text, PendingIntent intent, RemoteViews remoteViews) {
        // This compat builder is constructed from a Context alone, without a channel ID.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_notifier);
        builder.setTicker(ticker);
        builder.setWhen(time);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(intent);
        // For the vendor version range 5.x, setContent is skipped and the standard title and text
        // set above are shown; every other device gets the custom layout.
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            if (getEMUIVersion().compareTo("5") >= 0 && getEMUIVersion().compareTo("6") < 0) {
                // EMUI 5.x 使用系统默认样式
            } else {
                builder.setContent(remoteViews);
            }

        } else {
            builder.setContent(remoteViews);
        }
        return builder;
    }

    /**
     * Returns a broadcast built by NotificationReceiver that carries the chat identity, unread
     * counts and owning account.
     */
    private PendingIntent buildNotifyReceiver(Chat chat, long targetID) {
        if (chat.getID() == 0) {
            return null;
        }
        BaseInfoBean baseInfoBean = new BaseInfoBean();
        baseInfoBean.setIcon(chat.getAvatar());
        baseInfoBean.setID(chat.getID());
        baseInfoBean.setName(chat.getName());
        baseInfoBean.setGender((byte) chat.getGender());
        Intent notifyIntent = NotificationReceiver.getReceiver(baseInfoBean, ChatExtBean.buildUnreadExt(chat.getUnreadCount(), chat.getUnreadCount()), targetID);
        // The request code is the chat ID cut to an int, and FLAG_UPDATE_CURRENT makes a later
        // notification for the same chat update the extras of the existing PendingIntent rather
        // than create a second one.
        return PendingIntent.getBroadcast(context, Long.valueOf(chat.getID()).intValue(), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void setNotification(Notification notification, Chat chat) {
        // A null notification, from zero unread, is skipped entirely.
        if (notification != null) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            // Auto-cancel removes the notification when it is tapped; the LED blinks green for one
            // second on and one second off.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.ledARGB = Color.GREEN;
            notification.ledOnMS = 1000;
            notification.ledOffMS = 1000;

            byte remindMode = chat.getRemindMode();
            if (remindMode == 1) {//默认 声音+震动
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notification.defaults |= Notification.DEFAULT_SOUND;

            } else if (remindMode == 2 || remindMode == 4 || remindMode == 5) {// 无声音 不震动

            } else if (remindMode == 6) {// 震动
                // Mode 6 runs the device vibration and sound helpers at build time instead of
                // setting notification defaults.
                SharkUtils.getInstance(context).sharkDevice(1);
                SharkUtils.getInstance(context).voiceDevice(1000);
            } else {//本地
                // Any other mode, including 3, uses the user's local sound and vibration
                // preferences.
                addLocalRemind(notification);
            }
        }
    }

    /**
     * A null client is ignored. The trailing true is passed through to
     * observeNotificationListener.
     */
    public void setNotifyListener(SDKClient client) {
        if (client != null) {
            client.observeNotificationListener(new NotificationListener() {
                @Override
                public void onEvent(long targetID, ChannelEvent channelEvent) {
                    // A call event for an account other than the current one first switches to
                    // that child account, then handles the event.
                    if (RequestHelper.getUserID() == targetID) {
                        onVideoEvent(channelEvent);
                    } else {
                        ToastUtil.showShort("切换账号");
                        RequestHelper.switchChild(context, targetID, new Intent());
                        onVideoEvent(channelEvent);
                    }

                }

                @Override
                public void onExtraEvent(long sourceID, byte extraCode,
                                         String extra, String info) {
                    VideoLog.i("ExtraEvent code=" + extraCode + " info:" + info);
                    // Extra events go straight to the video client; only the code and info are
                    // forwarded.
                    VIMVideoClient.getInstance(context).onExtraEvent(extraCode, info);
                }

                /**
                 * @param targetID 表示该会话属于的账号id
                 * @param chat 会话
                 */
                @Override
                public void onNotification(long targetID, Chat chat) {
                    // Each update with a non-null chat first broadcasts an unread change with the
                    // owning account ID, before any of the branches below.
                    if (chat != null) {
                        // A new system-message update turns off the hidden_system setting so the
                        // system chat shows again.
                        if (ChatMsgApi.isSysMsg(chat.getID())) {
                            // 收到系统会话，重新显示系统会话
                            SettingConfig.setConfig(context, "hidden_system", false);
                        }
                        //未读消息有更新
                        Intent notificationIntent = new Intent("com.evvonex.sdk.UNREAD_NEWMESSAGE");
                        notificationIntent.putExtra("unreadUserId", targetID);
                        IMApp.getAppContext().sendBroadcast(notificationIntent);

                        //1.消息撤回
                        if (chat.getMsgType() == ChatMsgApi.TYPE_REVOKE && chat.getMsgStatus() == 1) {
                            deleteMsg(chat);
                            clear(chat.getID());
                        } else if (chat.getMsgType() == ChatMsgApi.TYPE_WEAK_HINT) {
                            String lastMsg = chat.getLastMsg();
                            int msgBodyType = -1;
                            // msgBodyType stays -1 unless the last message is JSON with a
                            // non-empty msgBodyType, so other weak hints do nothing.
                            if (JsonUtils.isJson(lastMsg)) {
                                if (!TextUtils.isEmpty(JsonUtils.parseJson(lastMsg, "msgBodyType"))) {
                                    msgBodyType = Integer.parseInt(JsonUtils.parseJson(lastMsg, "msgBodyType"));
                                }
                            }
                            if (msgBodyType == 10 || msgBodyType == 11) {
                                final int finalMsgBodyType = msgBodyType;

                                long time_getMessages_start = System.currentTimeMillis();
                                // Fetches the weak-hint message itself, deletes it locally, then
                                // fetches the message it relates to and updates that one.
                                RequestHelper.getMessages(chat.getID(), chat.getLastMsgID(), 1, 1, 0L, new RequestCallBack<Long, List<ChatMsg>, Void>() {
                                    @Override
                                    public void handleSuccess(Long aLong, List<ChatMsg> chatMsgs, Void aVoid) {
                                        TrackLog.save(NotificationHelper.class.getSimpleName()+"_RequestHelper.getMessages()_handleSuccess:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start));
                                        if (chatMsgs != null && chatMsgs.size() > 0) {
                                            final ChatMsg chatMsg = chatMsgs.get(0);
                                            List<ChatMsg> chatMsgList = new ArrayList<ChatMsg>();
                                            chatMsgList.add(chatMsg);
                                            ChatMsgUtil.deleteByMsgID(chatMsg.getID(), chatMsg.getMsgID(), chatMsgList);
                                            // Shadows the outer timestamp so the nested request
                                            // logs its own duration.
                                            long time_getMessages_start = System.currentTimeMillis();
                                            RequestHelper.getMessages(chatMsg.getTargetID(), chatMsg.getRelatedMsgID(), 1, 1, 0L, new RequestCallBack<Long, List<ChatMsg>, Void>() {
                                                @Override
                                                public void handleSuccess(Long aLong, List<ChatMsg> chatMsgs, Void aVoid) {
                                                    TrackLog.save(NotificationHelper.class.getSimpleName()+"_RequestHelper.getMessages()_handleSuccess:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start));
                                                    if (chatMsgs != null && chatMsgs.size() > 0) {
                                                        final ChatMsg chatMsg = chatMsgs.get(0);
                                                        // Only feather 1 or 11 messages change. Type 10 sets
                                                        // feather 10 and marks the message dealt. Type 11
                                                        // gives 10 if it was already dealt, otherwise 11.
                                                        if (chatMsg.getFeather() == 1 || chatMsg.getFeather() == 11) {
                                                            if (finalMsgBodyType == 10) {
                                                                chatMsg.setFeather(10);
                                                                chatMsg.setDeal(true);
                                                            } else if (finalMsgBodyType == 11) {
                                                                if (chatMsg.isDeal()) {
                                                                    chatMsg.setFeather(10);
                                                                } else {
                                                                    chatMsg.setFeather(11);
                                                                }
                                                            }
                                                            long timeupdateMsg_start = System.currentTimeMillis();
                                                            // The updated message is broadcast to listeners only
                                                            // after the update succeeds.
                                                            ChatMsgUtil.updateMsg(chatMsg, new RequestCallBack() {
                                                                @Override
                                                                public void handleSuccess(Object o, Object o2, Object o3) {
                                                                     TrackLog.save(NotificationHelper.class.getSimpleName()+"_RequestHelper.updateMsg()_handleSuccess:"+timeupdateMsg_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-timeupdateMsg_start));
                                                                    List<ChatMsg> list = new ArrayList<ChatMsg>();
                                                                    list.add(chatMsg);
                                                                    ChatMsgUtil.notifyMsgUpdate(chatMsg.getID(), list);
                                                                }

                                                                @Override
                                                                public void handleFailure(int errorCode, String msg) {
                                                                    TrackLog.save(NotificationHelper.class.getSimpleName() + "_RequestHelper.updateMsg()_handleFailure:" + timeupdateMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - timeupdateMsg_start) + "," + errorCode);
                                                                    super.handleFailure(errorCode, msg);
                                                                }
                                                            });
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void handleFailure(int errorCode, String msg) {
                                                    TrackLog.save(NotificationHelper.class.getSimpleName()+"_RequestHelper.getMessages()_handleFailure:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start)+","+errorCode);
                                                    super.handleFailure(errorCode, msg);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void handleFailure(int errorCode, String msg) {
                                        TrackLog.save(NotificationHelper.class.getSimpleName()+"_RequestHelper.getMessages()_handleFailure:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start)+","+errorCode);
                                        super.handleFailure(errorCode, msg);
                                    }

                                });
                            }

                        } else {
                            // Ordinary updates with unread messages may vibrate for a flash
                            // message, then post a notification if the account's receive policy
                            // allows it.
                            if (chat.getUnreadCount() > 0) {
                                flashMsg(chat);
                                if (isBackServerNotify(chat, targetID)) {
                                    notificationShow(chat, targetID);
                                }
                            }
                        }
                    }
                }

            },true);
        }
    }

    /**
     * Any open enterprise-extension dialog is dismissed before a call event is handled.
     */
    private void onVideoEvent(ChannelEvent channelEvent) {
        if (DialogUtil.entExtendsDialog != null && DialogUtil.entExtendsDialog.isShowing()) {
            DialogUtil.entExtendsDialog.dismiss();
        }
        // Version 1 events go to the call screens below; every other version is copied field by
        // field into the video module's own ChannelEvent type.
        if (channelEvent.getVersion() == 1) {//Agora
            setAgoraChannelEvent(channelEvent);
        } else {//自家
            com.evvonex.linkdood.video.dood.ChannelEvent event = new com.evvonex.linkdood.video.dood.ChannelEvent();
            event.setMembers(channelEvent.getMembers());
            event.setType(channelEvent.getType());
            event.setVideoType(channelEvent.getVideoType());
            event.setChannelId(channelEvent.getChannelId());
            event.setFileName(channelEvent.getFileName());
            event.setSdp(channelEvent.getSdp());
            event.setUserId(channelEvent.getUserId());
            event.setVersion(channelEvent.getVersion());
            VIMVideoClient client = VIMVideoClient.getInstance(context);
            // A new VideoRequestHandler is installed before each event is delivered.
            client.setRequestHandler(new VideoRequestHandler());
            client.setChannelEvent(event);
        }
    }

    private void setAgoraChannelEvent(ChannelEvent channelEvent) {
        // 1 is an incoming invite, 2 to 5 are a member leaving with a matching tip, and 6, 9 and
        // 13 close the receiving screen. Other types are ignored.
        switch (channelEvent.getType()) {
            case 1:
                tryToAccept(channelEvent);
                break;
            case 2:
                String userID = String.valueOf(channelEvent.getUserId());
                userLeaveChannel(userID, "挂断");
                break;
            case 3:
                userLeaveChannel(String.valueOf(channelEvent.getUserId()), "拒绝邀请");
                break;
            case 4:
                userLeaveChannel(String.valueOf(channelEvent.getUserId()), "正在其他会议中");
                break;
            case 5:
                userLeaveChannel(String.valueOf(channelEvent.getUserId()), "请求超时");
                break;
            case 6:
                finishAndToast("对方取消呼叫");
                break;
            case 9:
                finishAndToast("其他端已经处理");
                break;
            case 13:
                finishAndToast("房主挂断");
                break;
            default:
                break;
        }
    }

    /**
     * Acts only while a call screen instance exists. userID must parse as a long because it is
     * converted back with Long.valueOf.
     */
    private void userLeaveChannel(String userID, final String tip) {
        io.agora.openvcall.ui.ChatActivity chatActivity = io.agora.openvcall.ui.ChatActivity.getChatInstance();
        if (chatActivity != null) {
            if (NetworkUtil.isNetworkConnected()) {
                long time_getUserInfo_start = System.currentTimeMillis();
                RequestHelper.getUserInfo(Long.valueOf(userID), new RequestCallBack<Contact, Void, Void>() {
                    @Override
                    public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                        TrackLog.save(NotificationHelper.class.getSimpleName()+"_RequestHelper.getUserInfo()_handleSuccess:"+time_getUserInfo_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getUserInfo_start));
                        String userName = "";
                        if (contact != null) {
                            userName = contact.getShowName();
                        }
                        // A null contact leaves the name empty, so only the tip is shown.
                        ToastUtil.showShort(userName + tip);
                    }

                    @Override
                    public void handleFailure(int errorCode, String msg) {
                        TrackLog.save(NotificationHelper.class.getSimpleName()+"_RequestHelper.getUserInfo()_handleFailure:"+time_getUserInfo_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getUserInfo_start)+","+errorCode);
                        super.handleFailure(errorCode, msg);
                    }
                });
            } else {
                ToastUtil.showShort("连接异常，通话关闭");
            }
        }
    }

    /**
     * Does nothing when no receiving screen is open. The toast is queued on the UI thread, while
     * finish is called right away on the current thread.
     */
    private void finishAndToast(final String msg) {
        final ReceiveVideoActivity receiveActivity = ReceiveVideoActivity.getReceivingInstance();
        if (receiveActivity != null) {
            receiveActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });

            receiveActivity.finish();
        }
    }

    private void tryToAccept(final ChannelEvent channelEvent) {
        // Requests code 3 for the channel; the key and business ID from the success callback are
        // passed on to the receiving screen. onError is empty, so a failed request shows nothing.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().getAgoraFunc((byte) 3, channelEvent.getChannelId(), 0, 0, new ResultCallBack<Integer, String, String>() {
            @Override
            public void onSuccess(Integer integer, String key, String businessID) {
                // Already on a call screen: the invite is answered automatically with type 4
                // instead of opening another screen.
                if (isChating()) {
                    RejectOrAccept mRejectOrAccept = new RejectOrAccept();
                    long channleID = 0L;
                    try {
                        // A user ID that does not parse is logged, and the request then targets 0.
                        channleID = Long.parseLong(String.valueOf(channelEvent.getUserId()));

                    } catch (NumberFormatException e) {
                        VrvLog.e(ReceiveVideoActivity.class.getSimpleName(), e.getMessage());
                    }
                    mRejectOrAccept.setTargetId(channleID);
                    mRejectOrAccept.setType((byte) 4);
                    mRejectOrAccept.setVideoType((byte) 4);
                    long time_acceptOrReject_start = System.currentTimeMillis();
                    RequestHelper.acceptOrReject(mRejectOrAccept, new RequestCallBack() {
                        @Override
                        public void handleSuccess(Object o, Object o2, Object o3) {
                            TrackLog.save(NotificationHelper.class.getSimpleName()+"_RequestHelper.acceptOrReject()_handleSuccess:"+time_acceptOrReject_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_acceptOrReject_start));
                        }

                        @Override
                        public void handleFailure(int errorCode, String msg) {
                            TrackLog.save(NotificationHelper.class.getSimpleName()+"_RequestHelper.acceptOrReject()_handleFailure:"+time_acceptOrReject_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_acceptOrReject_start)+","+errorCode);
                            super.handleFailure(errorCode, msg);
                        }
                    }
                    );
                } else {
                    Intent intent = new Intent(context, ReceiveVideoActivity.class);
                    intent.putExtra("videoChannleID", channelEvent.getUserId());
                    intent.putExtra("calling_user_id", channelEvent.getUserId());
                    intent.putExtra("business_id", businessID);
                    intent.putExtra("xdL_encr_key_", key);
                    // NEW_TASK is needed because the activity is started from the application
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * 当前页面是否在通话中
     *
     * @return
     */
    private boolean isChating() {

        String activityName = getSurfacingActivityName();
        String chatName = io.agora.openvcall.ui.ChatActivity.class.getName();
        String reciveName = ReceiveVideoActivity.class.getName();

        // True when the foreground activity is either the call screen or the receiving screen.
        if (activityName != null && (chatName.equals(activityName) || reciveName.equals(activityName))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回最前端的 activity
     * @return
     */
    private String getSurfacingActivityName() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        // An empty task list yields null, which isChating treats as not on a call.
        String cn = runningTaskInfo.size() > 0 ? runningTaskInfo.get(0).topActivity.getClassName() : null;
        return cn;
    }

    /**
     * 撤回消息
     *
     * @param chat
     */
    private void deleteMsg(Chat chat) {

        // The withdrawn message's ID is taken from the chat's message properties and kept in the
        // static revokeMessageId for later lookups.
        long msgID = ChatMsgUtil.parseWithdrawMsgProperties(chat.getMsgProperties());
        revokeMessageId = msgID;
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(msgID);
        // The message is deleted in storage, then listeners are told about the deletion so open
        // views drop it.
        RequestHelper.deleteMsgByID(chat.getID(), ids, null);
        ChatMsgUtil.notifyMsgDelete(chat.getID(), ids);
        // 判断撤销消息的所有者是否为自己
        if (!(chat.getSendUserID() == RequestHelper.getMainAccount().getID())) {//如果是别人撤销的信息
            AlertDialog mRevokeDialog = CloudConstant.revokeMessageDialogMap.get(revokeMessageId);
            if (mRevokeDialog != null && mRevokeDialog.isShowing()) { // 关闭撤销消息正就在弹出框
                CloudConstant.revokeMessageDialogMap.remove(revokeMessageId);
                mRevokeDialog.dismiss();//消除之前的撤销消息对话框
            }
        }
    }

    /**
     * 收闪动信息
     * 来消息提醒
     *
     * @param chat
     */
    private void flashMsg(Chat chat) {


        /**
         * 群聊获取lastAt
         */
        if (ChatMsgApi.isGroup(chat.getID()) && chat.getLastAtMsgID() == 0) {

        } else {


            long time_getMessages_start = System.currentTimeMillis();
            RequestHelper.getMessages(chat.getID(), chat.getLastMsgID(), 1, 240, 0, new RequestCallBack<Long, List<ChatMsg>, Void>() {
                @Override
                public void handleSuccess(Long aLong, List<ChatMsg> chatMsgs, Void aVoid) {
                    TrackLog.save(NotificationHelper.class.getSimpleName()+"_RequestHelper.getMessages()_handleSuccess:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start));
                    if (chatMsgs != null && !chatMsgs.isEmpty()) {
                        ChatMsg chatMsg = chatMsgs.get(0);
                        String body = chatMsg.getBody();
                        // The body must contain the "&:flash" marker, and the message needs a
                        // positive target and a private-message value of 0.
                        if (!TextUtils.isEmpty(body) && body.contains("&:flash") && chatMsg.getTargetID() > 0 && chatMsg.getPrivateMsg() == 0) {
                            if (ChatMsgApi.isGroup(chatMsg.getTargetID())) {
                                // In a group, the flash fires only if the related users include me
                                // or the group's own ID.
                                if (chatMsg.getRelatedUsers().contains(RequestHelper.getUserID()) || chatMsg.getRelatedUsers().contains(chatMsg.getTargetID())) {
                                    // A flash alert runs the vibration helper with 5 and the sound
                                    // helper with 5000, against 1 and 1000 for remind mode 6.
                                    SharkUtils.getInstance(context).sharkDevice(5);
                                    SharkUtils.getInstance(context).voiceDevice(5000);
                                }
                            } else {
                                SharkUtils.getInstance(context).sharkDevice(5);
                                SharkUtils.getInstance(context).voiceDevice(5000);
                            }
                        }

                    }
                }

                @Override
                public void handleFailure(int errorCode, String msg) {
                    TrackLog.save(NotificationHelper.class.getSimpleName()+"_RequestHelper.getMessages()_handleFailure:"+time_getMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMessages_start)+","+errorCode);
                    super.handleFailure(errorCode, msg);
                }


            });


        }
    }

    /**
     * Adds the local sound and vibration settings to the notification's defaults.
     */
    private void addLocalRemind(Notification notification) {
        // State 0, with both settings off, adds nothing, so the notification posts silently.
        int i = getLocalRemindState();
        if (i == 1) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        } else if (i == 2) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else if (i == 3) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
    }

    /**
     * 获取本地的消息提示状态
     *
     * @return
     */
    private int getLocalRemindState() {
        boolean spSound = SettingConfig.getConfig(context, "notify_sound", true);
        boolean spVibrate = SettingConfig.getConfig(context, "notify_vibrate", true);
        // Both settings default to true, so a user who never changed them gets 3. Sound alone
        // gives 2, vibration alone gives 1.
        return spSound && spVibrate ? 3 : spSound ? 2 : spVibrate ? 1 : 0;
    }

    /**
     * 检测消息是否可以后台消息提示
     *
     * @param chat
     * @param targetId
     * @return
     */
    private boolean isBackServerNotify(Chat chat, long targetId) {
        boolean result;
        List<LegendLoginRecord> legendLoginRecords;
        Account mainAccount = RequestHelper.getMainAccount();
        // The main account's chats always pass.
        if (mainAccount.getID() == targetId) {
            result = true;
        } else {
            legendLoginRecords = LegendLoginRecord.getLegendLoginRecord(mainAccount.getExtend());
            String recriveType = "";
            if (StringUtil.isNoEmpty(legendLoginRecords)) {
                LegendLoginRecord legendLoginRecord = legendLoginRecords.get(0);
                recriveType = legendLoginRecord.getRevicetype();
            }
            // Child accounts use three flag characters from the first login record, defaulting to
            // "011"; the string needs at least three characters. Position 0 set accepts
            // everything.
            String revicetype = TextUtils.isEmpty(recriveType) ? "011" : recriveType;
            result = false;
            long buddyId = chat.getID();
            SDKClient client = ClientManager.indexByID(targetId);
            if ('1' == revicetype.charAt(0)) {//获取是否接受后台消息方式是否为接受全部
                result = true;
            } else {
                // 获取后台接受消息方式是否为仅接收特关
                if ('1' == revicetype.charAt(1)) {
                    if (ChatMsgApi.isGroup(buddyId)) {
                        Group group = client.getGroupService().getDetailInfo(buddyId);
                        if (group != null && group.getInfo() != null) {
                            result = group.getInfo().isVSign();
                        }
                    } else {
                        Contact contact = client.getContactService().getInfo(buddyId);
                        if (contact != null) {
                            result = contact.isStar();
                        }
                    }
                }
                // 获取后台接受消息方式是否为仅接收@
                if ('1' == revicetype.charAt(2)) {
                    result |= chat.getLastAtMsgID() != 0;
                }
                // Video messages always pass, whatever the flags say.
                if (chat.getMsgType() == ChatMsgApi.TYPE_VIDEO) {
                    result = true;
                }
            }
        }
        return result;
    }
}
