/*
 * Decides whether a new conversation message should appear in the notification bar, and switches
 * the active sub-server account when a notification is opened. accountIsNotify allows messages for
 * the main account. For sub-server accounts it reads a three-character notifier setting and
 * combines the star-buddy, V-sign group and @-me checks, each of which loads the message by ID
 * from that account's database. switchServer reads the user ID stored under MULTI_USER_ID in the
 * notification extras.
 */
package com.evvonex.im.utils;

import android.os.Bundle;

import com.evlavik.manager.account.AccountManager;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.List;

public class NotifyUtils {

    public static final String MULTI_USER_ID = "MULTI_USER_ID";// 推送消息点击时传过来是谁的userId

    private static String TAG = NotifyUtils.class.getSimpleName();

    /**
     * 判断这个帐号是否通知
     *
     * @return true 为判断逻辑流程里表示消息通知栏显示
     */
    public static boolean accountIsNotify(Conversation conv) {
        try {
            boolean notify = true;
            if (AccountManager.isMainAccountForUserID(conv.getUserID())) {
                VrvLog.i(TAG, "消息通知栏，主服务器显示:" + conv.getUserID());
            } else {
                Account account = AccountDao.queryForUserID(conv.getUserID());
                VrvLog.i(TAG, "消息通知栏，子服务器显示: " + account.getUserName() + "," + account.getExt1());
                // ext4 is read by position: character 0 enables star-buddy and V-sign messages,
                // character 1 enables @-me messages, and character 2 shows everything. Any
                // exception, including a null account or a setting shorter than three characters,
                // makes the method return false.
                String ext4 = Utils.getAccountNotifier(account);
                VrvLog.i(TAG, "消息通知栏，子服务器显示: " + ext4);

                boolean res = false;
                boolean vSignRes;

                // "110" is treated as show-all even though its third character is 0.
                if (ext4.equals("110") || "1".equals(String.valueOf(ext4.charAt(2)))) {// 全部显示,
                    VrvLog.i(TAG, "消息通知栏，子服务器显示: 全部显示");
                } else {
                    if ("1".equals(String.valueOf(ext4.charAt(0)))) {
                        VrvLog.i(TAG, "消息通知栏，子服务器显示: v标");
                        res = isStarBuddyChat(account, conv.getMsgID());
                        vSignRes = isVsignGroup(account, conv.getMsgID());
                        if (res || vSignRes) {
                            res = true;
                        } else {
                            res = false;
                        }
                    }

                    if("1".equals(String.valueOf(ext4.charAt(1)))){
                        VrvLog.i(TAG, "消息通知栏，子服务器显示: @我或者单聊");
                        if (res || isAboutMeChat(account, conv.getMsgID())) {
                            res = true;
                        } else {
                            res = false;
                        }
                    }

                    // Example: "010" skips the first check and returns the result of
                    // isAboutMeChat, while "000" returns false because neither check runs.
                    notify = res;
                }
            }

            return notify;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 该会话是否为星标好友的单聊
     */
    public static boolean isStarBuddyChat(Account account, long msgId) {
        // A missing message or an SQLException gives false, and a sender ID of 0 is treated as a
        // group message, which passes.
        boolean res = false;
        try {
            List<Buddy> buddyList = BuddyDao.queryForStar(account);
            ChatMessage msg = MessageDao.querySingleMsg(account, msgId);
            if (msg != null) {
                // 群聊
                if (msg.getFromUserID() == 0) {
                    res = true;
                } else {
                    // 单聊
                    for (Buddy b : buddyList) {
                        if (b.getBuddyID() == msg.getFromUserID()) {
                            res = true;
                            break;
                        }
                    }
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 该会话是否为v标群组的消息
     */
    public static boolean isVsignGroup(Account account, long msgId) {
        boolean res = false;
        try {
            ChatMessage msg = MessageDao.querySingleMsg(account, msgId);
            // Only SQLException is caught here; a missing message throws out of this method, and
            // accountIsNotify turns that into false.
            if (GroupJudgeUtil_new.isGroup(msg.getToUserID())) {

                List<Long> groupMemberList = GroupMemberDao.queryAllVSignGroupIds(account);

                if (groupMemberList.contains(msg.getToUserID())) {
                    res = true;
                }

            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 该会话是否为@我的聊天
     */
    public static boolean isAboutMeChat(Account account, long msgId) {
        // True only when the DAO finds an @-me message with this ID; any exception counts as
        // false.
        boolean res = false;
        try {
            ChatMessage msg = MessageDao.getAboutMeMsg(account, msgId);
            if (msg != null) {
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    /**
     * 根据传过来userId切换到对应的子服务器
     */
    public static void switchServer(Bundle extras) {
        // Null extras, a missing or zero user ID, or the main account's ID leave every account
        // unchanged.
        if (extras != null) {
            try {
                long userId = extras.getLong(NotifyUtils.MULTI_USER_ID, 0);
                if (userId != 0 && !AccountManager.isMainAccountForUserID(userId)) {
                    Account newActiveAccount = AccountDao.queryForUserID(userId);
                    List<Account> mAllAccounts = AccountDao.queryAll();
                    // Every account is saved with ext0 "1" first and the chosen account is saved
                    // with "0" afterwards, so that account ends as the only one marked "0".
                    for (Account account : mAllAccounts) {
                        account.setExt0("1");// 非当前显示服务器状态
                        AccountDao.insertOrUpdate(account);
                    }
                    // 设置当前子服务器为激活
                    newActiveAccount.setExt0("0");// 当前显示服务器状态
                    AccountDao.insertOrUpdate(newActiveAccount);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
