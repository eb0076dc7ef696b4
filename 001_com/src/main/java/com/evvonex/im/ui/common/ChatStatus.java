/*
 * Keeps one shared, process-wide record of the open conversation and of the input modes switched
 * on in it. setChatID picks the conversation and derives userStatus from the kind of id.
 * setChatStatus then admits a mode only if check finds one of its bits in userStatus, and
 * mixStatus appends, replaces or toggles entries in statusList. curStatus is recomputed as the OR
 * of statusList after each change, while the is... queries test statusList for exact values. The
 * listener hears from setChatStatus, cancelSingle and setInputStatusChangeListener, but not from
 * clear or setChatID.
 */
package com.evvonex.im.ui.common;

import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.log.VrvLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 该类为一个单例类，用于设置、对比当前会话状态
 */
public class ChatStatus {
    private static final String TAG = ChatStatus.class.getSimpleName();
    /**多人输入状态*/
    private static final int MULTI_INPUT = 0x10000;
    /**单人输入状态*/
    private static final int SINGLE_INPUT = 0x20000;
    /**
     * The kind prefixes lie above INPUT_STATUS_MASK, so mixStatus ignores the kind when comparing
     * modes: CHAT_CREATE_INPUT_STATUS_ACTIVE (0x80400) and CHAT_ANSWER_INPUT_STATUS_ACTIVE
     * (0x40400) share 0x400 and replace each other.
     */
    private static final int CREATE_INPUT = 0x80000;
    private static final int ANSWER_INPUT = 0x40000;

    /**阅后即焚*/
    private static final int INPUT_STATUS_BURN = 0x200;
    /**私信*/
    private static final int INPUT_STATUS_PRIVATE = 0x100;
    /**发布回执*/
    private static final int INPUT_STATUS_RECEIPT = 0x3000;
    /**回复回执*/
    private static final int INPUT_STATUS_ANSWER = 0x800;
    /**我发布的任务*/
    private static final int INPUT_STATUS_MY_TASK = 0x5000;
    /**延时消息*/
    private static final int INPUT_STATUS_DELAY = 0x1000;
    /**提醒消息*/
    private static final int INPUT_STATUS_REMIND = 0x2000;

    /**
     * Input bits are not all single bits: RECEIPT (0x3000) covers DELAY (0x1000) and REMIND
     * (0x2000), and MY_TASK (0x5000) includes 0x1000, so these modes overlap and replace one
     * another in mixStatus.
     */
    private static final int INPUT_STATUS_ACTIVE = 0x400;

    /**私信输入状态*/
    public static final int CHAT_MULTI_INPUT_STATUS_PRIVATE = MULTI_INPUT | INPUT_STATUS_PRIVATE;
    /**阅后即焚输入状态*/
    public static final int CHAT_MULTI_INPUT_STATUS_BURN = MULTI_INPUT | INPUT_STATUS_BURN;

    /**发起人阅后即焚*/
    public static final int CHAT_SINGLE_INPUT_STATUS_BURN = SINGLE_INPUT | INPUT_STATUS_BURN;
    /**发布提醒输入状态*/
    public static final int CHAT_SINGLE_INPUT_STATUS_REMIND = SINGLE_INPUT | INPUT_STATUS_REMIND;
    /**发起人延时输入状态*/
    public static final int CHAT_SINGLE_INPUT_STATUS_DELAY = SINGLE_INPUT | INPUT_STATUS_DELAY;
    /**发布回执输入状态*/
    public static final int CHAT_SINGLE_INPUT_STATUS_RECEIPT = SINGLE_INPUT | INPUT_STATUS_RECEIPT;
    /**发布任务输入状态*/
    public static final int CHAT_SINGLE_INPUT_STATUS_MY_TASK = SINGLE_INPUT | INPUT_STATUS_MY_TASK;

    public static final int CHAT_ANSWER_INPUT_STATUS_ACTIVE = ANSWER_INPUT | INPUT_STATUS_ACTIVE;
    /**回复回执输入状态*/
    public static final int CHAT_ANSWER_INPUT_STATUS_ANSWER = ANSWER_INPUT | INPUT_STATUS_ANSWER;

    public static final int CHAT_CREATE_INPUT_STATUS_ACTIVE = CREATE_INPUT | INPUT_STATUS_ACTIVE;
    /**回复回执输入状态*/
    public static final int CHAT_CREATE_INPUT_STATUS_ANSWER = CREATE_INPUT | INPUT_STATUS_ANSWER;

    /**
     * Selects the input-mode bits 0x100 to 0x8000, leaving out both the kind prefix above and the
     * low byte below.
     */
    private static final int INPUT_STATUS_MASK = 0xff00;

    /**
     * In userStatus the low byte holds the conversation kind tested by the is...Chat methods;
     * every input mode is zero here, so masking curStatus with it drops all modes.
     */
    private static final int USER_STATUS_MASK = 0x00ff;

