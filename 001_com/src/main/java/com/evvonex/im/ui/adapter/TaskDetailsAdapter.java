/*
 * Shows a list of Task records as chat-style rows in a RecyclerView, choosing a left or right
 * layout by whether the sender is the current user. Each row gets the sender's name and avatar
 * from group member, own account or contact data. It then asks RequestHelper.getMessages for the
 * message the task points at, and falls back to the task's own body if none comes back. A time
 * header appears on a row whose send time is more than two minutes after the previous task's; this
 * is worked out again over the whole list on every bind.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.task.TaskDetailsActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.chat.ChatTimeZoneView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.extbean.Task;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.util.JsonToolHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailsAdapter extends BaseRecyclerAdapter<TaskDetailsAdapter.ViewHolder> {
    private final int MSG_FROM = 1;
    private final int MSG_TO = 0;
    /**
     * Holds the context used for inflating rows, formatting times and rendering message text.
     */
    private Context contextIS;
    private ArrayList<Task> taskMsgBeansIS;

    public TaskDetailsAdapter(Context context, ArrayList<Task> taskMsgBeans) {
        this.contextIS = context;
        // Stores the caller's list itself, so getItemCount and every bind read whatever that list
        // holds at the time.
        this.taskMsgBeansIS = taskMsgBeans;
    }

    @Override
    public int getItemViewType(int position) {
        // Tasks sent by the current user get MSG_TO, which onCreateViewHolder maps to the
        // "chat_to" layout; all others get MSG_FROM.
        return RequestHelper.isMyself(taskMsgBeansIS.get(position).getFromID()) ? MSG_TO : MSG_FROM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == MSG_TO ?
                new ViewHolder(View.inflate(contextIS, R.layout.activity_task_details_chat_to, null)) :
                new ViewHolder(View.inflate(contextIS, R.layout.activity_task_details_chat_from, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        Task taskMsgBean = taskMsgBeansIS.get(position);
        long sendUserId = taskMsgBean.getFromID();
        long receiveUserId = taskMsgBean.getTargetID();
        //名字
        //group
        if (ChatMsgApi.isGroup(receiveUserId)) {
            Member groupMember = RequestHelper.getMemberInfo(receiveUserId, sendUserId);
            if (groupMember != null) {
                viewHolder.activity_task_personName.setText(groupMember.getName());
                UserInfoConfig.loadHeadByGender(groupMember.getAvatar(),
                        viewHolder.activity_task_sendPerson,
                        (byte) groupMember.getGender());
            }
        } else {
            //myself
            if (RequestHelper.isMyself(sendUserId)) {
                Account myInfo = RequestHelper.getAccountInfo();
                viewHolder.activity_task_personName.setText(myInfo.getName());
                UserInfoConfig.loadHeadByGender(myInfo.getAvatar(),
                        viewHolder.activity_task_sendPerson,
                        (byte) myInfo.getGender());
            } else {
                //other
                Contact contact = RequestHelper.getContactInfo(sendUserId);
                if (contact != null) {
                    viewHolder.activity_task_personName.setText(contact.getName());
                    UserInfoConfig.loadHeadByGender(contact.getAvatar(),
                            viewHolder.activity_task_sendPerson,
                            (byte) contact.getGender());
                }
            }

        }
        //内容
        setContent(taskMsgBean, viewHolder);


        //--时间
        Task first = taskMsgBeansIS.get(0);
        //根据有无时间显示与否
        if (taskMsgBean.getSendTime() > 0) {
            // The header times are rebuilt from the full list on each bind, and the first task's
            // time is always included. Example with minute times 10:00, 10:01, 10:04: 10:01 is 1
            // minute after 10:00, which is not over 2, so it is skipped; 10:04 is 3 minutes after
            // 10:01, so it is added. Rows 1 and 3 then show headers.
            showTimeTexts.clear();
            lastShowTimeText = first.getSendTime();
            showTimeTexts.add(lastShowTimeText);
            //！！！注意处理顺序！！！
            for (Task msg : taskMsgBeansIS) {
                long time = msg.getSendTime();
                //与上一条消息的时间差超过两分钟时显示时间
                long interval_time = 2 * 60 * 1000 ;
                if (time - lastShowTimeText > interval_time) {
                    showTimeTexts.add(time);
                }
                // The comparison is always against the task just before, not against the last
                // shown header.
                lastShowTimeText = time;
            }
            // contains matches by Long value, so any row whose send time equals a header time
            // shows a header.
            if (showTimeTexts.contains(taskMsgBean.getSendTime())) {
                viewHolder.activity_task_time.setVisibility(View.VISIBLE);
                String msgTime = DateTimeUtils.formatTime_noDay(contextIS, taskMsgBean.getSendTime(), true, true);
                viewHolder.activity_task_time.getLocalTextView().setText(msgTime);
            } else {
                viewHolder.activity_task_time.setVisibility(View.GONE);
            }
        } else {
            //这个条目单独说明,不加入行列
            viewHolder.activity_task_time.setVisibility(View.GONE);
        }
    }

    /**
     * 设置消息内容
     *
     * @param taskMsgBean
     * @param viewHolder
     */
    private void setContent(final Task taskMsgBean, final ViewHolder viewHolder) {
        // Kept only to log how long the request took, in both callbacks.
        final long time_getMessages_start = System.currentTimeMillis();
        // Fetches one message by its ID. The result arrives asynchronously and is written only
        // if this holder is still bound to the same task.
        viewHolder.boundTask = taskMsgBean;
        RequestHelper.getMessages(taskMsgBean.getTargetID(), taskMsgBean.getMsgID(), 1, 0, 0, new RequestCallBack<Long, java.util.List<ChatMsg>, Void>() {
            @Override
            public void handleSuccess(final Long aLong, final List<ChatMsg> chatMsgs, final Void aVoid) {
                TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getMessages()_handleSuccess:" + time_getMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMessages_start));
                if (viewHolder.boundTask != taskMsgBean) {
                    return;
                }
                //1
                if (chatMsgs != null && chatMsgs.size() > 0) {
                    ChatMsg chatMsg = chatMsgs.get(0);
                    ChatMsgUtil.handleEmojiMsg(contextIS, chatMsg, viewHolder.activity_task_details_tv);
                } else {
                    //2
                    ChatMsgUtil.handleEmojiMsg(contextIS, JsonToolHelper.parseTxtJson(taskMsgBean.getBody()), viewHolder.activity_task_details_tv);
                }
            }

            @Override
            public void handleFailure(int code, String message) {
                TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getMessages()_handleFailure:" + time_getMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMessages_start) + "," + code);
                // The base failure handling runs before the holder check, so it also runs for
                // results that are no longer wanted.
                super.handleFailure(code, message);
                if (viewHolder.boundTask != taskMsgBean) {
                    return;
                }
                ChatMsgUtil.handleEmojiMsg(contextIS, JsonToolHelper.parseTxtJson(taskMsgBean.getBody()), viewHolder.activity_task_details_tv);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the current size of the shared list.
        return taskMsgBeansIS.size();
    }


    class ViewHolder extends BaseRecyclerViewHolder {
        //1.分断时间
        private ChatTimeZoneView activity_task_time;
        //2.发送者
        private CustomImageView activity_task_sendPerson;
        //3.发送者名字
        private TextView activity_task_personName;
        //4.内容
        private TextView activity_task_details_tv;
        /**
         * The callbacks compare this field by reference, so a different Task object with equal
         * content still counts as a different task.
         */
        private Task boundTask;

        public ViewHolder(View itemView) {
            super(itemView);
            activity_task_time = (ChatTimeZoneView) itemView.findViewById(R.id.activity_task_time);
            activity_task_sendPerson = (CustomImageView) itemView.findViewById(R.id.activity_task_sendPerson);
            activity_task_personName = (TextView) itemView.findViewById(R.id.activity_task_personName);
            activity_task_details_tv = (TextView) itemView.findViewById(R.id.activity_task_details_tv);
        }
    }

    //针对上面时间而设置的数据
    private ArrayList<Long> showTimeTexts = new ArrayList<>();
    /**
     * A working value used only inside the header loop; each bind resets it to the first task's
     * time before the loop.
     */
    private long lastShowTimeText = 0;
    private final long SHOWTIME_OFFSET = 60 * 1000;
}
