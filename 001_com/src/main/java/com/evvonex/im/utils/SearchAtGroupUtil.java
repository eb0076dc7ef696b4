/*
 * Keeps a static stack of activities so that a flow started from a SearchRelativeGroupActivity can
 * be closed later in one step. addActivity pushes each activity and raises the shared isNeedExit
 * flag when the search activity enters. chatCreateOpera pushes a chat screen and, while the flag
 * is up, finishes everything pushed before the search activity. deleteActivity closes the search
 * activity together with everything before it and lowers the flag, while removerActivity only
 * forgets an activity without finishing it.
 */
package com.evvonex.im.utils;

import android.app.Activity;

import com.evvonex.im.ui.activity.search.SearchRelativeGroupActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAtGroupUtil {
    //接收消息，没有查看的
    public static final byte TYPE_RECEIVE_NODEAL = -1;
    //接收消息，已查看的
    public static final byte TYPE_RECEIVE_DEAL = -2;
    //发送消息，没有查看的
    public static final byte TYPE_SEND_NODEAL = -3;
    //发送消息，已查看的
    public static final byte TYPE_SEND_DEAL = -4;

    /**
     * Ordered oldest first; the delete methods walk it from the newest end.
     */
    private static List<Activity> mList = new ArrayList<Activity>();
    private static boolean isNeedExit = false;

    public static void addActivity(Activity activity) {
        if (activity != null) {
                mList.add(activity);
                if (activity instanceof SearchRelativeGroupActivity) {
                    SearchAtGroupUtil.setNeedExit(true);
                }
        }
    }

    public static void deleteActivity() {
        int size = mList.size();
        // With fewer than two entries nothing is closed and the flag stays as it is.
        if (size > 1) {
            boolean isDelete = false;
            // Walking down from the newest entry, activities above the first search activity found
            // are kept, and that one and every older one are finished; e.g. [A, S, B, C] ends as
            // [B, C]. Going backward keeps the indices still to be visited valid after each
            // remove.
            for (int i = size - 1; i >= 0; i--) {
                Activity activity = mList.get(i);
                if (activity instanceof SearchRelativeGroupActivity) {
                    isDelete = true;
                    mList.remove(activity);
                    activity.finish();
                } else if (isDelete) {
                    mList.remove(activity);
                    activity.finish();
                }
            }

            if (isDelete) {
                SearchAtGroupUtil.setNeedExit(false);
            }
        }
    }

    public static void deleteActivityChat() {
        int size = mList.size();
        if (size > 1) {
            boolean isDelete = false;
            // Same walk, but the newest search activity itself survives: [A, S, B, C] ends as [S,
            // B, C]. The flag is not lowered here, so later chat screens repeat the cleanup.
            for (int i = size - 1; i >= 0; i--) {
                Activity activity = mList.get(i);
                if (isDelete || activity instanceof SearchRelativeGroupActivity) {
                    if (isDelete) {
                        mList.remove(activity);
                        activity.finish();
                    }

                    isDelete = true;
                }
            }
        }
    }

    public static void removerActivity(Activity activity) {
        if (activity != null) {
            mList.remove(activity);
        }
    }

    public static boolean isNeedExit() {
        return isNeedExit;
    }

    public static void setNeedExit(boolean needExit) {
        isNeedExit = needExit;
    }

    public static void chatCreateOpera(Activity activity) {
        SearchAtGroupUtil.addActivity(activity);

        if (isNeedExit()) {
            SearchAtGroupUtil.deleteActivityChat();
        }
    }
}