    /***用户状态*/
    private static final int CHAT_USER_STATUS_NORMAL = 0x3201;
    /**
     * Each user status is one kind bit in the low byte (NORMAL 0x01, APPUSER 0x02, INGROUP 0x04,
     * INROOM 0x08) plus the input bits that kind allows; INROOM lacks the 0x100 that INGROUP has,
     * so check rejects CHAT_MULTI_INPUT_STATUS_PRIVATE in a room.
     */
    private static final int CHAT_USER_STATUS_APPUSER = 0x202;
    private static final int CHAT_USER_STATUS_INROOM = 0x3E08;
    private static final int CHAT_USER_STATUS_INGROUP = 0x3F04;

    /**当前会话用户ID*/
    private long userID = 0;
    /**多人私信人群*/
    private List<Long> privateChatUser = null;
    /**用户状态，任务动态消息只有在质询消息和我的任务的情况下使用，对应的值为用户ID*/
    public static long weakHintUserId = 0;
    /**
     * Static, so shared by every caller; cancelSingle resets these together with weakHintUserId.
     */
    public static String weakHintContentTo = "";
    public static String weakHintThirdMessage = "";
    /**关联动态消息ID，包含质询消息和 回复动态消息,该参数 只有在质询消息和回复动态消息时候使用，对应的值为相关动态消息ID*/
    private long relatedMsgID = 0;
    /**当前用户状态对应的数值*/
    private int userStatus = 0;
    /**当前输入状态对应的数值*/
    private int curStatus = 0;
    /**输入状态列表*/
    private List<Integer> statusList;

    /**
     * Created when the class loads; getInstance hands out this one object, so every screen sees
     * the same state.
     */
    private static ChatStatus sIntance = new ChatStatus();

    /**
     * Plain strings set and read through the accessors below; cancelSingle resets both to empty.
     */
    private String myTaskIsTask="";
    private String myTaskIsFinish="";
    public static ChatStatus getInstance() {
        return sIntance;
    }

    private ChatStatus() {
        statusList = new ArrayList<Integer>(2);
        privateChatUser = new ArrayList<Long>();
    }

    /**
     * 设置当前会话对象
     *
     * @param  uid 会话ID
     *
     * @param clear 是否清空状态
     *
     * @return 设置是否成功，在会话为当前ID的情况下设置返回false,初始化ID，切换会话用
     */
    public boolean setChatID(long uid, boolean clear) {
        boolean ret = true;
        // Repeating the current id changes nothing, not even with clear set, and returns false so
        // callers can tell a switch from a repeat.
        if (userID == uid) {
            ret = false;
            VrvLog.d(TAG, "setChatID 重复设置");
        } else {
            if (clear) {
                // Runs before userID changes, so with clear set no mode from the previous
                // conversation survives the switch.
                clear();
            }
            userID = uid;
            //设置用户状态
            if (BuddyUtils.isUser(uid)) {
                userStatus = CHAT_USER_STATUS_NORMAL;
            } else if (BuddyUtils.isApp(uid)) {
                userStatus = CHAT_USER_STATUS_APPUSER;
            } else if (BuddyUtils.isGroup(uid)) {
                if (GroupDao.isInRoom(uid)) {
                    VrvLog.d(TAG, "设置状态：uid room");
                    userStatus = CHAT_USER_STATUS_INROOM;
                } else {
                    VrvLog.d(TAG, "设置状态：uid group");
                    userStatus = CHAT_USER_STATUS_INGROUP;
                }
            }
        }
        return ret;
    }

    /**
     * 清除所有输入状态
     */
    public void clear() {
        // Does not notify the listener and leaves relatedMsgID and the weak-hint fields as they
        // are.
        statusList.clear();
        privateChatUser.clear();
        curStatus &= USER_STATUS_MASK;
    }

