/*
 * Holds task-list constants, namely string flags "0"/"1", top flags, a reply count and fragment
 * tags, together with a static list of activities that exit finishes together.
 */
package com.evvonex.im.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class TaskUtil {
    public static final byte TOP_FALSE = 0;
    public static final byte TOP_TURE = 1;
    public static final String IS_READ_FALSE = "0";
    public static final String IS_READ_TURE = "1";
    public static final String IS_TASK_FALSE = "0";
    public static final String IS_TASK_TURE = "1";
    public static final String IS_FINISH_FALSE = "0";
    public static final String IS_FINISH_TURE = "1";
    public static final int TASK_REPLY_NUM = 0;

    public static final String TASK_TYPE_SEND = "sendFrg";
    public static final String TASK_TYPE_RECEIVE = "receiveFrg";
    public static final String TASK_TYPE_FINISH = "finishFrg";

    private static List<Activity> mList = new ArrayList<Activity>();

    public static void exit() {

        // Each tracked activity is finished, but the list keeps its entries; they leave it only
        // through removeAct.
        if (mList.size() > 0) {
            for (Activity activity : mList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    public static void addActivity(Activity activity) {
        if (activity != null) {
            mList.add(activity);
        }
    }

    public static void removeAct(Activity activity) {
        // Removes at most one occurrence; unknown or null activities are ignored.
        if (mList.size() > 0 && activity != null && mList.contains(activity)) {
            mList.remove(activity);
        }
    }
}
