/*
 * Runs burn-after-reading countdowns for chat messages through a lazily created singleton. addData
 * picks a duration, starts a one-second CountDownTimer and stores it keyed by the message. Each
 * tick records the remaining milliseconds and tells registered listeners the seconds left. A
 * reported time of 0 (DELETE_MSG) first deletes the message through ChatMsgUtil and drops its
 * timer. pause cancels a timer, resume restarts it from the last recorded tick, and destroySelf
 * cancels and deletes every pending message.
 */
package com.evvonex.im.bean;

import com.cydavio.vrv.util.Constant;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.CountDownTimer;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 阅后即焚时间的监听
 */
public class CountDownData {

    private static String TAG = CountDownData.class.getSimpleName();

    /**
     * 0 means time is up. Any tick with under one second left also yields 0 through integer
     * division, so it deletes the message too.
     */
    private static int DELETE_MSG = 0;

    // 将ChatMsg作为key
    private static Map<ChatMsg, CountDownTimer> dataMap;

    /**
     * Holds the last remaining milliseconds from onTick, so resume can continue from that point.
     */
    private static Map<ChatMsg, Long> dataTimeMap;

    private static CountDownData countDownData;

    private ArrayList<TimeUpdateListener> listeners;

    private CountDownData() {
        // Both maps are created together only when dataMap is null.
        if (dataMap == null) {
            dataMap = new HashMap<ChatMsg, CountDownTimer>();
            dataTimeMap = new HashMap<ChatMsg, Long>();
        }
    }

    public static synchronized CountDownData getInstance(){
        if(countDownData==null){
            countDownData = new CountDownData();
        }
        return countDownData;

    }

    private void addData(ChatMsg messageBean, CountDownTimer countDownTimer) {
        if (dataMap == null) {
            dataMap = new HashMap<ChatMsg, CountDownTimer>();
        }
        dataMap.put(messageBean, countDownTimer);
    }