    /**
     * Drops the first non-multi mode, recomputes curStatus and notifies the listener; the
     * weak-hint and my-task strings are reset even when statusList is empty.
     */
    public void cancelSingle() {
        if (statusList.size() > 0) {
            Iterator<Integer> it = statusList.iterator();
            int s;
            while (it.hasNext()) {
                s = it.next();
                if ((s == CHAT_CREATE_INPUT_STATUS_ACTIVE)||(s == CHAT_ANSWER_INPUT_STATUS_ACTIVE)
                        ||(s == CHAT_CREATE_INPUT_STATUS_ANSWER)||(s == CHAT_ANSWER_INPUT_STATUS_ANSWER)
                        ||(s == CHAT_SINGLE_INPUT_STATUS_BURN)||(s == CHAT_SINGLE_INPUT_STATUS_DELAY)
                        ||(s == CHAT_SINGLE_INPUT_STATUS_REMIND)||(s == CHAT_SINGLE_INPUT_STATUS_RECEIPT)
                        ||(s == CHAT_SINGLE_INPUT_STATUS_MY_TASK)) {
                    statusList.remove((Integer) s);
                    // Leaving the loop right after remove stops the iterator from advancing over
                    // the changed list, which can throw ConcurrentModificationException; so one
                    // entry at most goes per call, and multi private or burn modes stay.
                    break;
                }
            }

            // Rebuilds curStatus from what remains, e.g. [0x10100, 0x21000] minus 0x21000 leaves
            // 0x10100.
            curStatus &= USER_STATUS_MASK;
            it = statusList.iterator();
            while (it.hasNext()) {
                s = it.next();
                curStatus = curStatus | s;
            }

            if (null != mListener) {
                mListener.onInputStatusChange();
            }
        }
        weakHintUserId = 0;
        weakHintContentTo = "";
        weakHintThirdMessage = "";
        myTaskIsTask           = "";
        myTaskIsFinish         = "";
    }

    public void setMyTaskIsTask(String str){
        myTaskIsTask = str;
    }

    public String getMyTaskIsTask(){
        return  myTaskIsTask;
    }

    public void setMyTaskIsFinish(String str) {
        myTaskIsFinish = str;
    }

    public String getMyTaskIsFinish() {
        return  myTaskIsFinish;
    }
    /**
     * 设置当前会话所处的状态
     * @param s
     */
    public void setChatStatus(int s) {
        if (check(s)) {
            // && binds tighter than ||, so this reads (private on and burn requested) or (private
            // requested and burn on); only that pairing is appended, and
            // CHAT_SINGLE_INPUT_STATUS_BURN (0x20200) qualifies too because it carries 0x200.
            if (((curStatus & INPUT_STATUS_PRIVATE) != 0)
                && ((s & INPUT_STATUS_BURN) != 0)
                || ((s & INPUT_STATUS_PRIVATE) != 0)
                && ((curStatus & INPUT_STATUS_BURN) != 0)) {
                mixStatus(s, true);
            } else {
                mixStatus(s, false);
            }

            // Fires after any accepted mode, including one that mixStatus has just toggled off.
            if (null != mListener) {
                mListener.onInputStatusChange();
            }
            VrvLog.d(TAG, "setChatStatus == " + this.toString());
        } else {
            VrvLog.d(TAG, "当前user不支持");
        }
    }

    /**
     * 设置状态，这里最主要是处理各种状态之间的都数据结构的处理逻辑，有些加上去要替换掉原来的值，有些要追加进去
     * @param s
     * @param append
     */
    private void mixStatus(int s, boolean append) {
        int mask = INPUT_STATUS_MASK;
        int curS = curStatus & mask;
        int newS = s & mask;

        // On an input-bit overlap the first entry equal to s is removed, so setting a mode twice
        // turns it off; otherwise the first entry sharing a bit is swapped for s, e.g. with
        // [0x21000] active, s = 0x23000 overlaps on 0x1000 and replaces it.
        if (((curS & newS) != 0) && (statusList.size() > 0)) {
            Iterator<Integer> it = statusList.iterator();
            int temp;
            while (it.hasNext()) {
                temp = it.next();
                if (temp == s) {
                    VrvLog.d(TAG, "mixStatus 取消状态：" + temp);
                    statusList.remove((Integer) temp);
                    break;
                }
                if ((temp & newS) != 0) {
                    statusList.remove((Integer) temp);
                    statusList.add((Integer) s);
                    break;
                }
            }
        } else {
            // Without overlap and without append the new mode replaces everything, e.g. [0x21000]
            // plus 0x20200 becomes [0x20200]; with append both stay.
            if (!append) {
                statusList.clear();
            }
            statusList.add((Integer) s);
        }
        // Recomputed on both paths so curStatus matches statusList when the method returns.
        curStatus &= USER_STATUS_MASK;
        for (int temp : statusList) {
            curStatus = curStatus | temp;
        }
    }

