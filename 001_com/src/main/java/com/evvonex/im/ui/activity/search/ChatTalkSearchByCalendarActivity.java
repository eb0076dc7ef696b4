/*
 * Shows a month calendar of the days on which a chat has messages, and opens the chat at the first
 * message of a tapped day. setViews builds the adapter over searchDays starting at the current
 * month, then calls getChatMessagesFirst. Its response fills searchDays, sets the start month and
 * month count and refreshes the adapter, or else shows the empty tip. setListener reacts to a
 * tapped day found in searchDays by requesting that day's messages and starting ChatActivity at
 * the first one. Each request logs its start time, end time and elapsed milliseconds through
 * TrackLog.
 */
package com.evvonex.im.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.databinding.ActivityChatTalkSearchByCalendarBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.ChatCalendarMonthAdapter;
import com.evvonex.im.utils.ChatCalendarUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.extbean.DateTimeInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @ClassName ChatTalkSearchByCalendarActivity
 * @Description 通过日期查询聊天记录
 */
public class ChatTalkSearchByCalendarActivity extends BaseBindingActivity {

    private LinearLayout llRoot;
    private ListView lv_calendar;
    private LinearLayout resultTip;
    private long chatId;  //聊天会话Id
    /**
     * Days that have messages, as strings from ChatCalendarUtils.dateTimeInfos2Date. The adapter
     * receives this list, and taps are acted on only for days in it.
     */
    private ArrayList<String> searchDays = null;

    ///////  按所需样式，定义和此界面相关的显示成员
    /* 显示日历 */
    private LinearLayout ll_week; //日、一、二、三、四、五、六
    private ChatCalendarMonthAdapter adapter = null;
    /**
     * First month shown. It starts as the current time and is replaced by the first collected day
     * once days arrive.
     */
    private Calendar calendarStr = null;
    /**
     * Number of months the adapter spans; it is 0 until the day list arrives.
     */
    private int monthNum = 0;

    private ActivityChatTalkSearchByCalendarBinding binding;

    public static void start(Activity activity, long chatID) {
        Intent intent = new Intent();
        intent.setClass(activity, ChatTalkSearchByCalendarActivity.class);
        intent.putExtra("chatId", chatID);
        activity.startActivity(intent);
    }


