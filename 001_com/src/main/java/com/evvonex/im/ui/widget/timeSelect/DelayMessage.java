/*
 * Shows a centered popup for picking a send time, and sends the pending text as a delayed chat
 * message once a future time is confirmed. Both send methods build a date listener and pass it to
 * initSelectTimePopWin, which inflates the picker, sets it up and shows it. The listener later
 * dismisses whichever popup is in the shared popd field. Callers reach the single instance through
 * getInstance.
 */
package com.evvonex.im.ui.widget.timeSelect;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;
import com.evvonex.im.keyboard.WxKeyBoard;
import com.evvonex.im.ui.widget.timeSelect.view.MyDateView;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.ToastUtil;

import java.util.List;

/**
 * 延时消息时间选择弹窗
 */
public class DelayMessage {
    /**
     * Replaced on every initSelectTimePopWin call, so the listener dismisses the popup held here
     * when the button is clicked.
     */
    private PopupWindowSafety popd;
    private static DelayMessage instance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DelayMessage getInstance() {
        if (instance == null) {
            instance = new DelayMessage();
        }
        return instance;
    }

    /**
     * Opens the picker at the current time.
     */
    public void sendMessageAfterSetDate(final long targetID, final String txt, final List<Long> relateUsers, final Activity context, View view, final int fontSize, final WxKeyBoard keyboard) {
        sendMessageAfterSetDatePointDate(targetID, txt, relateUsers, context, view, fontSize, keyboard, System.currentTimeMillis());
    }

    public void sendMessageAfterSetDatePointDate(final long targetID, final String txt, final List<Long> relateUsers, final Activity context, View view, final int fontSize, final WxKeyBoard keyboard, long pointTime) {
        MyDateView.onDateSetListener dl = new MyDateView.onDateSetListener() {
            @Override
            public void onDateSet(long date) {
                // The picker passes 0 when cancel is pressed, so 0 only closes the popup.
                if (date != 0) {
                    // A past or current time keeps the popup open and shows a tip, so the user can
                    // pick again.
                    if (date > System.currentTimeMillis()) {
                        popd.dismiss();
                        ChatMsgUtil.setDelayTime(date);
                        ChatMsgUtil.sendTxt(targetID, txt, "", relateUsers, fontSize, keyboard.sendMsgCallBack);
                        keyboard.clearCache();
                    } else {
                        ToastUtil.showShort(context.getString(R.string.tip_settime_currenttime));
                    }
                } else {
                    popd.dismiss();
                }
            }
        };
        initSelectTimePopWin(pointTime, dl, context, view);
    }

    protected void initSelectTimePopWin(long time, final MyDateView.onDateSetListener dl, Activity context, View view) {
        final View view_pop = LayoutInflater.from(context).inflate(R.layout.popu_date, null);
        popd = new PopupWindowSafety(view_pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popd.setFocusable(true);
        MyDateView mydate = (MyDateView) view_pop.findViewById(R.id.mydate);
        // A pointTime of 0 falls back to the current time.
        long l = (time == 0 ? System.currentTimeMillis() : time);
        mydate.setTitle(context.getString(R.string.tv_set_delay_time));
        // Hour mode is on, so the wheels show day, hour and minute; the picker uses the year range
        // only in its date mode.
        mydate.setConfig(true, 1980, 2030, l);
        mydate.setOnDateSetListener(dl);
        popd.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