    /**
     * 检测当前状态是否可以输入
     * @param s
     * @return
     */
    private boolean check(int s) {
        boolean ret;
        // Only the listed combined values can pass; a raw bit or any other value hits default. A
        // listed mode passes when it shares a bit with userStatus, so while userStatus is 0,
        // before any kind is set, every mode is rejected.
        switch (s) {
            case CHAT_MULTI_INPUT_STATUS_BURN:
            case CHAT_MULTI_INPUT_STATUS_PRIVATE:
                // 私信阅后即焚可以用于群组
            case CHAT_SINGLE_INPUT_STATUS_BURN:
            case CHAT_SINGLE_INPUT_STATUS_MY_TASK:
            case CHAT_SINGLE_INPUT_STATUS_DELAY:
            case CHAT_SINGLE_INPUT_STATUS_REMIND:
            case CHAT_SINGLE_INPUT_STATUS_RECEIPT:
            case CHAT_ANSWER_INPUT_STATUS_ACTIVE:
            case CHAT_ANSWER_INPUT_STATUS_ANSWER:
            case CHAT_CREATE_INPUT_STATUS_ACTIVE:
            case CHAT_CREATE_INPUT_STATUS_ANSWER:
                if ((userStatus & s) != 0) {
                    ret = true;
                } else {
                    ret = false;
                }
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    public boolean isUserChat() {
        // Only the low byte is compared, so the input bits in the constants cannot match by
        // accident: INROOM's 0x08 & NORMAL's 0x01 is 0.
        int userStatusTmp = userStatus & USER_STATUS_MASK;
        return (userStatusTmp & CHAT_USER_STATUS_NORMAL) != 0;
    }

    public boolean isAppChat() {
        int userStatusTmp = userStatus & USER_STATUS_MASK;
        return (userStatusTmp & CHAT_USER_STATUS_APPUSER) != 0;
    }

    public boolean isGroupChat() {
        int userStatusTmp = userStatus & USER_STATUS_MASK;
        return (userStatusTmp & CHAT_USER_STATUS_INGROUP) != 0;
    }

    public boolean isRoomChat() {
        int userStatusTmp = userStatus & USER_STATUS_MASK;
        boolean result = (userStatusTmp & CHAT_USER_STATUS_INROOM) != 0;
        VrvLog.i(TAG, "isRoomChat == " + result+ "    userid == " + userID);
        return result;
    }

    public boolean isPrivateChat() {
        // These queries look for the exact value in statusList rather than a bit, so
        // isCreateSingleBurnMsg is false when only CHAT_MULTI_INPUT_STATUS_BURN is set.
        return compare(CHAT_MULTI_INPUT_STATUS_PRIVATE);
    }
    public boolean isCreateSingleBurnMsg() {
        return compare(CHAT_SINGLE_INPUT_STATUS_BURN);
    }
    public boolean isCreateMultiBurnMsg() {
        return compare(CHAT_MULTI_INPUT_STATUS_BURN);
    }
    public boolean isCreateActive() {
        return compare(CHAT_CREATE_INPUT_STATUS_ACTIVE);
    }
    public boolean isAnswerActive() {
        return compare(CHAT_ANSWER_INPUT_STATUS_ACTIVE);
    }
    public boolean isCreateAnswer() {
        return compare(CHAT_CREATE_INPUT_STATUS_ANSWER);
    }
    public boolean isAnswerAnswer() {
        return compare(CHAT_ANSWER_INPUT_STATUS_ANSWER);
    }
    public boolean isDelayMsg() {
        return compare(CHAT_SINGLE_INPUT_STATUS_DELAY);
    }
    public boolean isReceipt() {
        return compare(CHAT_SINGLE_INPUT_STATUS_RECEIPT);
    }
    public boolean isMyTAsk() {
        return compare(CHAT_SINGLE_INPUT_STATUS_MY_TASK);
    }

    public boolean isRemindMsg() {
        return compare(CHAT_SINGLE_INPUT_STATUS_REMIND);
    }
    /**
     * 获取关联动态ID
     * @return
     */
    public long getRelatedMsgID() {
        return relatedMsgID;
    }

    /**
     * 设置关联动态ID
     * @param relatedID
     */

    public void setRelatedMsgID(long relatedID) {
        relatedMsgID = relatedID;
    }

    public List<Long> getPrivateChatUser() {
        // Returns the internal list itself, so the caller's changes show up here and a later clear
        // or setPrivateChatUser empties what the caller holds.
        return privateChatUser;
    }

    public void setPrivateChatUser(List<Long> privateUser) {
        // Copies the elements into the owned list; null just leaves it empty.
        privateChatUser.clear();
        if (null != privateUser) {
            privateChatUser.addAll(privateUser);
        }
    }

    private boolean compare(int s) {
        return statusList.contains((Integer)s);
    }

    @Override
    public String toString() {
        // curStatus is printed in hex, userStatus only as its low byte in decimal.
        return "ChatStatus [userID=" + userID +
                "  curStatus=" + Integer.toHexString(curStatus) +
                "  userStatus == " + (userStatus & USER_STATUS_MASK) + "]";
    }

    private InputStatusChangeListener mListener = null;

    /**
     * Holds one listener; a new one replaces the old and is called at once so it can read the
     * current state, and null removes it.
     */
    public void setInputStatusChangeListener(InputStatusChangeListener listener) {
        mListener = listener;
        if (null != mListener) {
            mListener.onInputStatusChange();
        }
    }

    /**
     * 监听聊天页输入状态的变化
     */
    public interface InputStatusChangeListener {
        void onInputStatusChange();
    }
}