    @Override
    protected void setToolBar() {

        // Defaults to 0 when the extra is absent, and the requests are still sent with that id.
        chatId = getIntent().getLongExtra("chatId", 0);
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_chat_talk_search_by_calendar, contentLayout, true);
    }

    @Override
    protected void findViews() {
        llRoot = binding.llRoot;
        resultTip = binding.searchEmpty.llEmpty;
        ll_week = binding.llWeek;
        lv_calendar = binding.lvCalendar;

    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.talk_search_by_calendar), 0);

        // Created only while still null, so a repeated setViews call keeps the existing list and
        // calendar.
        if (null == searchDays) {
            searchDays = new ArrayList<String>();
        }
        if (null == calendarStr) {
            calendarStr = Calendar.getInstance();
        }
        adapter = new ChatCalendarMonthAdapter(this, calendarStr, monthNum, searchDays);
        lv_calendar.setAdapter(adapter);


        // Runs after the adapter exists, because the response handler calls adapter.updata and
        // notifyDataSetChanged.
        getChatMessagesFirst();

    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is created in setViews, so setListener depends on setViews having run first.
        adapter.setOnCalendarOrderListener(new ChatCalendarMonthAdapter.OnCalendarOrderListener() {
            @Override
            public void onOrder(String beOrderDay) {
                // 从searchDays中查找被查询的beOrderDay, 若能找到, 取此beOrderDay, 发请求进行查询

                if (!TextUtils.isEmpty(beOrderDay) && searchDays.contains(beOrderDay)) {
                    DateTimeInfo dateTimeInfos = ChatCalendarUtils.timeString2DateTimeInfo(beOrderDay);

                    // Captured before the request so that both callbacks can log the round-trip
                    // time.
                    long time_getMsgByDay_start = System.currentTimeMillis();
                    // 重点: 发请求进行查询
                    RequestHelper.getMsgByDay(chatId, dateTimeInfos, new RequestCallBack<List<ChatMsg>, Void, Void>() {
                        @Override
                        public void handleSuccess(List<ChatMsg> msgs, Void aVoid, Void aVoid2) {
                            TrackLog.save(ChatTalkSearchByCalendarActivity.class.getSimpleName() + "_RequestHelper.getMsgByDay()_handleSuccess:" + time_getMsgByDay_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMsgByDay_start));

                            //到聊天界面，当前的定位chatMsg已存在, 由此定位该定位chatMessage
                            if (null != msgs && msgs.size() > 0) {
                                ChatMsg locate = msgs.get(0);
                                if (locate != null) {
                                    BaseInfoBean chatInfo = new BaseInfoBean();
                                    chatInfo.setID(locate.getTargetID());
                                    // Opens the chat for the message's target id, with a search
                                    // extra carrying the message id and 0 as the second argument.
                                    ChatActivity.start(activity, chatInfo, ChatExtBean.buildSearchExt(locate.getMsgID(), 0));
                                }
                            }
                        }


                        @Override
                        public void handleFailure(int statusCode, String content) {
                            TrackLog.save(ChatTalkSearchByCalendarActivity.class.getSimpleName() + "_RequestHelper.getMsgByDay()_handleFailure:" + time_getMsgByDay_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMsgByDay_start) + "," + statusCode);

                            super.handleFailure(statusCode, content);
                        }
                    });

                }
            }
        });
    }


    /************************* 自定义方法 *************************/

    /**
     * 查询具有聊天记录的日期列表
     */
    private void getChatMessagesFirst() {
        long time_getMsgDays_start = System.currentTimeMillis();
        // On success searchDays is cleared and rebuilt, so a repeated call replaces the days
        // instead of appending to them.
        RequestHelper.getMsgDays(chatId, 0, new RequestCallBack<List<DateTimeInfo>, List<Integer>, Void>() {
            @Override
            public void handleSuccess(List<DateTimeInfo> dateTimeInfos, List<Integer> msgIds, Void aVoid) {
                TrackLog.save(ChatTalkSearchByCalendarActivity.class.getSimpleName() + "_RequestHelper.getMsgDays()_handleSuccess:" + time_getMsgDays_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMsgDays_start));

                searchDays.clear();
                if (null != dateTimeInfos && dateTimeInfos.size() > 0) {
                    String date;
                    for (DateTimeInfo dateTimeInfo : dateTimeInfos) {
                        // 查询出来的日期, 过滤 0-0-0
                        if (dateTimeInfo.getYear() != 0 && dateTimeInfo.getMonth() != 0 && dateTimeInfo.getDay() != 0) {
                            date = ChatCalendarUtils.dateTimeInfos2Date(dateTimeInfo);
                            if (!searchDays.contains(date)) {
                                searchDays.add(date);
                            }
                        }
                    }
                }

                // The range runs from the first to the last collected day, in the order returned.
                // For example, days in January and March give January as the start month and
                // getMonthNum of that pair as the count.
                if (searchDays.size() > 0) {
                    calendarStr = ChatCalendarUtils.timeString2Calendar(searchDays.get(0));
                    Calendar calendarEnd = ChatCalendarUtils.timeString2Calendar(searchDays.get(searchDays.size() - 1));
                    monthNum = ChatCalendarUtils.getMonthNum(calendarStr, calendarEnd);
                    adapter.updata(monthNum, calendarStr);
                    resultTip.setVisibility(View.GONE);
                    ll_week.setVisibility(View.VISIBLE);
                } else {
                    // With no usable days, or on failure, the weekday header is hidden and the
                    // empty tip is shown.
                    ll_week.setVisibility(View.GONE);
                    resultTip.setVisibility(View.VISIBLE);
                }
                // Called in both branches, so the list redraws even when the day list has become
                // empty.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(int statusCode, String content) {
                TrackLog.save(ChatTalkSearchByCalendarActivity.class.getSimpleName() + "_RequestHelper.getMsgDays()_handleFailure:" + time_getMsgDays_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMsgDays_start) + "," + statusCode);

                super.handleFailure(statusCode, content);
                ll_week.setVisibility(View.GONE);
                resultTip.setVisibility(View.VISIBLE);

            }
        });
    }

}