    /**
     * 集合中添加数据
     *
     * @param messageBean
     */
    public void addData(final ChatMsg messageBean) {

        VrvLog.i(TAG, "集合中添加数据");

        long TOTAL_TIME;
        // 文本消息按长度计算时长，其余固定10秒
        if (messageBean.getMsgType() == ChatMsgApi.TYPE_TEXT) {
            int textsize = FileUtils.calcuTextLength(messageBean.getBody());
            int count;
            // Text length picks one, two, three or four times BURNTIME_TO seconds, in steps of
            // BURNTEXTCOUNT. Example: if BURNTIME_TO were 5, a text longer than BURNTEXTCOUNT but
            // at most twice it gives count 10.
            if (textsize <= Constant.BURNTEXTCOUNT) {
                count = (int) Constant.BURNTIME_TO;
            } else if (textsize <= Constant.BURNTEXTCOUNT * 2L) {
                count = (int) Constant.BURNTIME_TO * 2;
            } else if (textsize <= Constant.BURNTEXTCOUNT * 3L) {
                count = (int) Constant.BURNTIME_TO * 3;
            } else {
                count = (int) Constant.BURNTIME_TO * 4;
            }
            // One second is added, so count 10 becomes 11000 ms. Non-text messages always get
            // 10000 ms.
            TOTAL_TIME = (count + 1) * 1000;
        } else {
            TOTAL_TIME = 10000L;
        }

        CountDownTimer countDownTimer = new
                CountDownTimer(TOTAL_TIME, 1000L) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The latest remaining time is kept per message for resume.
                        dataTimeMap.put(messageBean, (Long) millisUntilFinished);
                        // Listeners receive whole seconds, e.g. 4500 ms reports 4.
                        notifyAllListener(messageBean, (int)(millisUntilFinished / 1000L));
                        VrvLog.i(TAG, "msgID:" + messageBean.getMsgID() + " time:" + millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        dataTimeMap.remove(messageBean);
                        notifyAllListener(messageBean, DELETE_MSG);
                        VrvLog.i(TAG, "msgID:" + messageBean.getMsgID() + "计时完成！");
                    }
                };
        // The timer starts before it is stored. The first onTick may run on the timer's own
        // schedule before the map entry exists.
        countDownTimer.start();
        addData(messageBean, countDownTimer);
    }

    private void deleteData(ChatMsg messageBean) {
        if (dataMap != null) {
            dataMap.remove(messageBean);
        }
    }

    /**
     * 销毁，取消所有计时并清空集合
     */
    public void destroySelf() {
        if (dataMap != null) {
            // The loop iterates over a copy of the keys, because deleteMessageByMe removes entries
            // from dataMap during the loop.
            Iterator<ChatMsg> iterator = new ArrayList<ChatMsg>(dataMap.keySet()).iterator();
            while (iterator.hasNext()) {
                ChatMsg messageBean = iterator.next();
                dataMap.get(messageBean).cancel();
                deleteMessageByMe(messageBean);
            }
            dataMap.clear();
        }
        // Only the map reference is cleared. The singleton instance and its listeners remain, and
        // the private addData recreates dataMap on the next add.
        dataMap = null;
    }

    public boolean hasChatMsg(ChatMsg messageBean) {
        if (dataMap != null) {
            Iterator<ChatMsg> iterator = dataMap.keySet().iterator();
            while (iterator.hasNext()) {
                ChatMsg thisMsg = iterator.next();
                // A message counts as present when it is the same object or has the same msgID.
                // pause and resume then look the timer up using the map's own key matching.
                if (messageBean == thisMsg || messageBean.getMsgID() == thisMsg.getMsgID())
                    return true;
            }
        }
        return false;
    }

    /**
     * 删除自己--阅后及焚
     *
     * @param messageBean
     */
    private void deleteMessageByMe(ChatMsg messageBean) {
        if (messageBean != null) {
            ChatMsgUtil.deleteByMsg(messageBean);
            deleteData(messageBean);
        }
    }

    /**
     * 注册一个监听器
     *
     * @param listener
     */
    public void addListener(TimeUpdateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Each new listener is inserted at the front, so the most recently added one is notified
        // first.
        listeners.add(0, listener);

    }

    /**
     * 注销一个监听器
     *
     * @param listener
     */
    public void unRegisterListener(TimeUpdateListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 注销所有的监听
     */
    public void deleteAllListener(){
        if(listeners!=null){
            listeners.clear();
            listeners = null;
        }
    }

    /**
     * 通知所有监听者
     */
    private void notifyAllListener(ChatMsg chatMsg, int time) {
        if (time == DELETE_MSG) {
            // Deletion happens before listeners are notified, and it still happens when no
            // listener is registered.
            CountDownData.getInstance().deleteMessageByMe(chatMsg);
        }
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        for (int i = 0, len = listeners.size(); i < len; i++) {
            listeners.get(i).notifyTimeUpdate(chatMsg, time);
        }
    }

    /**
     * 请求时暂停这些图片的阅后即焚
     *
     * @param chatMsg
     */
    public void pause(ChatMsg chatMsg) {
        if (hasChatMsg(chatMsg)) {
            // Cancelling leaves the timer in dataMap, so resume can still find it.
            dataMap.get(chatMsg).cancel();
        }
    }

    /**
     * 恢复阅后即焚计时
     *
     * @param chatMsg
     */
    public void resume(ChatMsg chatMsg) {
        if (hasChatMsg(chatMsg)) {
            // The timer is restarted with the remaining time taken from the last tick, not its
            // original total.
            dataMap.get(chatMsg).setMillisInFuture(dataTimeMap.get(chatMsg));
            dataMap.get(chatMsg).start();
        }
    }

    /**
     * 时间刷新监听器
     */
    public interface TimeUpdateListener {
        /**
         * @param messageBean
         * @param time 当为0 的时候 删除数据库相应的数据
         */
        void notifyTimeUpdate(ChatMsg messageBean, int time);
    }

}
